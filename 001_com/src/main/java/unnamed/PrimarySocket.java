package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/** The plain web-socket connection a {@link WebSocketOutputStream} writes its frames to. */
interface PrimarySocket {
    OutputStream getOutputStream() throws IOException;
}
