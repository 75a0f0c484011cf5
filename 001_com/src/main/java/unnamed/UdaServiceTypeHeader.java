/*
 * Service type header whose string form is parsed as a NamedServiceType.
 */
package unnamed;

import java.net.URI;

import org.fourthline.cling.model.message.header.InvalidHeaderException;

public class UdaServiceTypeHeader extends ServiceTypeHeader {
    public UdaServiceTypeHeader() {
    }

    public UdaServiceTypeHeader(URI uri) {
        super(uri);
    }

    public UdaServiceTypeHeader(NamedServiceType namedServiceType) {
        super(namedServiceType);
    }

    @Override
    public void setString(String str) throws InvalidHeaderException {
        // Any exception from parsing or setting the value is rethrown as InvalidHeaderException
        // carrying its message, so callers see a single checked type.
        try {
            setValue(NamedServiceType.valueOf(str));
        } catch (Exception e) {
            throw new InvalidHeaderException("Invalid UDA service type header value, " + e.getMessage());
        }
    }
}
