/*
 * Pages through a list of ExamPageItem objects whose views already exist: it adds an item's view
 * to the pager container on demand and removes it when the pager releases that page.
 */
package com.evdanix.kj.kjb.adapter.tiku;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.duiba.activity.tiku.page.ExamPageItem;

import java.util.List;

public class ScorePagerAdapter extends PagerAdapter {


    private List<ExamPageItem> lists;

    public ScorePagerAdapter(List<ExamPageItem> lists) {
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The returned view doubles as the page key, so isViewFromObject can match by identity.
        // destroyItem removes the view from the container but leaves it on the item, so the same
        // view can be added again later.
        container.addView(lists.get(position).getView());
        return lists.get(position).getView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(lists.get(position).getView());
    }
}
