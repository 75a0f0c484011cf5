/*
 * Shows a fixed list of prebuilt ExamPageItem views as ViewPager pages: instantiateItem attaches
 * an item's view and returns that same view as the page key, isViewFromObject matches the key by
 * identity, and destroyItem detaches the view again.
 */
package com.evdanix.duiba.adapter.tiku;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.duiba.activity.tiku.page.ExamPageItem;

import java.util.List;

public class ScorePagerAdapter extends PagerAdapter {

    private List<ExamPageItem> lists;

    public ScorePagerAdapter(List<ExamPageItem> lists){
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(lists.get(position).getView());
        // The returned key must be the view itself, because isViewFromObject compares with ==.
        return lists.get(position).getView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(lists.get(position).getView());
    }
}
