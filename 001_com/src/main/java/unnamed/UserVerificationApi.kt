/*
 * Wraps the forum and classroom endpoints for phone verification before posting. The four
 * fragment-based calls run on a new thread, deliver on the main thread and are bound through
 * RxLifecycle to the given fragment's lifecycle. sendPicIsValidationPhoneNo has no lifecycle
 * binding and stores its answer in the companion fields through SendPicValidationObserver, so
 * those fields hold the answer only once the fetched flag is true.
 */
package unnamed

import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import com.evdanix.duiba.luntan.http.ForumHttpServer
import com.evdanix.duiba.luntan.sendtopic.entity.getUserInfo
import com.evdanix.duiba.luntan.sendtopic.entity.getVerifyCode
import com.trello.rxlifecycle2.components.support.RxFragment
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserVerificationApi {

    /**
     * Process-wide state shared by every instance. SendPicValidationObserver writes these fields
     * on success, so VALIDATA_MOBILE stays 0 until such a request succeeds.
     */
    companion object {
        /**
         * 是否需要手机验证
         */
        var VALIDATA_MOBILE = 0
        /**
         * 是否已经获取过发帖是否需要短信验证接口
         * true       已经获取
         * false      没有获取
         */
        var SEND_PIC_ALREADY_ACCESS_IS_VALIDATION_PHONE = false
    }

    fun updateUserInfo(context: RxFragment, observer: ApiObserver<BaseModle<String>>) {
        // Updates the current user, identified by UserHelper.USERID, with mobileConfirm set to 1.
        ForumHttpServer.getKeTangHttpApi().updateUserInfo(UserHelper.USERID, mobileConfirm = 1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindToLifecycle())
                .subscribe(observer)
    }

    fun getUserInfo(context: RxFragment, observer: ApiObserver<BaseModle<getUserInfo>>) {
        ForumHttpServer.getKeTangHttpApi().getUserInfo(UserHelper.USERID)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindToLifecycle())
                .subscribe(observer)
    }

    fun sendVerifyCode(context: RxFragment, observer: ApiObserver<BaseModle<getVerifyCode>>) {
        // Uses the logged-in user's mobile number; if there is no user info, an empty string is
        // sent rather than the call failing locally.
        ForumHttpServer.getKeTangHttpApi().sendVerifyCode(
            LoginUserInfoHelper.getInstance().userInfo?.mobile ?: "",
            2,
            7
        )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindToLifecycle())
                .subscribe(observer)
    }

    /**
     * Checks the code against the same mobile number that sendVerifyCode uses, with the same final
     * argument 7.
     */
    fun checkVerifyCode(context: RxFragment, observer: ApiObserver<BaseModleNoinfo>, code: String) {
        ForumHttpServer.getKeTangHttpApi().checkVerifyCode(
            LoginUserInfoHelper.getInstance().userInfo?.mobile ?: "",
            code,
            7
        )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindToLifecycle())
                .subscribe(observer)
    }

    /**
     * 发帖是否需要短信验证接口
     */
    fun sendPicIsValidationPhoneNo(
        groupId: Int,
        onSuccess: (() -> Unit)? = null,
        onFailure: (() -> Unit)? = null
    ) {
        ForumHttpServer.getForumHttpApi().sendPicIsValidationPhoneNo(groupId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SendPicValidationObserver(onSuccess, onFailure))
    }
}
