/*
 * Holds process-wide user state in a singleton and builds the intent that opens the login screen.
 * The mutable fields are plain globals with no synchronization, so whatever sets them must do so
 * before readers such as CRMUserId run, and POST_PERSON_UID throws if read before it is first
 * assigned. startDuiaLoginActivity only forwards to startDuiaLoginActivityWithBundle, which packs
 * scene, position and the current SKU into one bundle stored under the "scheme" extra.
 */
package com.evdanix.duiba.base_core.global.config

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import duia.duiaapp.login.core.helper.PerfectWeixinHelper
import duia.duiaapp.login.ui.userlogin.login.view.LoginActivity
import kotlin.properties.Delegates
import androidx.core.os.bundleOf

/**
 * description : 用户的帮助类
 */
object UserHelper {

    /**
     * 用户id
     */
    var USERID = -1
    /**
     * 密码
     */
    var PASSWORD = ""

    /**
     * 是否有ocr使用权限
     */
    var OCR_ALLOW = false

    /**
     * 用户uid
     */
    var POST_PERSON_UID by Delegates.notNull<Long>()

    /**
     * 是否是无限制vip
     */
    var USER_IS_SKUVIP = false

    /**
     * 用户的CRM用户id，用户id为0时返回"-1"
     */
    val CRMUserId: String
        get() {
            // Only zero is mapped explicitly; the initial -1 also comes out as "-1" through
            // toString, and any other id is returned as its decimal text.
            if (0 == USERID) {
                return "-1"
            }
            return USERID.toString()
        }

    /**
     * 用户的微信，防止空串，空返回"-1"
     * get直接取
     */
    val userWeiXin: String
        get() {
            var weixin: String? = PerfectWeixinHelper.getWeixin()
            // isEmpty is true for both null and "", so the !! below cannot fail.
            weixin = if (TextUtils.isEmpty(weixin)) "-1" else weixin
            return weixin!!
        }


    /**
     * 启动登录 重载方法一 第一个参数为上下文对象
     *
     * @param context
     */
    fun startDuiaLoginActivity(
        context: Context,
        crmScene: String = "other",
        crmPosition: String = "r_other",
        bundle: Bundle? = null
    ) {
        startDuiaLoginActivityWithBundle(context, crmScene, crmPosition, bundle)
    }

    /**
     * 启动登录方法
     *
     * @param context
     */
    fun startDuiaLoginActivityWithBundle(
        context: Context,
        crmScene: String = "other",
        crmPosition: String = "r_other",
        loginExtraBundle: Bundle? = null
    ) {
        val intent = Intent(context, LoginActivity::class.java)
        // Starting an activity from a non-activity context such as the application context needs
        // NEW_TASK, otherwise startActivity throws.
        if (context !is Activity) {
            // 如果context不是activity 需要添加NEW_TASk的部分
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        (loginExtraBundle ?: bundleOf()).also {
            // Custom values are kept only when both differ from the defaults; for example, scene
            // "home" with position "r_other" is reset to other and r_other.
            when {
                (crmScene != "other" && crmPosition != "r_other") -> {
                    it.putString("scene", crmScene)
                    it.putString("position", crmPosition)
                }
                else -> {
                    it.putString("scene", "other")
                    it.putString("position", "r_other")
                }   //默认使用other
            }

            it.putInt("sku", SkuHelper.SKU_ID_CURRENT)

            // A caller-supplied bundle is changed in place and nested whole under "scheme", not
            // merged into the intent's own extras.
            intent.putExtra("scheme", it)
        }
        context.startActivity(intent)
    }

}
