/*
 * Schedules callbacks on the Android main thread with RxJava, either once after a delay (timer) or
 * repeatedly at a fixed period (interval), for timing live-class watching. Both methods store
 * their subscription in one static Disposable, and cancel() disposes whatever that field holds.
 * For some live-class types, interval ignores the caller's period and uses a step in seconds read
 * from the online config key "living_step", which it also writes into lvData.step.
 */
package duia.living.sdk.core.utils.tongji;

import androidx.annotation.NonNull;

import com.evdanix.onlineconfig.api.OnlineConfigAgent;

import duia.living.sdk.core.helper.common.LoggerHelper;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.utils.PlayTypeUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import unnamed.AppContextHolder5;

/**
 * 直播时长统计工具类
 */
public class LivingTimePollingUtils {

    /**
     * Shared by timer and interval; each new subscription overwrites it, so cancel() reaches only
     * the most recently started one.
     */
    private static Disposable mDisposable;

    /**
     * Receives the value Rx emits: 0 for timer, and 0, 1, 2 and so on for interval.
     */
    public interface IRxNext {
        void doNext(long number);
    }

    /**
     * Fires once with 0 after the delay and then completes, and completion calls cancel() to
     * release the stored handle.
     */
    public static void timer(long milliseconds, final IRxNext next) {
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long number) {
                        if (next != null) {
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        cancel();
                    }
                });
    }

    public static void interval(long milliseconds, final IRxNext next) {
        try {
            // With action flag 262144 or either open-living class type, the period comes from
            // getStepInterval() in seconds, e.g. a config value of "90" gives 90000 ms.
            if (LVDataTransfer.getInstance().getLvData().containAction(262144) || PlayTypeUtils.ClassType() == PlayTypeUtils.playType.CCOpenLivingOnLine || PlayTypeUtils.ClassType() == PlayTypeUtils.playType.GenseeOpenLivingOnLine) {
                LVDataTransfer.getInstance().getLvData().step = getStepInterval();
                milliseconds = (LVDataTransfer.getInstance().getLvData().step * 1000);//2min=120000
            }
            // A zero or negative period, from the caller or from a negative config step, falls
            // back to 120000 ms (two minutes).
            if(milliseconds<=0){
                milliseconds = 120000;
            }
            LoggerHelper.e("interval>>[milliseconds, next]>>LivingTimePollingUtils - interval", "", false, "直播>>行数:"+Thread.currentThread().getStackTrace()[2].getLineNumber());
            // The first tick arrives after one full period, not at once, and ticks continue until
            // cancel() disposes the subscription.
            Observable.interval(milliseconds,TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            mDisposable = d;
                        }

                        @Override
                        public void onNext(@NonNull Long number) {
                            if (next != null) {
                                next.doNext(number);
                            }
                        }

                        // Errors and completion are ignored here, so a repeating subscription ends
                        // only through cancel().
                        @Override
                        public void onError(@NonNull Throwable e) {
                        }
                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (Exception e) {
            // Any exception while reading lvData or subscribing means no interval is started.
            e.printStackTrace();
        }
    }

    /**
     * Safe to call repeatedly: it disposes only a handle that is still live, and logs only in that
     * case.
     */
    public static void cancel() {
        try {
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
                LoggerHelper.e("cancel>>[]>>直播统计时长取消订阅", "", false, "直播>>行数:"+Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing or non-numeric "living_step" makes Integer.valueOf throw, leaving the default of
     * 120; a value of 0 also maps to 120, while negative values are returned as they are.
     */
    public static int getStepInterval( ) {                                              //ONLINE CONFIG
        String keyValue =  OnlineConfigAgent.getInstance().getConfigParams(AppContextHolder5.context(), "living_step");
        int defaultStep = 120;
        int stepValue = defaultStep;
        try{
            stepValue = Integer.valueOf(keyValue);}
        catch (Exception e){
        }
        return (stepValue==0)?defaultStep:stepValue;
    }

}
