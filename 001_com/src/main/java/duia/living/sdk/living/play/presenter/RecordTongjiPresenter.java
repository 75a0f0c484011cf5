/*
 * Reports replay progress. A repeating poll started in the constructor calls AIPolling(1), which
 * reads the player's position and duration and sends them through a LivingPollingInterceptor.
 * Entering the room sends one report with AIPolling(0). onDestroy sends a final report with
 * AIPolling(-1), then stops the poll, removes the integral timer task and drops the interceptor.
 * seeLivingTimer broadcasts watch time every 30 seconds on its own timer.
 */
package duia.living.sdk.living.play.presenter;

import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.evdanix.module_frame.integral.IntegralAExportHelper;

import duia.living.sdk.core.helper.common.LoggerHelper;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingBroadcastElement;
import duia.living.sdk.core.utils.PlayTypeUtils;
import duia.living.sdk.core.utils.tongji.LivingTimePollingUtils;
import duia.living.sdk.living.play.chain.interceptor.LivingPollingInterceptor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import unnamed.AppContextHolder5;

/**
 * 录播统计回调类presenter
 */

public class RecordTongjiPresenter {
    Disposable disposable;
    DWReplayPlayer player;
    LivingPollingInterceptor pollingInterceptor;
    /**
     * Construction time in milliseconds; AIPolling uses it to measure minutes spent in the room.
     */
    long inTime;

    public RecordTongjiPresenter(DWReplayPlayer player) {
        PollingRecoid();
        //非公开课且为系统班时切入统计任务
        if (PlayTypeUtils.ClassType() != PlayTypeUtils.playType.CCOpenRecordOnLine
                && PlayTypeUtils.ClassType() != PlayTypeUtils.playType.GenseeOpenRecordOnLine
                && PlayTypeUtils.RecordWorkClass() == PlayTypeUtils.playType.SystemClass) {
            // Task 13 is registered only for system classes that are not open replays. In every
            // other case no task is created, though onDestroy still calls removeTimerTask.
            IntegralAExportHelper.getInstance().createTimerTask(13);
        }
        this.player = player;
        inTime = System.currentTimeMillis();
    }


    /**
     * 配置录播请求间隔
     */
    private void PollingRecoid() {
        try {
            LivingTimePollingUtils.cancel();
            pollingInterceptor = new LivingPollingInterceptor();
            LivingTimePollingUtils.interval(LVDataTransfer.getInstance().getLvData().step * 1000, new LivingTimePollingUtils.IRxNext() {
                @Override
                public void doNext(long number) {
                    AIPolling(1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * 进教室的时候
     */
    public void commingRecordRequestVideo() {
        try {
            AIPolling(0);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 统一回调接口
     *
     * @param num 0、1 为轮循上报，其它值为结束上报
     */
    public void AIPolling(int num) {
        try {
            long getCurrentTime = player.getCurrentPosition();
            long getDuration = player.getDuration();
            // Whole minutes since construction, by integer division: 125 seconds gives 2.
            Long realInTime = (System.currentTimeMillis() - inTime) / 60000;
            // A non-positive position or duration is sent as -1.
            if (getCurrentTime <= 0) getCurrentTime = -1;
            if (getDuration <= 0) getDuration = -1;
            if (num == 0 || num == 1) {//正常统计逻辑,继续轮循
                // From 240 minutes on, the fixed value 240000000 replaces the real duration; for
                // example, 250 minutes in sends (position, 240000000).
                if (realInTime >= 240) {
                    pollingInterceptor.requestVideo(getCurrentTime, 240000000);
                } else {
                    pollingInterceptor.requestVideo(getCurrentTime, getDuration);
                }
            } else {//取消任务
                // Any num other than 0 or 1 sends the finish report instead.
                pollingInterceptor.finishRequestViedo(getCurrentTime, getDuration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The final report must run before pollingInterceptor is cleared below; otherwise the call
     * would throw and the exception would be swallowed.
     */
    public void onDestroy() {
        // 结束轮循前上报一次
        AIPolling(-1);
        //销毁统计任务
        IntegralAExportHelper.getInstance().removeTimerTask();
        LivingTimePollingUtils.cancel();

        if (disposable != null) {
            disposable.dispose();
        }
        pollingInterceptor = null;
    }

    /**
     * 统计上课时长
     */
    public void seeLivingTimer() {
        // Disposes any previous timer so only one runs. Unlike the live version, each tick only
        // broadcasts and does not record time locally first.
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
                LivingBroadcastElement.sendWatchTimeBroadcast(AppContextHolder5.context(), "duia.living.RWATCHTIME");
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

}
