package duia.living.sdk.core.utils;

/**
 * The live SDK's countdown timer (ticks call the interval callback, the end calls the finish
 * listener): the older SDK's {@link com.evdanix.living_sdk.living.util.TimeCount} under the name
 * this SDK's callers import, whose finish listener (the order notice's hide timer) takes no type.
 */
public class TimeCount extends com.evdanix.living_sdk.living.util.TimeCount {
    public TimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /** Told when the countdown ends. */
    public interface onTimeListener {
        void itsTimeToDo();
    }

    private onTimeListener finishListener;

    public void setOnTimeFinish(onTimeListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (finishListener != null) {
            finishListener.itsTimeToDo();
        }
    }
}
