/*
 * Keeps one countdown in whole seconds in static state, so any code can poll getCurrentTime
 * without holding an instance. Start replaces any running timer, and only a natural finish also
 * reports 0 to ClassTipStateHelper.
 */
package duia.duiaapp.login.core.util;

import android.os.CountDownTimer;

import unnamed.ClassTipStateHelper;

/**
 * 倒计时工具类
 */
public class CountDownTimerUtil {
    private static CountDownTimer mTimer;
    private static int currentTime;

    /**
     * 开启倒计时
     * @param time 传入一个时间值
     */
    public static void Start(int time){
        // Cancels the previous timer first so two timers never write currentTime at once.
        stopTimer();
        /*第一个参数是总时长，第二个是间隔，毫秒为单位*/
        mTimer = new CountDownTimer(time * 1000,1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // For Start(60) the first tick reports just under 60000 ms, which is truncated to
                // 59.
                int millis = (int) millisUntilFinished / 1000;
                currentTime = millis;
            }

            @Override
            public void onFinish() {
                currentTime = 0;
                ClassTipStateHelper.setDownTime(0);
            }
        };
        mTimer.start();
    }


    /**
     * 获取当前倒计时时间
     * @return 当前项目中的倒计时时间
     */
    public static int getCurrentTime(){

        return currentTime;
    }

    /**
     * 关闭倒计时
     */
    public static void stopTimer(){
        /*停止计时器*/
        if(mTimer != null){
            mTimer.cancel();
            currentTime = 0;
        }
    }
}
