/*
 * Wraps a UpnpHeaders collection and exposes its User-Agent header as a string. The no-argument
 * constructor starts from an empty header set.
 */
package unnamed;

import org.fourthline.cling.model.message.header.UpnpHeader;
import org.fourthline.cling.model.message.UpnpHeaders;

public class RequestHeaderHolder {

    final protected UpnpHeaders requestHeaders;

    public RequestHeaderHolder() {
        this(new UpnpHeaders());
    }

    public RequestHeaderHolder(UpnpHeaders requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    public UpnpHeaders getRequestHeaders() {
        return requestHeaders;
    }

    public String getRequestUserAgent() {
        return getRequestHeaders().getFirstHeaderString(UpnpHeader.Type.USER_AGENT);
    }

    public void setRequestUserAgent(String userAgent) {
        // Adds a value rather than replacing one, so after repeated calls the getter still returns
        // the first User-Agent that was set.
        getRequestHeaders().add(UpnpHeader.Type.USER_AGENT, new UserAgentHeader(userAgent));
    }

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ") User-Agent: " + getRequestUserAgent();
    }
}
