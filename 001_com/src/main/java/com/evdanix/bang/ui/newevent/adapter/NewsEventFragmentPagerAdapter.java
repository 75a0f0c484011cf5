/*
 * Supplies a ViewPager with a fixed list of news-event page fragments, and takes each tab title
 * from a label list that is matched to the fragments by index.
 */
package com.evdanix.bang.ui.newevent.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evdanix.bang.ui.newevent.NewsEventViewPagerFragment;
import com.evdanix.bang.ui.newevent.bean.NewEventCategoryLabelBean;

import java.util.ArrayList;
import java.util.List;

public class NewsEventFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * @mFragments 碎片集合
     * @mFragmentLabels 碎片标签集合
     */
    private List<NewsEventViewPagerFragment> mFragments;
    /**
     * Holds the adapter's own copy of the caller's label list, made with addAll, so later changes
     * to the caller's list do not change the tab titles.
     */
    private List<NewEventCategoryLabelBean> mFragmentLabels = new ArrayList<>();

    /**
     * @param fragmentManager     FragmentManager
     * @param fragments           碎片集合
     * @param newEventViewPagerBean 碎片标签集合
     */
    public NewsEventFragmentPagerAdapter(FragmentManager fragmentManager, List<NewsEventViewPagerFragment> fragments,
                                         List<NewEventCategoryLabelBean> newEventViewPagerBean) {
        super(fragmentManager);
        // Keeps the caller's fragment list itself, so getCount and getItem follow any later change
        // made to that list.
        this.mFragments = fragments;
        mFragmentLabels.addAll(newEventViewPagerBean);
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }


    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return mFragments.get(i);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes ViewPager treat every page as moved when
        // notifyDataSetChanged is called, so each page is rebuilt rather than kept in place.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Reads the label at the same index as the fragment, so the label list needs at least as
        // many entries as there are fragments.
        return mFragmentLabels.get(position).getCateName();
    }
}
