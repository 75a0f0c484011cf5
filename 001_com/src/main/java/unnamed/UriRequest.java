package unnamed;

import java.net.URI;

/**
 * Fixes the service type to LocalUpnpService and adds no behaviour of its own.
 */
public class UriRequest extends UriRequestBase<LocalUpnpService> {

    public UriRequest(URI uri, LocalUpnpService service) {
        super(uri, service);
    }
}
