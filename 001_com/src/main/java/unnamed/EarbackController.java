package unnamed;

/**
 * Earback control interface.
 */
interface EarbackController {

    // Validate hardware support for earback
    boolean isHardwareEarbackSupported();

    void initialize();

    // Set volume for hardware earback feature and return the result
    int setHardwareEarbackVolume(int volume);

    // Enable or disable earback feature and return the result
    int enableEarbackFeature(boolean isEnabled);

    void destroy();
}
