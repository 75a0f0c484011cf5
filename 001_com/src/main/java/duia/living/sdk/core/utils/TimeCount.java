package duia.living.sdk.core.utils;

/**
 * The live SDK's countdown timer (ticks call the interval callback, the end calls the finish
 * listener with its type): the older SDK's {@link com.evdanix.living_sdk.living.util.TimeCount}
 * under the name this SDK's callers import.
 */
public class TimeCount extends com.evdanix.living_sdk.living.util.TimeCount {
    public TimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
