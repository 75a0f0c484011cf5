package unnamed;

/**
 * Constants of the one-key login SDK's requests.
 */
public class SdkConstants {
    /** Milliseconds of the time budget kept back from the connect and read timeouts. */
    public static final int timeoutReserve = 1000;
}
