// Stand-in for Cling 2's TimeoutHeader (org.fourthline.cling.model.message.header.TimeoutHeader; the library's binary is not served here):
// the TIMEOUT header of a GENA subscription, the duration in seconds written as "Second-<n>" ("Second-infinite" for no limit).
package org.fourthline.cling.model.message.header;

public class TimeoutHeader extends UpnpHeader<Integer> {

    public static final Integer INFINITE_VALUE = Integer.MAX_VALUE;

    public TimeoutHeader(Integer timeoutSeconds) {
        setValue(timeoutSeconds);
    }

    @Override
    public String getString() {
        return "Second-" + (INFINITE_VALUE.equals(getValue()) ? "infinite" : getValue());
    }

    @Override
    public void setString(String s) throws InvalidHeaderException {
        if (!s.startsWith("Second-")) {
            throw new InvalidHeaderException("Can't parse TIMEOUT header: " + s);
        }
        String seconds = s.substring("Second-".length());
        if ("infinite".equals(seconds)) {
            setValue(INFINITE_VALUE);
            return;
        }
        try {
            setValue(Integer.parseInt(seconds));
        } catch (NumberFormatException e) {
            throw new InvalidHeaderException("Can't parse TIMEOUT seconds: " + s);
        }
    }
}
