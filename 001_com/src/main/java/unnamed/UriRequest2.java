package unnamed;

import java.net.URI;

/**
 * Fixes the config type of UriRequestBase to RequestConfig3 and adds nothing else.
 */
public class UriRequest2 extends UriRequestBase<RequestConfig3> {
    public UriRequest2(URI uri, RequestConfig3 requestConfig) {
        super(uri, requestConfig);
    }
}
