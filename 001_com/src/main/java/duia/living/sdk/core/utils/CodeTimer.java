package duia.living.sdk.core.utils;

import android.os.CountDownTimer;

import duia.living.sdk.core.view.control.living.LivingGiftTimeCallBack;

/**
 * A sent gift's cool-down: tells the callback the seconds left (rounded up) at each tick, and 0
 * when it is over.
 */
public class CodeTimer extends CountDownTimer {

    private final int index;
    private final LivingGiftTimeCallBack callBack;

    public CodeTimer(long millisInFuture, long countDownInterval, int index, LivingGiftTimeCallBack callBack) {
        super(millisInFuture, countDownInterval);
        this.index = index;
        this.callBack = callBack;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        callBack.TimerCallBack(index, (int) ((millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        callBack.TimerCallBack(index, 0);
    }
}
