package unnamed;

/**
 * Tells whether a shipment's status text is its last one: the parcel has been signed for.
 */
public final class LogisticsStatusUtils {
    private LogisticsStatusUtils() {
    }

    public static boolean getLogisticsLastStauts(String status) {
        return status != null && status.contains("签收");
    }
}
