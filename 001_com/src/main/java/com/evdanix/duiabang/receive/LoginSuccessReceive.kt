/*
 * Reacts to the login-success broadcast in several steps. It copies the logged-in user into
 * UserHelper, announces the login over EventBus and RxBus2, and updates analytics and the video
 * SDK. It then routes the user: first to the recruit page or resume screen taken from
 * LoginIntentHelper's bundle. Next comes either the fast-login jump to MainActivity, which returns
 * early, or the wap book-shop jump driven by the intent's "scheme" bundle. Last is the free-rule
 * goods or book detail. When no login token exists, the book-shop jump is handed to
 * LoginTokenCallback and waits until handleLoginToken succeeds.
 */
package com.evdanix.duiabang.receive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.evdanix.bang.entity.bean.LoginSuccessBean
import com.evdanix.bang.entity.event.LoginEvent
import com.evdanix.bang.entity.event.UmengEvent
import com.evdanix.bang.utils.AppUtils
import com.evdanix.bang.utils.CareWxMiniUtils
import com.evdanix.bang.utils.ShareUtil
import com.evdanix.duiabang.mainpage.MainActivity
import com.evdanix.duiba.base_core.broadcast.LoginSucessBroadCastConfig
import com.evdanix.duiba.base_core.eventbus.LoginFirstSuccessEvent
import com.evdanix.duiba.base_core.eventbus.LoginSuccessEvent
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.guide.event.GuideShowLoginEvent
import com.evdanix.guide.event.LoginTypeEvent
import com.evdanix.recruit.api.ReuseRecruitApi
import com.evdanix.recruit.ui.resume.view.ResumeActivity
import com.evdanix.specialarea.model.bean.UserBean
import com.evdanix.videotransfer.VideoTransferHelper
import com.umeng.analytics.MobclickAgent
import duia.duiaapp.login.core.constant.LoginConstants
import duia.duiaapp.login.core.helper.LoginIntentHelper
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import org.greenrobot.eventbus.EventBus
import pay.freelogin.WapJumpUtils
import unnamed.LoginSuccessHandler
import unnamed.RecruitHelper
import unnamed.RxBus2
import unnamed.UserInfoHelper
import unnamed.VideoSdk

/**
 * 登錄成功廣播
 */
class LoginSuccessReceive : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Everything up to the free-rule block runs only for the LOGIN_SUCESS action; the
        // free-rule block at the end sits outside this check and runs for any delivered action.
        if (LoginSucessBroadCastConfig.LOGIN_SUCESS == intent.action) {
            // UserHelper is filled first so that isVipSku, read further down for VideoSdk.setVip,
            // reflects this login. A null userInfo gives an empty PASSWORD.
            UserHelper.USERID = LoginUserInfoHelper.getInstance().userId
            UserHelper.PASSWORD = LoginUserInfoHelper.getInstance().userInfo?.password ?: ""
            UserHelper.USER_IS_SKUVIP = LoginUserInfoHelper.getInstance().isVipSku(SkuHelper.SKU_ID_CURRENT.toLong())
            Log.e("AAA", LoginUserInfoHelper.getInstance().userInfo.toString())
            EventBus.getDefault().post(LoginSuccessEvent())

            // The same success is posted twice on RxBus2, once as a LoginSuccessBean and once as a
            // plain string, so subscribers of either type are reached.
            RxBus2.getDefault().post(LoginSuccessBean("登录成功"))
            RxBus2.getDefault().post("登录成功")
                EventBus.getDefault().post(LoginEvent(1))


            // LoginFirstSuccessEvent is posted in addition only when the login came from
            // registration.
            if (LoginConstants.is_register_login){
                EventBus.getDefault().post(LoginFirstSuccessEvent())
            }

            LoginSuccessHandler().onLoginSuccess(context)
            // 友盟登录统计
            MobclickAgent.onEvent(context, "Login")
            val userId = LoginUserInfoHelper.getInstance().userId
            val userName = LoginUserInfoHelper.getInstance().userInfo.username
            val userPicUrl = LoginUserInfoHelper.getInstance().userInfo.picUrl
            val isVipSku = UserHelper.USER_IS_SKUVIP
            VideoSdk.setUser(UserBean(userId, userName, userPicUrl))
            VideoSdk.setVip(isVipSku)
            VideoSdk.setSku(SkuHelper.SKU_ID_CURRENT)
            //跳转招聘
            jumpToRecruit(context)
            //实时更新历史记录
            VideoTransferHelper.getInstance().uploadVideoHistory()
            VideoTransferHelper.getInstance().downloadVideoHistory(null)

            //快速登录：跳转首页并禁止引导登录弹窗
            if (intent.getBundleExtra("scheme") != null && intent.getBundleExtra("scheme")?.getString("sjjFastLogin") != null&&intent.getBundleExtra("scheme")?.getString("sjjFastLogin") == "sjjFastLogin") {
                // Reached only when the scheme bundle's "sjjFastLogin" value is exactly
                // "sjjFastLogin".
                AppUtils.setEveryDayStartNumber(context,UserInfoHelper.getUserId().toString())
                val intent = Intent(Intent(context.applicationContext, MainActivity::class.java))
                // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
                // activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
                EventBus.getDefault().post(GuideShowLoginEvent(GuideShowLoginEvent.GuideShowLoginType.FORBID_SHOW))
                EventBus.getDefault().post(LoginTypeEvent(1))
                // Records POP_UP8_BUTTON when the stored "is_one_key_login" flag is true,
                // otherwise POP_UP9_BUTTON.
                MobclickAgent.onEvent(context,if (ShareUtil.getBooleanData(context,"is_one_key_login",false)) UmengEvent.POP_UP8_BUTTON else UmengEvent.POP_UP9_BUTTON)
                CareWxMiniUtils.jumpCareWxMini(context)
                // Returning here also skips the wap jump and the free-rule jump below.
                return
            }
            //用户登录成功后要看是否有wap登录的数据，网课等的数据
            if (intent.getBundleExtra("scheme")?.getBoolean("wapLogin") == true) {
                Log.d("登录成功", intent.getBundleExtra("scheme").toString())
                var flashSaleId =
                    intent.getBundleExtra("scheme")?.getString("flashSaleId")
                // A missing or empty flashSaleId falls back to "0".
                if (flashSaleId == null || TextUtils.isEmpty(flashSaleId))
                    flashSaleId = "0"
                // Example: a scheme bundle with wapLogin true and only skuId set yields
                // flashSaleId "0", tabType 0 (the getInt default) and bookShop -1. These are
                // passed to jumpToBookShop with source "other".
                val tabType = intent.getBundleExtra("scheme")?.getInt("tabType")
                val skuId = intent.getBundleExtra("scheme")?.getString("skuId")
                val urlType = intent.getBundleExtra("scheme")?.getString("urlType")
                val bookShop = intent.getBundleExtra("scheme")?.getInt("bookShop", -1)
                val loginToken = UserInfoHelper.getLoginToken()
                //如果没有token，就先重新获取token
                if (loginToken == null || TextUtils.isEmpty(loginToken)) {
                    // Without a token, the jump waits for handleLoginToken; the callback carries
                    // the scheme values already read here.
                    LoginUserInfoHelper.handleLoginToken(
                        LoginTokenCallback(tabType, bookShop, context, skuId, urlType, flashSaleId))
                } else {
                    // tabType and bookShop are null only when the scheme bundle is missing, so the
                    // jump needs that bundle.
                    if (tabType != null && bookShop != null) {
                        WapJumpUtils.jumpToBookShop(
                            context,
                            skuId,
                            "other",
                            urlType,
                            flashSaleId,
                            tabType,
                            bookShop
                        )
                    }
                }
            }
        }
        //登录成功后 免费规则变量的链接跳转
        val isbookpay = LoginIntentHelper.getInstance().getBundle()?.getBoolean("isBookPay", false)
        // If LoginIntentHelper has no bundle, commandId is null and the jump is skipped. With a
        // bundle, getBoolean returns a non-null value, so isbookpay!! holds whenever this branch
        // runs.
        val commandId = LoginIntentHelper.getInstance().getBundle()?.getString("commodityid", "")
        if (!TextUtils.isEmpty(commandId)) {
            handleLoginFree(context, commandId!!, isbookpay!!)
        }
    }

    /**
     * "isBookPay" true opens the book detail, otherwise the goods detail; both get an empty third
     * argument.
     */
    private fun handleLoginFree(context: Context, commanId: String, isbookpay: Boolean) {
        if (isbookpay) {
            WapJumpUtils.jumpToBookDetail(context, commanId, "");
        } else {
            WapJumpUtils.jumpToGoodsDetail(context, commanId, "");
        }
    }

    /**
     * Keeps the scheme values read in onReceive so the book-shop jump can run once a token has
     * been fetched. It applies the same null check on tabType and bookShop as the direct path.
     */
    class LoginTokenCallback(
        private val tabType: Int?,
        private val bookShop: Int?,
        private val context: Context,
        private val skuId: String?,
        private val urlType: String?,
        private val flashSaleId: String
    ) : LoginUserInfoHelper.SuccessLoginTokenCallback {
        override fun okLoginTokenCallback() {
            if (tabType != null && bookShop != null) {
                WapJumpUtils.jumpToBookShop(
                    context,
                    skuId,
                    "other",
                    urlType,
                    flashSaleId,
                    tabType,
                    bookShop
                )
            }

        }

        /**
         * A failed token fetch only logs; no jump follows.
         */
        override fun faileLoginTokenCallback(errorCode: Int) {
            Log.e("LoginReceiver", "获取token失败")
        }
    }

    /**
     * Requests resume progress before choosing a target. It then prefers the job-detail page when
     * "sid" is set and falls back to ResumeActivity when "resume_from_recruit" is set.
     */
    private fun jumpToRecruit(context: Context) {
        //简历接口调用
        ReuseRecruitApi.getResumeProgress(null)
        if (LoginIntentHelper.getInstance().getBundle().getString("sid", "")
                .isNotEmpty() ){
            val intent = Intent(context.packageName, Uri.parse("jump://zhaopin_webview:8888"))
                .putExtra("url", RecruitHelper.jumpToJobDetail(LoginIntentHelper.getInstance().getBundle().getString("sid")))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The intent is started only when some activity resolves it, so an unmatched intent is
            // dropped instead of throwing ActivityNotFoundException.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        }else {
            if (LoginIntentHelper.getInstance().getBundle().getString("resume_from_recruit", "").isNotEmpty()){
                // Like the fast-login jump, this needs FLAG_ACTIVITY_NEW_TASK because it starts
                // from the receiver's context.
                val intent = Intent(Intent(context.applicationContext, ResumeActivity::class.java))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }
}
