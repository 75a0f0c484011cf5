/*
 * An immutable pair of a DeviceUdn and a ServiceIdType, parsed from or printed as one
 * slash-separated string, with null-safe equality and hashing over both parts.
 */
package unnamed;

public class ServiceReference {

    final private DeviceUdn udn;
    final private ServiceIdType serviceId;

    public ServiceReference(String udnIdString) {
        String[] split = udnIdString.split("/");
        ServiceIdType sid = null;
        DeviceUdn udn = null;
        // Exactly two parts are needed: "a/b" sets both fields, while "a" or "a/b/c" leaves both
        // null. A null string throws NullPointerException at split.
        if (split.length == 2) {
            udn = DeviceUdn.valueOf(split[0]);
            sid = ServiceIdType.valueOf(split[1]);
        }
        this.udn = udn;
        this.serviceId = sid;
    }

    public ServiceReference(DeviceUdn udn, ServiceIdType serviceId) {
        this.udn = udn;
        this.serviceId = serviceId;
    }

    public ServiceIdType getServiceId() {
        return serviceId;
    }

    public DeviceUdn getUdn() {
        return udn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ServiceReference that = (ServiceReference) o;
        if (serviceId != null ? !serviceId.equals(that.serviceId) : that.serviceId != null) return false;
        if (udn != null ? !udn.equals(that.udn) : that.udn != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = udn != null ? udn.hashCode() : 0;
        result = 31 * result + (serviceId != null ? serviceId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Returns an empty string unless both parts are set, so a half-filled reference prints as
        // "".
        return udn != null && serviceId != null
                ? udn.toString() + "/" + serviceId.toString()
                : "";
    }
}
