package unnamed;

import org.fourthline.cling.model.message.StreamResponseMessage;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.message.header.TimeoutHeader;
import org.fourthline.cling.model.message.header.UpnpHeader;

/**
 * UPnP response to an event subscription. The first constructor builds an OK response with SERVER,
 * SID from the subscription id, and TIMEOUT from the actual duration in seconds. The second
 * constructor sets only the given status and adds no headers.
 */
public class SubscriptionResponse extends StreamResponseMessage {

    public SubscriptionResponse(SubscriptionInfo subscriptionInfo) {
        super(new UpnpResponse(UpnpResponse.Status.OK));
        getHeaders().add(UpnpHeader.Type.SERVER, new UpnpServerHeader());
        getHeaders().add(UpnpHeader.Type.SID, new SubscriptionIdHeader(subscriptionInfo.getSubscriptionId()));
        getHeaders().add(UpnpHeader.Type.TIMEOUT,
                new TimeoutHeader(subscriptionInfo.getActualDurationSeconds()));
    }

    public SubscriptionResponse(UpnpResponse.Status status) {
        super(status);
    }
}
