/*
 * Shows a static screen whose title bar has a back icon that closes the activity and a fixed
 * centred title. Every other lifecycle hook is empty, so the screen loads nothing and handles no
 * clicks.
 */
package com.evdanix.ai_class.ui_new.course_home

import android.os.Bundle
import android.view.View
import com.evdanix.ai_class.R
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.view.TitleView

class InsureOffActivity : DActivity() {
    var titleView: TitleView? = null

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        titleView = FBIA(R.id.title_view) as TitleView?
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        // The left-icon setter returns the title view, so the middle title is set in the same
        // safe-call chain.
        titleView?.setLeftImageView(R.drawable.tc_v3_0_title_back_img_black, 10, 17) {
            finish()
        }?.setMiddleTv("保障课程学习记录", 18, R.color.cl_333333)
    }

    override fun getCreateViewLayoutId(): Int = R.layout.ai_activity_insure_off

    override fun initDataBeforeView() {
    }

    override fun onClick(v: View?) {
    }

    override fun initListener() {
    }

    override fun initDataAfterView() {
    }
}
