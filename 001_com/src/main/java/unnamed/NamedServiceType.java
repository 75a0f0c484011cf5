/*
 * A UPnP service type fixed to the schemas-upnp-org namespace, with version 1 unless one is given.
 */
package unnamed;

/**
 * UPnP 标准（schemas-upnp-org）服务类型，如 AVTransport、RenderingControl，版本默认 1。
 */
public class NamedServiceType extends UpnpServiceType {

    public static final String DEFAULT_NAMESPACE = "schemas-upnp-org";

    public NamedServiceType(String type) {
        this(type, 1);
    }

    public NamedServiceType(String type, int version) {
        super(DEFAULT_NAMESPACE, type, version);
    }

    /**
     * Reads "urn:schemas-upnp-org:service:AVTransport:1"; any other form throws IllegalArgumentException.
     */
    public static NamedServiceType valueOf(String s) {
        // A valid string splits into five parts: "urn:schemas-upnp-org:service:AVTransport:1"
        // gives type AVTransport and version 1; a non-numeric version makes parseInt throw
        // NumberFormatException, itself an IllegalArgumentException.
        String[] parts = s.split(":");
        if (parts.length != 5 || !"urn".equals(parts[0]) || !DEFAULT_NAMESPACE.equals(parts[1]) || !"service".equals(parts[2])) {
            throw new IllegalArgumentException("Can't parse UDA service type string (namespace/type/version): " + s);
        }
        return new NamedServiceType(parts[3], Integer.parseInt(parts[4]));
    }
}
