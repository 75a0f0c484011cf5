package unnamed;

import java.net.URI;

/**
 * Fixes the config type to RequestConfig3 and adds no behaviour of its own.
 */
public class UriRequest extends UriRequestBase<RequestConfig3> {

    public UriRequest(URI uri, RequestConfig3 requestConfig) {
        super(uri, requestConfig);
    }
}
