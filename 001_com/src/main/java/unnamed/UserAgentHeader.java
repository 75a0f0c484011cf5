package unnamed;

import org.fourthline.cling.model.message.header.UpnpHeader;

/**
 * The USER-AGENT header of a request, kept as the text it was given.
 */
public class UserAgentHeader extends UpnpHeader<String> {

    public UserAgentHeader(String userAgent) {
        setValue(userAgent);
    }

    @Override
    public String getString() {
        return getValue();
    }

    @Override
    public void setString(String s) {
        setValue(s);
    }
}
