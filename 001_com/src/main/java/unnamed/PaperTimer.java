/*
 * Single shared timer that ticks once a second on the main thread. Each tick writes the elapsed
 * seconds into the current paper's use time. It then reports either the elapsed seconds (modes 1
 * and 2) or the remaining seconds (mode 3) to the time-change listener. startTimer(paper, mode,
 * status) starts ticking for statuses -1, 0 and 2 and stops it for any other status. Listeners are
 * read on every tick, so they may be set before or after starting.
 */
package unnamed;

import com.evdanix.qbank.bean.answer.PaperEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PaperTimer {
     /**
      * Created on the first getInstance call; every caller shares its paper, mode and listeners.
      */
     private static PaperTimer instance;
    /**
     * Modes 1 and 2 count up and mode 3 counts down; other values never start ticking.
     */
    private int mode;
    private int status;
    private PaperEntity paper;
    private SecondListener secondListener;
    private CountDownListener countDownListener;
    private TimeChangeListener timeChangeListener;
    private Disposable timerDisposable;

    private PaperTimer() {
    }

    public static PaperTimer getInstance() {
        if (instance == null) {
            instance = new PaperTimer();
        }
        return instance;
    }

    public void setOnTimeChangeListener(TimeChangeListener timeChangeListener) {
        this.timeChangeListener = timeChangeListener;
    }

    private void setTime() {
        long useTime = paper.getUseTime();
        if(mode == 3){
            //倒计时
            long timeLimit = paper.getTotalTime() * 60 -useTime;
            if (timeChangeListener != null) {
                timeChangeListener.onTimeChange(timeLimit);
            }

            // With 30 minutes and 1800 seconds already used, the first tick reports 0, stops
            // ticking and signals the finish.
            if (timeLimit <= 0) {
                timerDisposable.dispose();
                if (countDownListener != null) {
                    countDownListener.onCountDownFinish();
                }
            }

        } else if (mode == 2
                || mode == 1) {
            if (timeChangeListener != null) {
                timeChangeListener.onTimeChange(useTime);
            }
        }

    }

    private void startTimer() {
        // Emits useTime first with no delay, then one more each second, e.g. 120, 121, 122, so a
        // resumed paper continues from its saved time. Counting runs on the computation scheduler
        // and delivery on the main thread.
        timerDisposable = Observable.intervalRange(paper.getUseTime(), Integer.MAX_VALUE, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (secondListener != null) {
                        secondListener.onSecond();
                    }

                    if (paper != null) {
                        // Stores the tick as seconds used before setTime reads it back.
                        paper.setUseTime(aLong.intValue());
                        setTime();
                    }
                });
    }

    public void setOnCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public void setOnSecondListener(SecondListener secondListener) {
        this.secondListener = secondListener;
    }

    public void startTimer(PaperEntity paper, int mode, int status) {
        this.mode = mode;
        this.status = status;
        this.paper = paper;
        // A null paper leaves any running timer untouched, although the field is already cleared
        // to null, so ticks stop updating a paper.
        if (paper != null) {
            //其他状态下停止计时
            if (status == -1
                    || status == 0
                    || status == 2) {

                if (mode == 2
                        || mode == 1
                        || mode == 3) {
                    // Only one subscription is created at a time. A running timer keeps its own
                    // count and writes it into whichever paper is current.
                    if ((timerDisposable == null) || timerDisposable.isDisposed()) {
                        startTimer();
                    }
                }

            } else {
                // Any other status ends ticking without resetting the paper's use time.
                stopTimer();
            }
        }
    }

    public void stopTimer() {
        // Does nothing when the timer was never started or is already stopped.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    public interface CountDownListener {
        void onCountDownFinish();
    }

    public interface SecondListener {
        void onSecond();
    }

    /**
     * Receives remaining seconds in mode 3 and elapsed seconds in modes 1 and 2.
     */
    public interface TimeChangeListener {
        void onTimeChange(long timeLimit);
    }
}
