/*
 * Drives live-class watch-time reporting. On construction it starts a repeating poll that calls
 * requestVideo(-1, -1) through a LivingPollingInterceptor, and it registers an integral timer task
 * whose id depends on the class type. seeLivingTimer separately records and broadcasts watch time
 * every 30 seconds. onDestroy must be called to remove the timer task, stop both timers and drop
 * the interceptor.
 */
package duia.living.sdk.living.play.presenter;

import com.evdanix.module_frame.integral.IntegralAExportHelper;

import duia.living.sdk.core.helper.common.LoggerHelper;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingBroadcastElement;
import duia.living.sdk.core.utils.PlayTypeUtils;
import duia.living.sdk.core.utils.ToolUtils;
import duia.living.sdk.core.utils.tongji.LivingTimePollingUtils;
import duia.living.sdk.living.play.chain.interceptor.LivingPollingInterceptor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import unnamed.AppContextHolder5;

public class LivingTongjiPresenter {
    Disposable disposable;
    LivingPollingInterceptor pollingInterceptor;


    public LivingTongjiPresenter() {
        pollingLiving();
        // Open live classes and special classes both use task 9; every other case uses 12.
        if (PlayTypeUtils.ClassType() == PlayTypeUtils.playType.CCOpenLivingOnLine || PlayTypeUtils.ClassType() == PlayTypeUtils.playType.GenseeOpenLivingOnLine) {
            IntegralAExportHelper.getInstance().createTimerTask(9);
        } else if (PlayTypeUtils.RecordWorkClass() == PlayTypeUtils.playType.SpecialClass) {
            IntegralAExportHelper.getInstance().createTimerTask(9);
        } else {
            IntegralAExportHelper.getInstance().createTimerTask(12);
        }
    }

    /**
     * 进教室的时候
     */
    public void commingLivingRequestVideo() {
        // pollingInterceptor may be null if pollingLiving failed or after onDestroy; the resulting
        // exception is caught and printed.
        try {
            pollingInterceptor.requestVideo(-1, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 直播关闭的时候
     */
    public void dofinishRequestViedo() {
        // Unlike the entry report, this method checks for null instead of catching an exception.
        if (pollingInterceptor != null) {
            pollingInterceptor.finishRequestViedo(-1, -1);
        }
    }

    public void onDestroy() {
        IntegralAExportHelper.getInstance().removeTimerTask();
        if (disposable != null) {
            disposable.dispose();
        }
        LivingTimePollingUtils.cancel();
        pollingInterceptor = null;
    }

    /**
     * 统计上课时长
     */
    public void seeLivingTimer() {
        // Any earlier subscription is disposed first so that only one 30-second timer runs, and
        // onSubscribe stores the new one for onDestroy to stop. The interval starts at 0, so the
        // first report is sent immediately.
        if (disposable != null) {
            disposable.dispose();
        }
        Observable.interval(0, 30, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                LoggerHelper.e("onNext>>[aLong]>>seeLivingTimer-onNext", "", false, "直播>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                //统计上课时长
                ToolUtils.seeLivingTime(AppContextHolder5.context());
                LivingBroadcastElement.sendWatchTimeBroadcast(AppContextHolder5.context(), "duia.living.LWATCHTIME");
            }

            @Override
            public void onError(Throwable e) {
                LoggerHelper.e("onError>>[e]>>seeLivingTimer-onError", "", false, "直播>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                LoggerHelper.e("onComplete>>[]>>seeLivingTimer-onComplete", "", false, "直播>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
        });
    }

    /**
     * 配置在获取直播请求间隔
     */
    public void pollingLiving() {
        try {
            // Cancelling first keeps a repeat call from leaving an old poll running. The step
            // value is multiplied by 1000, so a step of 30 gives 30000.
            LivingTimePollingUtils.cancel();
            pollingInterceptor = new LivingPollingInterceptor();
            LivingTimePollingUtils.interval(LVDataTransfer.getInstance().getLvData().step * 1000, new LivingTimePollingUtils.IRxNext() {
                @Override
                public void doNext(long number) {
                    pollingInterceptor.requestVideo(-1, -1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
