/*
 * Reads a named JVM property through SystemPropsJvm and converts it. The int overload widens its
 * bounds and reuses the long parser. The boolean overload parses the text with no range check.
 */
package unnamed;

/**
 * Typed system property reads: the default when the property is unset; a value that does not parse or lies
 * outside [minValue, maxValue] is an error.
 */
public final class SystemPropsCommon {
    private SystemPropsCommon() {
    }

    /**
     * The cast back to int loses nothing, because the long result was already checked against
     * bounds that came from ints.
     */
    public static int systemProp(String propertyName, int defaultValue, int minValue, int maxValue) {
        return (int) systemProp(propertyName, (long) defaultValue, (long) minValue, (long) maxValue);
    }

    public static long systemProp(String propertyName, long defaultValue, long minValue, long maxValue) {
        String value = SystemPropsJvm.systemProp(propertyName);
        if (value == null) {
            return defaultValue;
        }
        long parsed;
        try {
            parsed = Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + propertyName + "' has unrecognized value '" + value + "'");
        }
        if (parsed < minValue || parsed > maxValue) {
            throw new IllegalStateException("System property '" + propertyName + "' should be in range "
                    + minValue + ".." + maxValue + ", but is '" + parsed + "'");
        }
        return parsed;
    }

    public static boolean systemProp(String propertyName, boolean defaultValue) {
        String value = SystemPropsJvm.systemProp(propertyName);
        // Boolean.parseBoolean gives true only for "true" in any letter case, so any other value
        // that is set, e.g. "yes", reads as false rather than as the default.
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }
}
