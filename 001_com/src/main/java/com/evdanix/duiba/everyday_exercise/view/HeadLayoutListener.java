package com.evdanix.duiba.everyday_exercise.view;

import android.view.ViewTreeObserver;

/**
 * Once the daily-exercise list's header is laid out, the height of its content is how far it must be
 * pulled down to refresh (then the listener removes itself).
 */
class HeadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final EveryPracticeListView listView;

    HeadLayoutListener(EveryPracticeListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        listView.pullThreshold = listView.headContent.getHeight();
        listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
