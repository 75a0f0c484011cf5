/*
 * Shows a one-key login prompt as a bottom sheet. It reads the JSON held in
 * LoginConstants.onekeySYResult to fill in the phone number, a carrier label and a clickable
 * agreement text. Clicks are routed to the LoginView.ISYLoginView callback that is set through
 * setCustomLoginCallback. Each fragment lifecycle callback pushes the matching FragmentEvent into
 * a BehaviorSubject, so RxLifecycle transformers end their subscriptions at the right stage.
 * onCreateView inflates and binds the views, then onActivityCreated wraps the sheet's container in
 * a BottomSheetBehavior, which hiddenDialog and onDismiss later use to hide the sheet.
 */
package duia.duiaapp.login.ui.userlogin.login.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.FragmentEvent
import com.trello.rxlifecycle2.android.RxLifecycleAndroid

import duia.duiaapp.login.R
import duia.duiaapp.login.core.constant.LoginConstants
import duia.duiaapp.login.core.helper.LoginCommonHelper

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import org.json.JSONObject

import unnamed.AppContextHolder
import unnamed.CommonUtils
import unnamed.OnViewClickListener
import unnamed.ToastUtils
import unnamed.ViewClickUtils

/**
 * Implements LifecycleProvider so Rx streams can be tied to this dialog, and OnViewClickListener
 * so ViewClickUtils can deliver clicks to onClick.
 */
open class SYLoginFragmentDialog : BottomSheetDialogFragment(), LifecycleProvider<FragmentEvent>, OnViewClickListener {
    var sy_tv_close: TextView? = null
    var sy_tv_num: TextView? = null
    var sy_tv_channel: TextView? = null
    var sy_tv_onekeyLogin: TextView? = null
    var sy_iv_otherLogin: ImageView? = null
    private var sy_tv_privacy: TextView? = null
    /**
     * 用来识别条款是否被点击
     */
    var sy_privacy_checkbox: CheckBox? = null
    var sy_c_onekeyParent: ConstraintLayout? = null
    var sy_checkbox_rootlayout: RelativeLayout? = null
    /**
     * Set from the JSON "protocolUrl" field in initDataAfterView; optString yields an empty string
     * rather than null when the field is absent.
     */
    var protocolUrl: String? = null
    /**
     * HTML markup built once in initDataAfterView and handed to
     * LoginCommonHelper.interceptHyperLink for the privacy text view.
     */
    var priString: String? = null
    /**
     * Stays null until setCustomLoginCallback is called; every use goes through a safe call or a
     * null check, so clicks without a callback only do their local work.
     */
    var isyLoginView: LoginView.ISYLoginView? = null


    /**
     * Assigned only in onActivityCreated when a view exists; until then hiddenDialog and onDismiss
     * leave the sheet state alone.
     */
    var behavior: BottomSheetBehavior<*>? = null
    /**
     * 隐藏对话框
     */
    fun hiddenDialog() {
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }


    /**
     * A BehaviorSubject replays the latest event to new subscribers, so a transformer created late
     * still sees the current stage.
     */
    private val lifecycleSubject = BehaviorSubject.create<FragmentEvent>()

    override fun lifecycle(): Observable<FragmentEvent> {
        // hide() exposes the events without letting callers push their own events into the
        // subject.
        return lifecycleSubject.hide()
    }

    override fun <T : Any?> bindUntilEvent(event: FragmentEvent): LifecycleTransformer<T> {
        return RxLifecycle.bindUntilEvent<T, FragmentEvent>(lifecycleSubject, event)
    }

    override fun <T : Any?> bindToLifecycle(): LifecycleTransformer<T> {
        // bindFragment ends the stream at the event opposite the latest one; for example, binding
        // after RESUME ends the stream at PAUSE.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject)
    }

    @CallSuper
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        lifecycleSubject.onNext(FragmentEvent.ATTACH)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE)

    }

    /**
     * When no context is attached, the base dialog is used; otherwise a BottomSheetDialog is built
     * with R.style.TransparentBottomSheetStyle.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog
        if (context == null) {
            dialog = super.onCreateDialog(savedInstanceState)
        } else {
            dialog = BottomSheetDialog(context!!, R.style.TransparentBottomSheetStyle)
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = LayoutInflater.from(context).inflate(R.layout.fragment_sy_onekey_login, container, false)
        sy_c_onekeyParent = contentView.findViewById(R.id.sy_c_onekeyParent)
        // Sets a fixed height of 370 dp converted to pixels, so a density of 3.0 gives 1110 px;
        // the width of -1 is MATCH_PARENT.
        val params1 = CoordinatorLayout.LayoutParams(-1, (370 * context!!.resources.displayMetrics.density).toInt())
        contentView.layoutParams = params1
        // Both the activity window and the dialog window use SOFT_INPUT_ADJUST_NOTHING, so a
        // keyboard does not resize or shift the sheet.
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        if (dialog!!.window != null) {
            dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
        // All view lookups finish before initDataAfterView runs, because that method writes text
        // into these fields and attaches listeners to them.
        initView(contentView!!)

        return contentView
    }


    private fun initView(contentView: View) {

        sy_tv_close = contentView.findViewById(R.id.sy_tv_close)
        sy_tv_num = contentView.findViewById(R.id.sy_tv_num)
        sy_tv_onekeyLogin = contentView.findViewById(R.id.sy_tv_onekeyLogin)
        sy_iv_otherLogin = contentView.findViewById(R.id.sy_iv_otherLogin)
        sy_privacy_checkbox = contentView.findViewById(R.id.sy_privacy_checkbox)
        sy_checkbox_rootlayout = contentView.findViewById(R.id.sy_checkbox_rootlayout)
        sy_tv_privacy = contentView.findViewById(R.id.sy_tv_privacy)
        sy_tv_channel = contentView.findViewById(R.id.sy_tv_channel)

        initDataAfterView()

    }

    @SuppressLint("SetTextI18n")
    private fun initDataAfterView() {
        try {
            Log.e("LoginActivity", ">>>>>>>>>>>>>>>>>>>>>>>>>>>" + LoginConstants.onekeySYResult)
            // If the JSON fails to parse, or the privacy view is missing, control jumps to the
            // catch and remaining text is left unset; the click listeners after the try are still
            // attached.
            val jsonObject = JSONObject(LoginConstants.onekeySYResult)
            var number = jsonObject.optString("number")
            var protocolName = jsonObject.optString("protocolName")
            protocolUrl = jsonObject.optString("protocolUrl")

            // Nested font tags take their colors from resources. The first link uses protocolUrl
            // and the protocolName as received, because the carrier relabelling below happens only
            // after this string is built.
            priString = ("<font color=" + resources.getColor(R.color.cl_onekey_basePrivacy)
                    + ">"
                    + "登录即表同意"
                    + "<font color=" + resources.getColor(R.color.cl_onekey_logintextcolor)
                    + "><a href= " + protocolUrl + ">" + protocolName + "</a ></font>"
                    + "以及"
                    + "<font color=" + resources.getColor(R.color.cl_onekey_logintextcolor)
                    + "><a href=\"https://list.site.example/userAgreement\">" + "用户注册协议" + "</a ></font>"
                    + "和"
                    + "<font color=" + resources.getColor(R.color.cl_onekey_logintextcolor)
                    + "><a href=\"https://list.site.example/policy\">" + "隐私条款" + "</a ></font>"
                    + "                  </font>")

            // The keyword checks run in order, and the first match wins; an unmatched name is
            // shown as received. Only the sy_tv_channel label is affected.
            if (protocolName.contains("联通")){
                protocolName="中国联通提供认证服务"
            }else if(protocolName.contains("天翼") || protocolName.contains("电信")){
                protocolName ="天翼账号提供认证服务"
            }else if(protocolName.contains("移动")){
                protocolName="中国移动提供认证服务"
            }


            sy_tv_num?.text = number
            sy_tv_channel?.text =  protocolName
            // A null sy_tv_privacy or priString throws here, and the exception is caught below.
            LoginCommonHelper.interceptHyperLink(sy_tv_privacy!!, priString!!)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The close button is registered with setOnClickListener, while the other three views go
        // through noFastClicks; all four clicks reach onClick.
        ViewClickUtils.setOnClickListener(sy_tv_close, this)
        ViewClickUtils.noFastClicks(sy_tv_onekeyLogin, this)
        ViewClickUtils.noFastClicks(sy_checkbox_rootlayout, this)
        ViewClickUtils.noFastClicks(sy_iv_otherLogin, this)
    }


    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW)
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(FragmentEvent.START)
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(FragmentEvent.RESUME)
    }

    @CallSuper
    override fun onPause() {
        // Teardown events are emitted before the super call, so bound streams stop before the
        // fragment leaves its current state.
        lifecycleSubject.onNext(FragmentEvent.PAUSE)
        super.onPause()
    }

    @CallSuper
    override fun onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP)
        super.onStop()
    }

    @CallSuper
    override fun onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW)
        super.onDestroyView()
    }

    @CallSuper
    override fun onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY)
        super.onDestroy()

    }

    @CallSuper
    override fun onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH)
        super.onDetach()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // view is null when onCreateView produced nothing; in that case no behavior or key
        // handling is set up, and only the dismiss listener is attached.
        if (view != null) {
            // BottomSheetBehavior.from needs the sheet container, which is the parent of the
            // inflated content view.
            val parent = view!!.parent as View
            behavior = BottomSheetBehavior.from(parent)
            // The 400 dp peek height exceeds the 370 dp content height, so the collapsed state
            // shows the whole layout; at a density of 2.0 this is 800 px.
            behavior?.peekHeight = (400 * context!!.resources.displayMetrics.density).toInt()
            dialog!!.setCanceledOnTouchOutside(false)
            // The back key asks the host activity to finish, then returns false so the dialog
            // still applies its default key handling.
            this.dialog!!.setOnKeyListener { dialog, keyCode, event ->
                if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
                    activity?.finish()
                }
                false
            }
            behavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    Log.d("BottomSheet", "newState=$newState")
                    // Any drag is forced back to collapsed, so the user cannot drag the sheet away
                    // or expand it.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    }

                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    Log.d("BottomSheet", "onSlide=$slideOffset")
                }

            })
        }
        // Registers this fragment for dismissal, so onDismiss below runs and hides the sheet.
        dialog!!.setOnDismissListener(this)
    }



    override fun onDismiss(dialog: DialogInterface) {
        // super.onDismiss lets the DialogFragment base remove itself, and the sheet is then hidden
        // if a behavior was set up.
        super.onDismiss(dialog)
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }
    fun setCustomLoginCallback(loginCallback: LoginView.ISYLoginView?) {
        isyLoginView = loginCallback
    }


    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.sy_tv_close) {
            //关闭当前弹窗
            dismissAllowingStateLoss()
            isyLoginView?.finish()
        } else if (id == R.id.sy_tv_onekeyLogin) {//一键登录
            if (doCustomBefore()) {
                isyLoginView?.onekeyLogin()
            }

        } else if (id == R.id.sy_iv_otherLogin) {//其他方式登录
            isyLoginView?.otherLogin()

        } else if (id == R.id.sy_checkbox_rootlayout) {
            // Tapping the row around the checkbox toggles it; this checked state is what
            // doCustomBefore reads before a one-key login.
            sy_privacy_checkbox!!.isChecked = !sy_privacy_checkbox!!.isChecked

        }
    }


    /**
     * 点击一键登录之前，检测网络和checkbox选中情况
     */
    private fun doCustomBefore(): Boolean {
        // The checks run in order, so with no network only the toast appears and the privacy box
        // is not consulted.
        if (!CommonUtils.hasNetWorkConection()) {
            ToastUtils.showCenterMessage(AppContextHolder.context().getString(R.string.toast_d_login_nonetwork))
            return false
        }

        // An unticked box hands control to loginWithoutPrivacyAgree and returns false, so
        // onekeyLogin is not called.
        if (!sy_privacy_checkbox!!.isChecked) {
            if (isyLoginView != null) {
                isyLoginView!!.loginWithoutPrivacyAgree()
            }
            return false
        }

        return true
    }


    /**
     * 设置控件是否可以点击
     *
     * @param enable   是否可以点击
     * @param textview 视图
     */
    private fun setClickable(enable: Boolean, vararg textview: TextView) {
        // Applies the same flag to each given view; an empty argument list changes nothing.
        for (tv in textview)
            tv.isClickable = enable
    }

    /**
     * 设置控件是否被选中
     *
     * @param enable   是否被选中
     * @param textview 视图
     */
    private fun setSelected(enable: Boolean, vararg textview: TextView) {
        for (tv in textview)
            tv.isSelected = enable
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Pending transactions run first so a just-committed add with this tag is visible to the
        // check below.
        manager.executePendingTransactions()
        // Returns early when the fragment is already added or another fragment holds this tag, so
        // repeated calls never stack a second sheet.
        if (isAdded || manager.findFragmentByTag(tag) != null) {
            return
        }
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // commitAllowingStateLoss lets show run even after the host has saved its state, at the
        // cost that the add may be lost on restore.
        ft.commitAllowingStateLoss()
    }

}
