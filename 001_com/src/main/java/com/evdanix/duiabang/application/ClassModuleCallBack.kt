/*
 * Supplies the class module's host callback with app-specific answers. These cover which sku
 * features exist, where navigation leads (question bank, video list, integral center, WeChat
 * reminders), and how roll-card or name changes are written into the logged-in user. Most feature
 * checks ignore skuId and return constants. Sku data comes from MemberInfoFacade and user data
 * from UserInfoHelper and LoginUserInfoHelper. The video page receives sku details only if
 * skuInfoEntity has been set before jumpToVideoList is called.
 */
package com.evdanix.duiabang.application

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import com.evdanix.duiba.teacherCard.R
import com.evdanix.module_frame.ai_class.AudioAllBean
import com.evdanix.module_frame.ai_class.ClassListBean
import com.evdanix.module_frame.ai_class.CustomHomeCallBack
import com.evdanix.ai_class.entity.RollCardInfoEntity
import com.evdanix.qbank_transfer.QbankTransferHelper
import com.evdanix.tool_core.entity.SingleSkuInfoEntity
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import duia.duiaapp.login.core.helper.UpdateUserState
import duia.duiaapp.login.ui.wechat.LoginXCXHelper
import duia.duiaapp.login.ui.wechat.WeChatRemindActivity
import java.util.HashMap
import unnamed.ActivityNavigator
import unnamed.ClassListCallback
import unnamed.CommonUtils2
import com.evdanix.module_frame.integral.IntegralManager
import unnamed.MemberInfoFacade
import unnamed.ToastUtils
import unnamed.UserInfoHelper

internal class ClassModuleCallBack(
        private val context: Context,
        private val application: BangApplication
) : CustomHomeCallBack {
    override fun getClassListFragment(): String? {
        return null
    }

    /**
     * These are fixed defaults: no menu id and no class question bank, whatever sku is asked
     * about.
     */
    override fun getMenuIdBySkuId(skuId: Long): Long {
        return 0
    }

    override fun isShowClassQBank(): Boolean {
        return false
    }
    /**
     * sku是否有资讯
     * */
    override fun isSkuHasZx(skuId: Long) = !UserInfoHelper.isLogin() || !UserInfoHelper.isSkuVip(MemberInfoFacade.getSkuId(context))

    /**
     * sku是否有题库
     * */
    override fun isSkuHasTK(skuId: Long) = true

    /**
     * sku是否有视频
     * */
    override fun isSkuHasSP(skuId: Long) = true

    /**
     * Points, class notices and BDC are reported absent for every sku, and the skuId argument is
     * not read.
     */
    override fun isSkuHasJF(skuId: Long) = false

    override fun isSkuHasBJGG(skuId: Long) = false

    override fun isSkuHasBDC(skuId: Long) = false


    /**
     * 同步sku信息
     * */
    override fun syncSkuInfo(skuId: Long) {

    }


    /**
     * The audio hooks are empty: setAudioData discards its argument and getAudioData always
     * returns null.
     */
    override fun setAudioData(audioData: AudioAllBean?) {}

    override fun jumpAudioPage(context: Context?) {}

    /**
     * 跳转到题库首页
     * */
    override fun jumpToQbankHome(skuId: Long) {
        // This gates on the sku's question-bank flag. When the flag is off, a short toast appears
        // instead of navigation.
        if (isSkuHasTK(skuId)) {
            QbankTransferHelper.toHomePage()
        } else {
            ToastUtils.showShort("题库暂未开通！")
        }
    }

    /**
     * 获取sku名称
     * */
    override fun getSkuNameById(skuId: Long): String = MemberInfoFacade.getSkuName(this.application.applicationContext)

    /**
     * 重置单科答题题库的参数
     * @param subjectId Int
     * @param subjectName String?
     * @param skuId Int
     */
    override fun resetTkSubjectData(skuId: Int, subjectName: String?, subjectId: Int) {
        // Both values are keyed by sku id and subject id, each widened from Int to Long for the
        // facade.
        MemberInfoFacade.setTkSubjectName(context, skuId.toLong(), subjectId.toLong(), subjectName)
        MemberInfoFacade.setTkSubjectId(context, skuId.toLong(), subjectId.toLong())
    }

    override fun jumpIntegralHomeAction() {
        IntegralManager.getInstance().jumpIntegralCenterNewActivity(false)
    }

    override fun getFontStyle(fontName: String, fontStyle: String): Typeface? {
        return null
    }

    override fun getValidClassId(): MutableList<Int>? {
        return null
    }

    override fun isShow518WXGZH() = true

    override fun jumpWxGZHBindAction() {
        LoginXCXHelper.goXCX_GZ()
    }

    override fun jumpWxRemindAction() {
        // The activity is started from the application context, which has no activity task, so
        // FLAG_ACTIVITY_NEW_TASK is required.
        this.application.applicationContext.startActivity(
                Intent(this.application.applicationContext, WeChatRemindActivity::class.java).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                )
        )
    }

    override fun isShowLearnReport() = true

    override fun toAnswerPage(params: HashMap<*, *>?) {
        QbankTransferHelper.toAnswerPage(params)

    }

    override fun isShowClassCheck() = true

    override fun isShowAgreement()=true

    override fun isShowExportQBank()=true


    /**
     * These optional sku details are attached to the video-list bundle under "skuinfo". While the
     * field is null, only skuId is sent.
     */
    var skuInfoEntity: SingleSkuInfoEntity? = null

    /**
     * 跳转到视频列表
     */
    override fun jumpToVideoList(skuId: Long) {
        if (isSkuHasSP(skuId)) {
            val bundle = Bundle()
            // The sku id is passed as its decimal string, so 1024L becomes "1024".
            bundle.putString("skuId", skuId.toString() + "")
            skuInfoEntity?.let {
                bundle.putParcelable("skuinfo", it)
            }
            ActivityNavigator.startActivity(61590, bundle)
        } else {
            ToastUtils.showShort("视频暂未开通！")
        }
    }

    override fun isShowClassVideo(): Boolean {
        return true
    }

    override fun handleCustomClassList(classListBeans: MutableList<ClassListBean>?): MutableList<ClassListBean>? {
        // The incoming list is returned unchanged, including a null list.
        return classListBeans
    }

    override fun getWxOpenID(): String {
        // The value is read from the app's string resources, not from the logged-in user.
        return this.application.getString(R.string.diff_ali_wechat_appid)
    }

    override fun getAudioData(): AudioAllBean? {
        return null
    }

    override fun initAudioPlayer() {
    }

    override fun registerBuglyForAudioFlutter(audioChannel: Any?) {
    }

    override fun getCourseHomeAdPosition():Int{
        return 19
    }

    override fun resetTkSkuInfo(skuId: Int) {
    }

    override fun setClassReportRankNotice(tag: String?) {
    }

    /**
     * 更新用户信息后回调
     * */
    override fun getStduentIdByNet(callBack: ClassListCallback<*>?) {
        // Wraps the caller's callback so that successCallBack fires with null data once the
        // user-state refresh finishes. A null callBack is allowed.
        UpdateUserState.getUpdateUserState(StudentIdUpdateFinish(callBack))
    }

    /**
     * 此方法重置登陆信息
     *
     * @param entity
     */
    override fun updateUseByRollCardInfo(entity: RollCardInfoEntity?) {
        // A null entity changes nothing.
        if (entity != null) {
            var updateUser = false
            // Each field is compared with the current user and copied only when it differs. The
            // studentId is narrowed to Int when stored.
            if (UserInfoHelper.getStudentId() != entity.studentId) {
                LoginUserInfoHelper.getInstance().studentId = entity.studentId.toInt()
                updateUser = true
            }
            if (UserInfoHelper.getStudentName() != entity.name) {
                LoginUserInfoHelper.getInstance().setStudentName(entity.name)
                updateUser = true
            }
            if (UserInfoHelper.getSid() != entity.sid) {
                LoginUserInfoHelper.getInstance().sid = entity.sid
                updateUser = true
            }
            // updateDB runs once, after all the comparisons, and only if at least one field
            // changed. For example, if only the name differs, the result is one setStudentName
            // call and one updateDB call.
            if (updateUser) {
                LoginUserInfoHelper.getInstance().updateDB()
            }
        }
    }

    /**
     * 修改名字
     * */
    override fun updateUserName(userName: String?) {
        // Names rejected by CommonUtils2.checkString are ignored, which leaves both the stored
        // name and the database unchanged.
        if (CommonUtils2.checkString(userName)) {
            LoginUserInfoHelper.getInstance().setStudentName(userName)
            LoginUserInfoHelper.getInstance().updateDB()
        }
    }
}
