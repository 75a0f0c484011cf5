package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/** The secure web-socket connection a {@link WebSocketOutputStream} writes its frames to. */
interface FallbackSocket {
    OutputStream getOutputStream() throws IOException;
}
