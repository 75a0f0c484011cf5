/*
 * Builds a UPnP SUBSCRIBE request to a service's event subscription URL, carrying callback URLs, a
 * notification-type header and the service's requested timeout in seconds. Optional caller headers
 * are added after these three.
 */
package unnamed;

import java.net.URL;
import java.util.List;

import org.fourthline.cling.model.message.StreamRequestMessage;
import org.fourthline.cling.model.message.UpnpRequest;
import org.fourthline.cling.model.message.header.CallbackHeader;
import org.fourthline.cling.model.message.header.TimeoutHeader;
import org.fourthline.cling.model.message.header.UpnpHeader;
import org.fourthline.cling.model.message.UpnpHeaders;

public class InitialSubscribeRequest extends StreamRequestMessage {
    public InitialSubscribeRequest(ServiceInfo service, List<URL> callbackURLs, UpnpHeaders httpHeaders) {
        super(UpnpRequest.Method.SUBSCRIBE, service.getEventSubscriptionURL());

        getHeaders().add(UpnpHeader.Type.CALLBACK, new CallbackHeader(callbackURLs));
        getHeaders().add(UpnpHeader.Type.NT, new NotificationTypeHeader());
        getHeaders().add(UpnpHeader.Type.TIMEOUT, new TimeoutHeader(service.getRequestedDurationSeconds()));

        // A null header set is skipped, leaving only the three standard headers.
        if (httpHeaders != null) {
            getHeaders().putAll(httpHeaders);
        }
    }

    /**
     * Reads the first CALLBACK header, which the constructor adds, and returns true only when it
     * lists at least one URL, so an empty callbackURLs list gives false.
     */
    public boolean hasCallbackURLs() {
        CallbackHeader callbackURLsHeader = getHeaders().getFirstHeader(UpnpHeader.Type.CALLBACK, CallbackHeader.class);
        return callbackURLsHeader.getValue().size() > 0;
    }
}
