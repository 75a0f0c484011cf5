/*
 * A single-method callback whose only argument is the delay, given as a boxed Long.
 */
package unnamed;

/**
 * 延迟结束后在主线程回调（ViewClickUtils.doSomeThingDelay）
 */
public interface DelayCallback {
    void onDelay(Long delay);
}
