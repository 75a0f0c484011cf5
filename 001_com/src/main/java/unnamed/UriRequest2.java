package unnamed;

import java.net.URI;

/**
 * Fixes the service type of UriRequestBase to LocalUpnpService and adds nothing else.
 */
public class UriRequest2 extends UriRequestBase<LocalUpnpService> {
    public UriRequest2(URI uri, LocalUpnpService service) {
        super(uri, service);
    }
}
