/*
 * Shows a title-less dialog on a transparent background that asks the user to share the app, with
 * its text filled in from the app name. onCreateView inflates the layout into mView, and
 * onActivityCreated then wires up the views that initView looks up in it. Close only dismisses the
 * dialog. Share dismisses it, logs an analytics event and starts a share through ShareHelper. A
 * successful share saves a boolean preference for the current user and sku.
 */
package com.evdanix.qbankbase.view

import android.app.DialogFragment
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import cn.sharesdk.framework.Platform
import com.evdanix.library.duia_utils.SharePreUtil
import com.evdanix.library.share.ShareSdkUtil
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.share.ShareHelper
import com.evdanix.qbankbase.user.UserHelper
import com.trello.rxlifecycle2.LifecycleProvider
import java.util.HashMap

class QbankShareRealDialog : DialogFragment() {
    private var viewCache: HashMap<Any?, Any?>? = null//所有的控件，不需要的时候需要监听清空
    fun clearCache() {
        viewCache?.clear()
    }

    lateinit var mView: View
    lateinit var ivClose: ImageView
    lateinit var tvShare: TextView
    lateinit var tvShareText: TextView

    /**
     * The window feature and background are set before inflating. A null inflater fails at the !!
     * with a NullPointerException.
     */
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window.setBackgroundDrawable(ColorDrawable(0))
        mView = inflater?.inflate(R.layout.qbank_dialog_share_real, container)!!

        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView runs here, after onCreateView, so the lateinit mView is already assigned when
        // it is read.
        initView()
    }

    private fun initView() {
        ivClose = mView.findViewById(R.id.qbank_iv_close) as ImageView
        tvShare = mView.findViewById(R.id.qbank_tv_share) as TextView
        tvShareText = mView.findViewById(R.id.qbank_tv_share_text) as TextView
        val appName = resources.getString(R.string.app_name)
        // The app name is substituted into the placeholder of the share text resource.
        tvShareText.text = String.format(resources.getString(R.string.qbank_share_real_text), appName)
        ivClose.setOnClickListener { dismiss() }
        tvShare.setOnClickListener {
            // The dialog is dismissed before sharing starts, so the share callbacks must not rely
            // on this dialog's views or activity; the preference write uses the application context.
            val appContext = activity.applicationContext
            dismiss()
            com.umeng.analytics.MobclickAgent.onEvent(activity, "qbank_force_share")
            // The host activity must implement LifecycleProvider, or this cast throws
            // ClassCastException.
            ShareHelper.getInstance().share(activity as LifecycleProvider<Any>, activity, object : ShareSdkUtil.ShareSdkBackListener {
                // The preference key joins the user id and sku id, so each user and sku pair gets
                // its own flag.
                override fun shareSdkBackOnComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
                    // 分享成功后记录已分享
                    SharePreUtil.saveBooleanData(appContext, "qbank-setting",
                            "whether_share" + UserHelper.getUserId() + UserHelper.getSkuId(), true)
                }

                // A failed share records nothing, so the flag stays unset.
                override fun shareSdkBackOnError() {}
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }


}
