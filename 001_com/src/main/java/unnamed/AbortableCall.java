/*
 * Exposes a call's body Sink, which may throw IOException, and a way to abort the call.
 */
package unnamed;

import java.io.IOException;

public interface AbortableCall {

    void abort();

    Sink body() throws IOException;
}
