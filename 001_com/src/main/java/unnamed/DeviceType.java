/*
 * Holds the three parts of a UPnP device type and joins them only in toString.
 */
package unnamed;

/**
 * A UPnP device type: urn:NAMESPACE:device:TYPE:VERSION.
 */
public class DeviceType {
    private final String namespace;
    private final String type;
    private final int version;

    public DeviceType(String namespace, String type, int version) {
        this.namespace = namespace;
        this.type = type;
        this.version = version;
    }

    @Override
    public String toString() {
        // For example, "schemas-upnp-org", "MediaRenderer" and 1 give
        // "urn:schemas-upnp-org:device:MediaRenderer:1".
        return "urn:" + namespace + ":device:" + type + ":" + version;
    }
}
