package unnamed;

/**
 * JVM system property reads for the Kotlin helpers in SystemPropKt.
 */
public final class SystemPropsJvm {
    private SystemPropsJvm() {
    }

    /** The number of processors this JVM may use. */
    public static int getAVAILABLE_PROCESSORS() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** The property's value, or null when it is unset or may not be read. */
    public static String systemProp(String propertyName) {
        try {
            return System.getProperty(propertyName);
        } catch (SecurityException e) {
            return null;
        }
    }
}
