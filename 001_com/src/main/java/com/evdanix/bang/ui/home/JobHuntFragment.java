package com.evdanix.bang.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.databinding.FragmentJobHuntBinding;
import com.evdanix.bangcore.base.BaseFragment;
import com.evdanix.bangcore.base.BaseViewModel;
import com.evdanix.recruit.ui.home.RecruitFragment;

/**
 * Tab page that hosts RecruitFragment inside fl_recruit_root.
 */
public class JobHuntFragment extends BaseFragment<FragmentJobHuntBinding, BaseViewModel> {
    /**
     * Static, so it reflects the most recent visibility hint from any instance.
     */
    public static boolean isNeedShowDialog;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_job_hunt;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // This uses the child fragment manager, so RecruitFragment is owned by this fragment.
        // commitAllowingStateLoss lets the commit run even after state has
        // been saved, at the cost of possibly losing it on restore.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.fl_recruit_root, new RecruitFragment());
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint is recorded before the superclass runs, so it is already updated during that
        // call.
        isNeedShowDialog = isVisibleToUser;
        super.setUserVisibleHint(isNeedShowDialog);
    }
}
