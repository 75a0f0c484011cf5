package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A UPnP service id, "urn:NAMESPACE:serviceId:ID" (e.g. "urn:upnp-org:serviceId:AVTransport"). Two are equal
 * when namespace and id are.
 */
public class ServiceIdType {
    private static final Pattern PATTERN =
            Pattern.compile("urn:([a-zA-Z0-9\\-\\.]+):serviceId:([a-zA-Z_0-9\\-:\\.]{1,64})");

    private final String namespace;
    private final String id;

    public ServiceIdType(String namespace, String id) {
        this.namespace = namespace;
        this.id = id;
    }

    /** The service id from its text form; text of another form is refused. */
    public static ServiceIdType valueOf(String s) {
        Matcher matcher = PATTERN.matcher(s);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Can't parse service ID string: " + s);
        }
        return new ServiceIdType(matcher.group(1), matcher.group(2));
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":serviceId:" + id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ServiceIdType)) return false;
        ServiceIdType that = (ServiceIdType) o;
        return namespace.equals(that.namespace) && id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + id.hashCode();
    }
}
