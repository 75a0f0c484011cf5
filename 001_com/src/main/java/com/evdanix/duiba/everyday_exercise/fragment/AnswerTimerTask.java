package com.evdanix.duiba.everyday_exercise.fragment;

import java.util.TimerTask;

/** The solution page's tick: each run posts message 1 to the page's handler. */
class AnswerTimerTask extends TimerTask {

    private final SeeSolutionFragment fragment;

    AnswerTimerTask(SeeSolutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.sendEmptyMessage(1);
    }
}
