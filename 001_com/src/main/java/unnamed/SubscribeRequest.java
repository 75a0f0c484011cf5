/*
 * Builds a UPnP SUBSCRIBE message aimed at the subscription's event URL, carrying its SID and its
 * requested timeout as headers, then merges any headers the caller supplies.
 */
package unnamed;

import org.fourthline.cling.model.message.StreamRequestMessage;
import org.fourthline.cling.model.message.UpnpRequest;
import org.fourthline.cling.model.message.header.TimeoutHeader;
import org.fourthline.cling.model.message.header.UpnpHeader;
import org.fourthline.cling.model.message.UpnpHeaders;

public class SubscribeRequest extends StreamRequestMessage {

    public SubscribeRequest(RemoteSubscription subscription, UpnpHeaders httpHeaders) {
        super(UpnpRequest.Method.SUBSCRIBE, subscription.getEventSubscriptionURL());
        getHeaders().add(UpnpHeader.Type.SID, new SidHeader(subscription.getSubscriptionId()));
        getHeaders().add(
                UpnpHeader.Type.TIMEOUT,
                new TimeoutHeader(subscription.getRequestedDurationSeconds())
        );
        // Null means no extra headers; otherwise they are merged after SID and TIMEOUT are set.
        if (httpHeaders != null) {
            getHeaders().putAll(httpHeaders);
        }
    }
}
