/*
 * Pages a fixed list of Views supplied by the caller; the object for each page is the View itself,
 * so isViewFromObject only needs an identity check.
 */
package com.evdanix.living_sdk.living.duiachat.living.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class DuiaImgPagerAdapter extends PagerAdapter {
    private List<View> mListViews;
    public DuiaImgPagerAdapter(List<View> mListViews) {
        super();
        this.mListViews = mListViews;
    }
    @Override
    public int getCount() {
        return mListViews == null?0:mListViews.size();
    }
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Position is taken modulo the list size, as in instantiateItem, so adding and removing
        // hit the same view; for example, with 3 views position 4 maps to view 1.
        container.removeView(mListViews.get(position % mListViews.size()));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mListViews.get(position % mListViews.size());
        container.addView(view, 0);
        return view;
    }


}
