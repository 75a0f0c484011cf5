/*
 * A dialog with three choices, each reported to its own optional OnViewClickListener2, after which
 * the dialog dismisses itself. getInstance applies the back-key, outside-touch and gravity
 * settings, and createView inflates the layout. onActivityCreated routes clicks on the three views
 * to this class's onClick, which maps each view id to the first, second or third listener.
 */
package com.evdanix.recruit.ui.home.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.recruit.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;

import unnamed.OnViewClickListener2;
import unnamed.ViewClickUtils;

public class FastRecruitDialog extends BaseDialogHelper implements OnViewClickListener2 {

    private OnViewClickListener2 firstClickListener;
    private OnViewClickListener2 secondClickListener;
    private OnViewClickListener2 thirdClickListener;

    /**
     * Listeners are added afterwards through the setters, which return the same dialog so the
     * calls can be chained.
     */
    public static FastRecruitDialog getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int mGravity) {
        FastRecruitDialog dialog_pay_success = new FastRecruitDialog();
        dialog_pay_success.setCanceledBack(canceledBack);
        dialog_pay_success.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog_pay_success.setGravity(mGravity);
        return dialog_pay_success;
    }

    @Override
    public View createView(Context context, LayoutInflater mLayoutInflater, ViewGroup mParentView) {
        return mLayoutInflater.inflate(R.layout.recruit_dialog_recruit_fast, mParentView, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View mRootView = getView();
        // All three views share this class's onClick, which tells them apart by id.
        ViewClickUtils.setOnClickListener(mRootView.findViewById(R.id.iv_to_resume), this);
        ViewClickUtils.setOnClickListener(mRootView.findViewById(R.id.iv_close), this);
        ViewClickUtils.setOnClickListener(mRootView.findViewById(R.id.tv_no_tip), this);
    }

    @Override
    public void onClick(View v) {
        // The resume icon maps to the first listener, the no-tip text to the second and the close
        // icon to the third.
        int id = v.getId();
        if (id == R.id.iv_to_resume) {
            if (firstClickListener != null) firstClickListener.onClick(v);
        } else if (id == R.id.tv_no_tip) {
            if (secondClickListener != null) secondClickListener.onClick(v);
        } else if (id == R.id.iv_close) {
            if (thirdClickListener != null) thirdClickListener.onClick(v);
        } else {
            // An unknown id returns without dismissing.
            return;
        }
        // The dialog is dismissed after any of the three known views is tapped, even when that
        // view's listener was never set.
        dismiss();
    }

    /**
     * onClick reads the listener fields at click time, so the setters work before or after the
     * dialog is shown.
     */
    public FastRecruitDialog setOnFirstClickListener(OnViewClickListener2 onFirstClickListener) {
        this.firstClickListener = onFirstClickListener;
        return this;
    }


    public FastRecruitDialog setOnSecondClickListener(OnViewClickListener2 onSecondClickListener) {
        this.secondClickListener = onSecondClickListener;
        return this;
    }

    public FastRecruitDialog setOnThreeClickListener(OnViewClickListener2 onThreeClickListener) {
        this.thirdClickListener = onThreeClickListener;
        return this;
    }
}
