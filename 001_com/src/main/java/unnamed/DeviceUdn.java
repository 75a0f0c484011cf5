package unnamed;

/**
 * A UPnP device's unique device name: "uuid:" followed by its identifier. Two are equal when their identifiers
 * are.
 */
public class DeviceUdn {
    private static final String PREFIX = "uuid:";

    private final String identifierString;

    public DeviceUdn(String identifierString) {
        this.identifierString = identifierString;
    }

    /** The name from its text form, with or without the "uuid:" prefix. */
    public static DeviceUdn valueOf(String udnString) {
        return new DeviceUdn(udnString.startsWith(PREFIX) ? udnString.substring(PREFIX.length()) : udnString);
    }

    @Override
    public String toString() {
        return PREFIX + identifierString;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof DeviceUdn && identifierString.equals(((DeviceUdn) o).identifierString));
    }

    @Override
    public int hashCode() {
        return identifierString.hashCode();
    }
}
