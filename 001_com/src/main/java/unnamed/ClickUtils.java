package unnamed;

/**
 * Tells a second tap that follows the previous one too closely (within 500 ms), so a list click
 * opens its page once.
 */
public class ClickUtils {

    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
