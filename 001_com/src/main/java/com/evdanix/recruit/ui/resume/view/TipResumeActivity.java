/*
 * Shows a prompt screen whose single button leads to ResumeActivity. Before its views are built it
 * calls ClassTipStateHelper.setCreateResumeIsFirst for the current user id. The button opens
 * ResumeActivity and closes this screen only when a network connection is present; otherwise a
 * toast is shown and the screen stays.
 */
package com.evdanix.recruit.ui.resume.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.recruit.R;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.TitleView;

import unnamed.ClassTipStateHelper;
import unnamed.CommonUtils2;
import unnamed.UserInfoHelper;
import unnamed.ToastUtils;
import unnamed.ViewClickUtils;

public class TipResumeActivity extends DActivity {
    private TitleView titleView;
    private TextView createResumeTv;


    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        titleView = (TitleView) FBIA(R.id.title_view);
        createResumeTv = (TextView) FBIA(R.id.tv_create_resume);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_resume_tip_layout;
    }

    @Override
    public void initDataAfterView() {
        // Routes taps on the button to onClick, which checks the view id.
        ViewClickUtils.setOnClickListener(createResumeTv, this);
    }

    @Override
    public void initDataBeforeView() {
        // Runs before the views are built, each time this screen is created.
        ClassTipStateHelper.setCreateResumeIsFirst(this, (int) UserInfoHelper.getUserId());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        titleView.setLeftImageView(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickCallback() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setMiddleTv("我的简历", 18, R.color.cl_333333);
        // The button background is built in code from the core recruit color rather than taken
        // from the layout.
        createResumeTv.setBackground(CommonUtils2.getDrawable(5, R.color.recruit_cl_core));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_create_resume) {
            // Without a connection nothing is started and the screen stays so the user can retry.
            if (NetWorkUtils.hasNetWorkConection(this)) {
                Intent intent = new Intent(this,ResumeActivity.class);
                startActivity(intent);
                // Finishing after the start means going back from ResumeActivity does not return
                // to this prompt.
                finish();
            } else {
                ToastUtils.showShort("网络连接异常，请检查您的网络");
            }
        }
    }
}
