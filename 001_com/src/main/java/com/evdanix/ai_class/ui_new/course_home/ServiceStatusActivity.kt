/*
 * Shows a titled screen whose text comes from the intent's "content" extra, with a button that
 * opens a customer-service session through SobotHelper.serviceByNet. The ClassListBean read from
 * the intent before the views are built is used later in onClick, which needs a network connection
 * and hasService equal to 1 before calling serviceByNet. The class also implements
 * ShareLoadingView, whose show and hide methods manage one lazily created ProgressDialog.
 */
package com.evdanix.ai_class.ui_new.course_home

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.evdanix.ai_class.R
import com.evdanix.ai_class.hepler.SobotHelper
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.module_frame.ai_class.ClassListBean
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.view.ProgressDialog
import com.evdanix.tool_core.view.TitleView

import io.reactivex.disposables.Disposable

import unnamed.CommonUtils2
import unnamed.ShareLoadingView
import unnamed.ToastUtils
import unnamed.ViewClickUtils

class ServiceStatusActivity : DActivity(), ShareLoadingView {
    var tv_content: android.widget.TextView? = null
    var titleView: TitleView? = null
    var classListBean: ClassListBean? = null
    var progressDialog: ProgressDialog? = null
    override fun getCreateViewLayoutId() = R.layout.ai_activity_service_status
    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        titleView = FBIA(R.id.title_view) as TitleView?
        tv_content = FBIA(R.id.tv_content) as TextView?

    }

    override fun initDataBeforeView() {
        // This stays null if the extra is missing, and then the button only ever shows the "not
        // yet opened" toast.
        classListBean = intent.getParcelableExtra("classListBean")
    }

    override fun initDataAfterView() {
    }

    override fun initListener() {
        // Taps on tv_bt are routed to this activity's onClick.
        ViewClickUtils.clicks(FBIA(R.id.tv_bt), this@ServiceStatusActivity)
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        titleView?.setLeftImageView(R.drawable.tc_v3_0_title_back_img_black, 10, 17) { finish() }
                ?.setMiddleTv("服务保障", 18, R.color.cl_333333)
        val content = intent.getStringExtra("content")
        // Falls back to an empty string when checkString rejects the extra, for example when it is
        // null.
        tv_content?.setText(if (!CommonUtils2.checkString(content)) "" else content)
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.tv_bt -> {
                    // The network check comes first, so with no connection the service check is
                    // skipped and only the error toast shows.
                    if (!NetWorkUtils.hasNetWorkConection(this@ServiceStatusActivity)) {
                        ToastUtils.showCenterMessage(getString(R.string.ai_str_duia_d_net_error_tip))
                        return@let
                    }

                    val bean = classListBean
                    // hasService must be exactly 1, so a null bean or any other value gives the
                    // toast instead.
                    if (bean != null && bean.hasService == 1) {
                        SobotHelper.serviceByNet(this@ServiceStatusActivity, 15855875, bean.skuId.toLong(),
                                this@ServiceStatusActivity, bean.classScheduleId.toString())
                    } else {
                        ToastUtils.showCenterMessage("暂未开通教务服务")
                    }

                }
            }
        }
    }

    /**
     * Left empty, so the Disposable is not kept or disposed here.
     */
    override fun onShareSubscribe(d: Disposable?) {

    }

    override fun showShareLoading() {
        // The dialog is built on the first call and reused by later calls.
        if (progressDialog == null) {
            progressDialog = ProgressDialog().apply {
                setBack(true)
                setTitleTv("加载中...")
            }
        }
        progressDialog?.show(supportFragmentManager, null)
    }

    override fun hideShareLoading() {
        if (progressDialog != null) {
            progressDialog?.let {
                it.dismiss()
            }
        }
    }
}
