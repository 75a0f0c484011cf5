/*
 * Builds one tab page per SkuSubject for a ViewPager, with getCount and getPageTitle read from the
 * same list that getItem indexes. Each page is a fresh OlqbankTopicFragment that receives the
 * subject code and name as arguments.
 */
package com.evdanix.duiba.adapter.tiku;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evdanix.duiba.entity.tiku.SkuSubject;
import com.evdanix.duiba.fragment.tiku.OlqbankTopicFragment;

import java.util.ArrayList;
import java.util.List;

public class ZhenTiVPAdapter extends FragmentPagerAdapter {

    private List<SkuSubject> skuSubjects;

    public ZhenTiVPAdapter(FragmentManager fm, List<SkuSubject> skuSubjects) {
        super(fm);
        this.skuSubjects = skuSubjects;
    }

    public ZhenTiVPAdapter(FragmentManager fm) {
        super(fm);
        this.skuSubjects = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {


        // FragmentPagerAdapter calls getItem only when it has no fragment for this position, so
        // the subject is passed through the arguments Bundle, which survives fragment recreation,
        // instead of through a constructor.
        SkuSubject mSubject = skuSubjects.get(position);
        OlqbankTopicFragment olqbankTopicFragment = new OlqbankTopicFragment();
        Bundle bundle = new Bundle();
        // The keys subjectCode and subjectName must match what OlqbankTopicFragment reads from its
        // arguments.
        bundle.putInt("subjectCode", mSubject.getSubject_code());
        bundle.putString("subjectName", mSubject.getSubject_name());
        olqbankTopicFragment.setArguments(bundle);
        return olqbankTopicFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return skuSubjects.get(position).getSubject_name();
    }

    @Override
    public int getCount() {
        // The single-argument constructor starts with an empty list, so this is 0 there.
        return skuSubjects.size();
    }
}
