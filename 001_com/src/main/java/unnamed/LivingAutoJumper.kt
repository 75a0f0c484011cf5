/*
 * Routes an open-live course to one of three screens by its state. State 0 opens the course detail
 * activity with the course serialized to JSON. State 2 builds a playback bean for the replay
 * player, and every other state builds a live bean for the live player. Both bean builders copy
 * course fields, the logged-in user's details, the member sku and the consult setting, and they
 * pick room ids by operatorCompany. All three paths use the application context from
 * AppContextHolder5.
 */
package unnamed

import android.content.Intent
import com.evdanix.module_frame.living.APPLivingVodBean
import com.evdanix.module_frame.living.APPLivingVodHelper
import com.evdanix.opencourse.info.OpenCourseDetailActivity
import com.evdanix.openlive.bean.OpenLive
import com.google.gson.Gson

object LivingAutoJumper {
  fun livingAutoJump(openLive: OpenLive) {
    // Only states 0 and 2 are special cases; any other value, including unexpected ones, is
    // treated as live.
    when (openLive.states) {
        0 -> {
            //预播//
            toPreview(openLive)
        }
        2 -> {
            //回放//
            toRecord(openLive)
        }
        else -> {
            //正播//
            toLiving(openLive)
        }
    }
  }

    /**
     * 正播跳转
     *
     * @param openLive 数据
     */
    fun toLiving(openLive: OpenLive) {
        val bean = APPLivingVodBean()
        bean.isLogin=UserInfoHelper.isLogin()
        bean.setAction(1)
        bean.classID = openLive.id
        // operatorCompany 2 takes the room id from liveId and passes its own setAction value; any
        // other company uses ccliveId with a different value.
        bean.liveId = if(openLive.operatorCompany==2) {
            bean.setAction(32)
            openLive.liveId
        } else {
            bean.setAction(64)
            openLive.ccliveId
        }
        // User fields are filled only when logged in; otherwise they keep the bean's defaults.
        if (UserInfoHelper.isLogin()) {
            bean.picUrl =UserInfoHelper.getUserPic()
            bean.username=UserInfoHelper.getUserName()
            bean.userID= UserInfoHelper.getUserId().toInt()
            bean.userPassWord=UserInfoHelper.getPassWord()
            bean.studentId=UserInfoHelper.getStudentId().toInt()
        }
        bean.title = openLive.title
        bean.skuID = MemberInfoFacade.getSkuId(AppContextHolder5.context()).toInt()
        bean.skuName = MemberInfoFacade.getSkuName(AppContextHolder5.context())
        if (UserInfoHelper.isLogin() && UserInfoHelper.isVip()) {
            bean.setAction(512)
        }
        // Exactly one of the two consult values is always passed, chosen by
        // ZhiboLiveHelper.isNeedConsult.
        if (ZhiboLiveHelper.isNeedConsult()) {
            bean.setAction(2048)
        } else {
            bean.setAction(1024)
        }
        bean.id = openLive.id
        bean.courseId = openLive.id.toLong()
        bean.teacherName = openLive.teacherName
        bean.teacherId = openLive.authorityUserId
        bean.paperId = openLive.paperId
        APPLivingVodHelper.jumpLivingSDK(bean)
    }

    /**
     * 预播跳转
     * @param data 数据
     */
    fun toPreview(data: OpenLive) {
        val intent = Intent(AppContextHolder5.context(), OpenCourseDetailActivity::class.java)
                    .putExtra("open_course", Gson().toJson(data))
            // NEW_TASK is required because the activity is started from an application context
            // rather than from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppContextHolder5.context().startActivity(intent)
    }

    /**
     * 回放跳转
     *
     * @param data 数据
     */
    fun toRecord(data: OpenLive) {
        val bean = APPLivingVodBean()
        bean.isLogin=UserInfoHelper.isLogin()
        bean.setAction(4)
        bean.classID = data.id

        bean.id = data.id
        bean.startTime = data.startTime
        bean.endTime = data.endTime
        // For operatorCompany 2 the play url is recordRoomId and liveId becomes the chat id;
        // otherwise ccliveId is the play url and the CC ids come from recordRoomId and
        // ccPlaybackId.
        if(data.operatorCompany==2) {
            bean.setAction(32)
            bean.vodPlayUrl = data.recordRoomId
            bean.vodPostChatID = data.liveId
        } else {
            bean.setAction(64)
            bean.vodPlayUrl = data.ccliveId
            //针对CC视频ID
            bean.vodccLiveId = data.recordRoomId
            bean.vodccRecordId = data.ccPlaybackId
        }
        // Playback copies only the picture, name and user id, not the password or student id that
        // toLiving sends.
        if (UserInfoHelper.isLogin()) {
            bean.picUrl = UserInfoHelper.getUserPic()
            bean.username = UserInfoHelper.getUserName()
            bean.userID = UserInfoHelper.getUserId().toInt()
        }
        bean.id = data.id
        bean.courseId = data.id.toLong()
        bean.teacherName = data.teacherName
        bean.teacherId = data.authorityUserId
        bean.paperId = data.paperId
        bean.skuID = MemberInfoFacade.getSkuId(AppContextHolder5.context()).toInt()
        bean.skuName = MemberInfoFacade.getSkuName(AppContextHolder5.context())
        // bean.isLogin holds the login state read at the start of this method.
        if (bean.isLogin && UserInfoHelper.isVip()) {
            bean.setAction(512)
        }
        if (ZhiboLiveHelper.isNeedConsult()) {
            bean.setAction(2048)
        } else {
            bean.setAction(1024)
        }
        APPLivingVodHelper.jumpLivingHuiFang(bean)
    }
}
