/*
 * Holds a UPnP service type as a header value, parsed from and written back to text. The URI
 * constructor and setString both go through parse; setString turns any failure into an
 * InvalidHeaderException, while the URI constructor lets the exception through.
 */
package unnamed;

import java.net.URI;

import org.fourthline.cling.model.message.header.InvalidHeaderException;
import org.fourthline.cling.model.message.header.UpnpHeader;

/**
 * A header whose value is a service type, "urn:&lt;namespace&gt;:service:&lt;type&gt;:&lt;version&gt;".
 */
public class ServiceTypeHeader extends UpnpHeader<UpnpServiceType> {

    public ServiceTypeHeader() {
    }

    public ServiceTypeHeader(URI uri) {
        setValue(parse(uri.toString()));
    }

    public ServiceTypeHeader(UpnpServiceType value) {
        setValue(value);
    }

    private static UpnpServiceType parse(String s) {
        // Splitting on every colon must give exactly five parts:
        // "urn:schemas-upnp-org:service:AVTransport:1" gives namespace "schemas-upnp-org", type
        // "AVTransport" and version 1.
        String[] parts = s.split(":");
        if (parts.length != 5 || !"urn".equals(parts[0]) || !"service".equals(parts[2])) {
            throw new IllegalArgumentException("Can't parse service type string (namespace/type/version): " + s);
        }
        return new UpnpServiceType(parts[1], parts[3], Integer.parseInt(parts[4]));
    }

    @Override
    public String getString() {
        return getValue().toString();
    }

    @Override
    public void setString(String s) throws InvalidHeaderException {
        try {
            setValue(parse(s));
        } catch (Exception e) {
            throw new InvalidHeaderException("Invalid service type header value, " + e.getMessage());
        }
    }
}
