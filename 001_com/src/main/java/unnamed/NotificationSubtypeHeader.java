/*
 * UPnP header whose value is always NotificationSubtype.ALL. getString emits that value's header
 * string.
 */
package unnamed;

import org.fourthline.cling.model.message.header.InvalidHeaderException;
import org.fourthline.cling.model.message.header.UpnpHeader;
import org.fourthline.cling.model.types.NotificationSubtype;

public class NotificationSubtypeHeader extends UpnpHeader<NotificationSubtype> {

    public NotificationSubtypeHeader() {
        setValue(NotificationSubtype.ALL);
    }

    @Override
    public String getString() {
        return getValue().getHeaderString();
    }

    @Override
    public void setString(String s) throws InvalidHeaderException {
        // A string matching ALL's header string is accepted without storing anything, since the
        // value is already ALL. Any other string throws InvalidHeaderException, and a null s
        // throws NullPointerException.
        if (!s.equals(NotificationSubtype.ALL.getHeaderString())) {
            throw new InvalidHeaderException(
                    "Invalid ST header value (not " + NotificationSubtype.ALL + "): " + s
            );
        }
    }
}
