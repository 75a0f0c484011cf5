package unnamed;

import org.fourthline.cling.model.message.header.InvalidHeaderException;
import org.fourthline.cling.model.message.header.UpnpHeader;

/**
 * The SID header of a GENA subscription, an opaque id that starts with "uuid:".
 */
public class SubscriptionIdHeader extends UpnpHeader<String> {

    public SubscriptionIdHeader(String subscriptionId) {
        setValue(subscriptionId);
    }

    @Override
    public String getString() {
        return getValue();
    }

    @Override
    public void setString(String s) throws InvalidHeaderException {
        if (!s.startsWith("uuid:")) {
            throw new InvalidHeaderException("Invalid subscription ID header value, must start with 'uuid:': " + s);
        }
        setValue(s);
    }
}
