/*
 * Lets a component raise a pending IOException on request, with or without an error code;
 * NoOpErrorThrower never throws for either.
 */
package unnamed;

import java.io.IOException;

public interface ErrorThrower {
    void maybeThrowError(int errorcode) throws IOException;

    void maybeThrowError() throws IOException;
    final class NoOpErrorThrower implements ErrorThrower {

        @Override
        public void maybeThrowError() {
            // Do nothing.
        }

        @Override
        public void maybeThrowError(int errorcode) {
            // Do nothing.
        }
    }
}
