/*
 * Callback contract that adds credentials to an outgoing Jetty client HttpExchange and may fail
 * with IOException.
 */
package unnamed;

import java.io.IOException;

public interface CredentialsSetter {

    void setCredentials(org.eclipse.jetty.client.HttpExchange exchange) throws IOException;

}
