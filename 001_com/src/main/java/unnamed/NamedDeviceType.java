package unnamed;

/**
 * A device type of the UPnP forum's namespace (schemas-upnp-org), version 1.
 */
public class NamedDeviceType extends DeviceType {

    public NamedDeviceType(String type) {
        super("schemas-upnp-org", type, 1);
    }
}
