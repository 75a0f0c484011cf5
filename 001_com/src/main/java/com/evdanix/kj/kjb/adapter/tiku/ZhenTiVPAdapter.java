/*
 * Builds one OlqbankTopicFragment tab per SkuSubject, passes the subject's code and name to the
 * fragment as arguments, and uses the name as the tab title.
 */
package com.evdanix.kj.kjb.adapter.tiku;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evdanix.kj.kjb.entity.tiku.SkuSubject;
import com.evdanix.kj.kjb.fragment.tiku.OlqbankTopicFragment;

import java.util.ArrayList;
import java.util.List;

public class ZhenTiVPAdapter extends FragmentPagerAdapter {

    /**
     * Holds the caller's list by reference, so changes to that list appear here once the pager is
     * told its data changed.
     */
    private List<SkuSubject> skuSubjects;


    public ZhenTiVPAdapter(FragmentManager fm, List<SkuSubject> subjects) {
        super(fm);
        this.skuSubjects = subjects;
    }

    /**
     * This constructor starts with an empty subject list, which getCount, getItem and
     * getPageTitle all read.
     */
    public ZhenTiVPAdapter(FragmentManager fm) {
        super(fm);
        this.skuSubjects = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
        // position yet, so a new fragment is built on a position's first visit.
        SkuSubject skuSubject = skuSubjects.get(position);
        OlqbankTopicFragment fragment = new OlqbankTopicFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("subjectCode",skuSubject.getSubject_code());
        bundle.putString("subjectName",skuSubject.getSubject_name());
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return skuSubjects.get(position).getSubject_name();
    }

    @Override
    public int getCount() {
        return skuSubjects.size();
    }
}
