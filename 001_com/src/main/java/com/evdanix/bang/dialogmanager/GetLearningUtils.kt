package com.evdanix.bang.dialogmanager

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.evdanix.bang.app.Injection
import com.evdanix.bang.data.BangRepository
import com.evdanix.bang.entity.event.UmengEvent
import com.evdanix.bang.utils.AppJumpUtils
import com.evdanix.bang.utils.AppUtils
import com.evdanix.puwmanager.DuiaManagedPuwObj
import com.evdanix.puwmanager.PuwManager
import com.evdanix.puwmanager.PuwPriority
import com.evdanix.qbank_transfer.QbankTransferHelper
import com.google.gson.Gson
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import unnamed.ConfigFacade

/**
 * Decides whether to show a WeChat follow-up popup and hands it to the shared PuwManager queue.
 * showLearningDialog sends the user's mobile number, platform and app type, RSA-encrypted, to the
 * repository. When the server replies false, it calls showDialogANotRequest, which picks the
 * dialog type and registers it under its class simple name. hideDialog removes a dialog by that
 * same name, so shown dialogs and their close calls must agree on the tag. All results are handled
 * on the Android main thread.
 */
object GetLearningUtils {
    val bangRepository: BangRepository by lazy {
        Injection.provideBangRepository()
    }

    var disposable: Disposable? = null

    /**
     * The tag must match the one used when the dialog was added, which is the dialog class's
     * simpleName.
     */
    fun hideDialog(tag: String) {
        /**
         * 从统一弹框管理器中移除指定tag的dialogfragment
         */
        PuwManager.getInstance().removeDialogFragment(tag, true)
    }

    /**
     * 不请求接口，直接展示
     * context 上下文
     * keyEvent，ButtonEvent 统计
     */

    fun showDialogANotRequest(context: Context, keyEvent: String, buttonEvent: String) {
        // The manager comes from the context when it is an AppCompatActivity, otherwise from the
        // current activity; if neither gives a FragmentActivity, nothing is shown.
        val manager: FragmentManager?
        manager = if (context is AppCompatActivity) {
            context.supportFragmentManager
        } else {
            val currentActivity = AppJumpUtils.getCurrentActivity()
            if (currentActivity is FragmentActivity) {
                currentActivity.supportFragmentManager
            } else {
                null
            }
        }
        Log.v("tankuang", "manager：$manager")
        // Nothing is queued without a manager; otherwise the dialog is added with notification
        // importance and may be displayed anywhere.
        if (manager != null) {
            val fragment: DialogFragment
            // Only the Pop_up11 event pair selects LivingWeChatDialog; every other pair gets
            // GetLearningDialog.
            fragment = if (keyEvent == UmengEvent.Pop_up11_pv && buttonEvent == UmengEvent.Pop_up11_button) {
                LivingWeChatDialog.newInstence(keyEvent, buttonEvent)
            } else {
                // For the POP_UP2 pair, a landscape screen is switched to portrait before the
                // dialog is queued.
                if (keyEvent == UmengEvent.POP_UP2_PV && buttonEvent == UmengEvent.POP_UP2_BUTTON && context.getResources().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    (if (context is AppCompatActivity) context else AppJumpUtils.getCurrentActivity()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                }
                GetLearningDialog.newInstance(keyEvent, buttonEvent)
            }
            //========  统一调用PuwManager add ====================================================
            PuwManager.getInstance()
                .add(manager,
                    fragment,
                    fragment.javaClass.simpleName,
                    PuwPriority.IMPORTANCE_NOTIFY.getmPriority(),
                    DuiaManagedPuwObj.PuwDisplaySpace.ANY_WHERE)
        }
    }

    /**
     * 启动弹窗
     */
    fun showLearningDialog(context: Context, keyEvent: String, buttonEvent: String) {
        //请求接口，如果标记为true则不显示
        val params = HashMap<String, Any>()
        val mobild = LoginUserInfoHelper.getInstance().userMobile
        params["mobile"] = mobild
        params["platform"] = 1
        params["appType"] = ConfigFacade.getAppType()
        // The params map is serialised to JSON, encrypted by AppUtils with the embedded RSA public
        // key, then URL-encoded as UTF-8 before being passed to the repository.
        val s = AppUtils.encryptWithRSA(Gson().toJson(params), "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCJGTIkIs1Xb5IWZzIwKSEVXwIYUkcOF29TSGNyWwaMLvm83KPcE5CTkUMa7uW3L47TqEt6M6hdqzMCYauxHzOGHjxFWhz1vuZnjC2liLLYcS3m+8Hb7sTaf+oVljf4reE18wcHku0ZRvh/ZG0xLOXBl2BfycM9TCz0M0pv0XScAwIDAQAB")
        val urlParms = URLEncoder.encode(s, StandardCharsets.UTF_8.toString())
        // The request runs on the io scheduler along with the current time, and its reply is
        // handled on the main thread, where fragment work is allowed; errors are only logged, so a
        // failed request shows nothing.
        disposable = bangRepository.getUserAddWxNew(urlParms, System.currentTimeMillis())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ wxun ->
                if (wxun.code == 200) {
                    // Only a 200 code is acted on, and data must then be non-null. A false value
                    // shows the dialog if both event names are non-empty; a true value calls
                    // gotoLNZT instead, but only for the POP_UP1 pair.
                    if (!wxun.data!!) {
                        //不为true则展示,keyEvent, ButtonEvent统计行为
                        if (keyEvent != "" && buttonEvent != "") {
                            showDialogANotRequest(context, keyEvent, buttonEvent)
                        }
                    } else {
                        if (UmengEvent.POP_UP1_PV == keyEvent && UmengEvent.POP_UP1_BUTTON == buttonEvent) {
                            QbankTransferHelper.getInstance().gotoLNZT()
                        }
                    }
                    // The field is cleared only after a 200 reply; other codes and errors leave
                    // the last subscription in place.
                    disposable = null
                }
            }, { e ->
                Log.e("tankuang", "getUserAddWxNew failed", e)
            })
    }
}
