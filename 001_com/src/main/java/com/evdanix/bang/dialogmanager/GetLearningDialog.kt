package com.evdanix.bang.dialogmanager

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.evdanix.bang.R
import com.evdanix.bang.app.Injection
import com.evdanix.bang.data.BangRepository
import com.evdanix.bang.entity.event.UmengEvent
import com.evdanix.bang.utils.CareWxMiniUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.disposables.Disposable

/**
 * Shows a dialog that cannot be cancelled, records analytics events, and opens a WeChat mini
 * program through CareWxMiniUtils when its image is tapped. newInstance stores two event names in
 * the arguments. onViewCreated reads them back, sends the page-view event at once and sends the
 * button event on each image tap. Closing goes through GetLearningUtils.hideDialog, so the shared
 * popup manager, not the fragment itself, removes the dialog.
 */
class GetLearningDialog : DialogFragment() {
    val bangRepository: BangRepository by lazy {
        Injection.provideBangRepository()
    }

    var disposable: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_get_learning, container, false)
        //设置点击外部之外无法取消
        dialog!!.setCanceledOnTouchOutside(false)
        //设置不可以取消(点击返回键无法返回)
        dialog!!.setOnKeyListener { _, keyCode, _ -> if (keyCode == KeyEvent.KEYCODE_BACK) {
            return@setOnKeyListener true
        } else {
            return@setOnKeyListener false
        } }
        //设置背景透明
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(0))
        return view
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Either argument may be missing, in which case the matching event is simply not sent.
        val keyEvent = arguments?.getString(ket_event)
        val buttonEvent = arguments?.getString(button_event)
        if (keyEvent != null) {
            MobclickAgent.onEvent(requireContext(), keyEvent)
        }

        view.findViewById<View>(R.id.learning_img).setOnClickListener {
            if (buttonEvent != null) {
                MobclickAgent.onEvent(requireContext(), buttonEvent)
            }
            //跳转到微信小程序
            CareWxMiniUtils.jumpCareWxMini(requireContext())
            //判断是否为注册弹出时间，关闭行为不一样
            if (keyEvent != UmengEvent.POP_UP2_PV && keyEvent != UmengEvent.POP_UP3_PV) {
                // After a tap, the dialog stays open for the two registration popup events and is
                // removed for every other key event.
                GetLearningUtils.hideDialog(GetLearningDialog::class.java.simpleName)
            }
        }
        //关闭按钮
        view.findViewById<View>(R.id.img_close).setOnClickListener { GetLearningUtils.hideDialog(GetLearningDialog::class.java.simpleName) }
    }

    companion object {
        /**
         * Bundle keys; the same names are written in newInstance and read in onViewCreated.
         */
        private const val ket_event = "ket_event"
        private const val button_event = "button_event"
        /**
         * Arguments are kept when the fragment is re-created, which is why the events travel in a
         * Bundle rather than in fields.
         */
        fun newInstance(keyEvent: String, buttonEvent: String): GetLearningDialog {
            val bundle = Bundle()
            bundle.putString(ket_event, keyEvent)
            bundle.putString(button_event, buttonEvent)
            val fragment = GetLearningDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

}
