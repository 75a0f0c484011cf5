package com.evdanix.duiba.everyday_exercise.view;

import android.view.View;

/** A tap on the daily-exercise list's footer loads more, as pulling it up does. */
class FooterClickListener implements View.OnClickListener {

    private final EveryPracticeListView listView;

    FooterClickListener(EveryPracticeListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.startLoadMore();
    }
}
