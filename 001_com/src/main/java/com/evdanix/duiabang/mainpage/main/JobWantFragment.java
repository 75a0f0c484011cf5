/*
 * Hosts the recruit screen: the layout supplies a container, and business() fills it with a new
 * RecruitFragment, while the other BaseFragment hooks stay empty.
 */
package com.evdanix.duiabang.mainpage.main;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evdanix.duiba.duiabang_core.baseui.BaseFragment;
import com.evdanix.recruit.ui.home.RecruitFragment;

public class JobWantFragment extends BaseFragment {

    @Override
    public int setLayoutRes() {
        return com.evdanix.duiba.teacherCard.R.layout.fragment_job_want;
    }

    @Override
    public void handleView() {

    }

    @Override
    public void business() {
        // The activity's manager is used, so the container id must be found in the activity's view
        // tree; the state-loss commit still goes through after state was saved.
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = manager.beginTransaction();
        mFragmentTransaction.replace(com.evdanix.duiba.teacherCard.R.id.fl_recruit_root,new RecruitFragment());
        mFragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void click(View v) {

    }
}
