/*
 * Immutable value for a UPnP service type. Equality compares version, namespace and type, and the
 * hash comes from the URN text, so equal objects hash alike.
 */
package unnamed;

/**
 * UPnP 服务类型：urn:命名空间:service:类型:版本
 */
public class UpnpServiceType {

    private final String namespace;
    private final String type;
    private final int version;

    public UpnpServiceType(String namespace, String type, int version) {
        this.namespace = namespace;
        this.type = type;
        this.version = version;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        // A null argument fails instanceof, so equals(null) returns false.
        if (!(o instanceof UpnpServiceType)) return false;
        UpnpServiceType other = (UpnpServiceType) o;
        return version == other.version && namespace.equals(other.namespace) && type.equals(other.type);
    }

    @Override
    public int hashCode() {
        // For example, namespace "schemas-upnp-org", type "AVTransport" and version 1 hash the
        // string "urn:schemas-upnp-org:service:AVTransport:1".
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":service:" + type + ":" + version;
    }
}
