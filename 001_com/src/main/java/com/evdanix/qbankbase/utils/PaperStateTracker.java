package com.evdanix.qbankbase.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.evdanix.qbankbase.bean.Paper;
import com.evdanix.qbankbase.bean.TitleGroup;

/**
 * Written for the older question pages (the analysis video page, the answer page and its card;
 * the card calls it QbankTimer, the 003_qbankbase copy AnswerTimer): one process-wide clock of the
 * time spent on the paper being answered (PaperManager's). start(mode, state) runs it for the
 * paper's answer mode and state, pause() stops it and adds the time counted to the paper's used
 * seconds. Each second it shows the time (modes 1 and 2: the time used; mode 3, an exam: the
 * paper's minutes left, and it tells the tick listener once they are used up); browsing (mode 5)
 * and a submitted paper (state 100) run no clock.
 */
public class PaperStateTracker {

    private static final PaperStateTracker INSTANCE = new PaperStateTracker();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            Paper<TitleGroup> paper = PaperManager.getInstance().getPaper();
            if (paper == null || startedAt < 0) {
                return;
            }
            long used = paper.getUsedTime() + (countedMillis + SystemClock.elapsedRealtime() - startedAt) / 1000;
            boolean countDown = paperMode == 3 && paper.getTime() > 0;
            long shown = countDown ? Math.max(0, paper.getTime() * 60L - used) : used;
            if (timerTextListener != null) {
                timerTextListener.onTimeText(ParamUtil.formatTime(shown));
            }
            if (countDown && shown == 0) {
                if (timerTickListener != null) {
                    timerTickListener.onTimeUp();
                }
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };
    private int paperMode;
    private int paperState;
    private long startedAt = -1;
    private long countedMillis;
    private TimerTickListener timerTickListener;
    private TimerTextListener timerTextListener;

    private PaperStateTracker() {
    }

    public static PaperStateTracker getInstance() {
        return INSTANCE;
    }

    public void start(int paperMode, int paperState) {
        this.paperMode = paperMode;
        this.paperState = paperState;
        if (paperMode < 1 || paperMode > 3 || paperState == 100) {
            return;
        }
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void pause() {
        handler.removeCallbacks(tick);
        if (startedAt >= 0) {
            countedMillis += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
            Paper<TitleGroup> paper = PaperManager.getInstance().getPaper();
            if (paper != null) {
                paper.setUsedTime(paper.getUsedTime() + countedMillis / 1000);
                countedMillis %= 1000;
            }
        }
    }

    public void setTimerTickListener(TimerTickListener timerTickListener) {
        this.timerTickListener = timerTickListener;
    }

    public void setTimerTextListener(TimerTextListener timerTextListener) {
        this.timerTextListener = timerTextListener;
    }

    /** Told when an exam's time is used up. */
    public interface TimerTickListener {
        void onTimeUp();
    }

    /** Told the time to show, each second. */
    public interface TimerTextListener {
        void onTimeText(String timeString);
    }
}
