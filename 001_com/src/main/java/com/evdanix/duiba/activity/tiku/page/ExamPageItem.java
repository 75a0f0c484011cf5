package com.evdanix.duiba.activity.tiku.page;

import android.view.View;

/**
 * One page of the question bank's score pages: the view the page shows. ScorePagerAdapter adds and removes
 * it as the pager turns, so an item gives the same view each time.
 */
public interface ExamPageItem {

    View getView();
}
