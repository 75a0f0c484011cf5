/*
 * Opens the live-class SDK for a public class and announces live entry by local broadcast.
 * jump2Living fills an APPLivingVodBean from the class, the logged-in user and SKU settings, sets
 * action flags, hands the bean to APPLivingVodHelper, then records the visit in the background.
 * jump2LivingBroadCast stores the live id in PublicLiveClassTips and broadcasts the class as JSON.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.android.duia.courses.model.BroadCastEvent
import com.android.duia.courses.model.PublicClassBean
import com.android.duia.courses.net.CourseHelper
import com.android.duia.courses.ui.livetips.PublicLiveClassTips
import com.evdanix.module_frame.living.APPLivingVodBean
import com.evdanix.module_frame.living.APPLivingVodHelper
import com.evdanix.onlineconfig.api.OnlineConfigAgent
import com.google.gson.GsonBuilder
import io.reactivex.schedulers.Schedulers

object PublicClassLivingJumper {

    /**
     * 同步直播记录
     */
    private fun syncLiveRecord(ctx: Context, liveClassId: Int) {
        val request = CourseHelper.makeLiveDataRequest()
        // The request and its result both run on io threads. Results go to the shared
        // RecordResponseConsumer, and errors are dropped by the empty lambda.
        request.setLiveRecord(
            UserInfoHelper.getUserId(), MemberInfoFacade.getSkuId(ctx).toInt(), liveClassId
        ).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .subscribe(RecordResponseConsumer.INSTANCE, { })
    }

    /**
     * 跳转到直播间
     */
    fun jump2Living(ctx: Context, pubicClassBean: PublicClassBean) {
        val bean = APPLivingVodBean()
        bean.isLogin = UserInfoHelper.isLogin()
        bean.setAction(1, 1024)
        bean.classID = pubicClassBean.id.toInt()
        // operatorCompany 1 adds flag 64, and any other value adds 32.
        if (pubicClassBean.operatorCompany == 1) {
            bean.setAction(64)
        } else {
            bean.setAction(32)
        }
        bean.liveId = pubicClassBean.liveId
        // User fields are set only when logged in; otherwise they keep the bean's defaults.
        if (UserInfoHelper.isLogin()) {
            bean.picUrl = UserInfoHelper.getUserPic()
            bean.username = UserInfoHelper.getUserName()
            bean.userID = UserInfoHelper.getUserId().toInt()
            bean.userPassWord = UserInfoHelper.getPassWord()
            bean.studentId = UserInfoHelper.getStudentId().toInt()
        }
        bean.title = pubicClassBean.title
        bean.skuID = MemberInfoFacade.getSkuId(ctx).toInt()
        bean.skuName = MemberInfoFacade.getSkuName(ctx)
        // This VIP check reads bean.skuID, so the skuID assignment must stay above it.
        if (UserInfoHelper.isLogin() && UserInfoHelper.isSkuVip(bean.skuID.toLong())) {
            bean.setAction(512)
        }
        if ("1" == OnlineConfigAgent.getInstance().getConfigParams(ctx, "xnType")) {
            bean.setAction(2048)
        }
        bean.id = pubicClassBean.id.toInt()
        bean.courseId = pubicClassBean.id
        bean.teacherName = pubicClassBean.teacherName
        bean.teacherId = pubicClassBean.authorityUserId
        bean.paperId = pubicClassBean.paperId
        bean.showRedpacket = pubicClassBean.redpackNotice
        // This reads flag 512 from the VIP check above, so it must come after that check. It sets
        // 2048 only for non-VIP users whose SKU status is true.
        if (!bean.containAction(512) && MemberInfoFacade.getSkuZxStatus(ctx)) {
            bean.setAction(2048)
        }
        APPLivingVodHelper.jumpLivingSDK(bean)
        //同步直播记录
        syncLiveRecord(ctx, pubicClassBean.id.toInt())
    }

    /**
     * 发送进入直播的广播
     */
    fun jump2LivingBroadCast(ctx: Context, publicClass: PublicClassBean) {
        PublicLiveClassTips.instance.setPublicClassLiveId(publicClass.liveId)
        // Receivers read the bundle under COURSE_BUNDLE_NAME, with the class JSON in
        // COURSE_LIVE_EVENT and the event type in COURSE_EVENT_TYPE.
        val intent = Intent("COURSE_ACTION")
        val bundle = Bundle()
        bundle.putString(
            "COURSE_LIVE_EVENT",
            GsonBuilder().create().toJson(publicClass, PublicClassBean::class.java)
        )
        bundle.putInt("COURSE_EVENT_TYPE", BroadCastEvent.CourseEventType.LIVING.type)
        intent.putExtra("COURSE_BUNDLE_NAME", bundle)
        LocalBroadcaster.getInstance(ctx).sendBroadcast(intent)
    }
}
