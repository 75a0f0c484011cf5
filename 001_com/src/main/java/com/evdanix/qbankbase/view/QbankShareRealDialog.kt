/*
 * Shows a share prompt whose text includes the app name, with a close icon and a share button.
 * Tapping share dismisses the dialog, logs an analytics event and starts a share through
 * ShareHelper. Only a completed share writes a boolean preference keyed by the current paper type
 * ids; errors are ignored. The views are looked up in onActivityCreated, after onCreateView has
 * inflated the layout.
 */
package com.evdanix.qbankbase.view

import android.app.DialogFragment
import android.graphics.Color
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
import com.evdanix.qbankbase.config.PaperTypes
import com.evdanix.qbankbase.utils.ShareHelper
import com.trello.rxlifecycle2.LifecycleProvider
import java.util.HashMap

class QbankShareRealDialog:DialogFragment(){
    private var viewCache:HashMap<Any,Any>?=null
    lateinit var dialogView:View
    lateinit var ivClose:ImageView
    lateinit var tvShare:TextView
    lateinit var tvShareText:TextView
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(true)
        dialogView = inflater?.inflate(R.layout.qbank_dialog_share_real,container)!!
        return dialogView
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        ivClose = dialogView.findViewById(R.id.qbank_iv_close)
        tvShare = dialogView.findViewById(R.id.qbank_tv_share)
        tvShareText = dialogView.findViewById(R.id.qbank_tv_share_text)
        val appName = resources.getString(R.string.app_name)
        // The app name is substituted into the qbank_share_real_text template through
        // String.format.
        val text = String.format(resources.getString(R.string.qbank_share_real_text),appName)
        tvShareText.text = text
        ivClose.setOnClickListener { dismiss() }
        tvShare.setOnClickListener {
            // The dialog is dismissed before sharing starts; the callback below uses the
            // application context captured here for the preference write.
            val appContext = activity.applicationContext
            dismiss()
            com.umeng.analytics.MobclickAgent.onEvent(activity,"qbank_force_share")
            // The host activity must implement LifecycleProvider, or this cast throws
            // ClassCastException when share is tapped. The same activity is also passed as the
            // plain third argument.
            ShareHelper.getInstance().share(activity as LifecycleProvider<Any>,"SHARE_SOURCE_QBANK_REAL_FORCE", activity, object : ShareSdkUtil.ShareSdkBackListener {
                override fun shareSdkBackOnComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
                    // The key joins "whether_share" with both type ids. For example, primary 3 and
                    // secondary 7 give "whether_share37", so each type pair gets its own flag in
                    // the "qbank-setting" store.
                    SharePreUtil.saveBooleanData(appContext, "qbank-setting", "whether_share${PaperTypes.getPrimaryTypeId()}${PaperTypes.getSecondaryTypeId()}", true)
                }

                // A failed share writes nothing, so the flag changes only when a share completes.
                override fun shareSdkBackOnError() {
                }

            })
        }
    }
    fun clearCache(){
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
