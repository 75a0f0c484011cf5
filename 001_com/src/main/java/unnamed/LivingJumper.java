/*
 * Starts live or replay playback for an OpenLive by filling an APPLivingVodBean and handing it to
 * APPLivingVodHelper. Each method copies the live's ids, title and teacher fields, the logged-in
 * user's details when a user is present, and the current SKU from SkuHelper. It then marks the
 * bean with action flags. Live rooms go to jumpLivingSDK and replays to jumpLivingHuiFang.
 * jump2Reply picks the replay variant from the operator code.
 */
package unnamed;

import android.content.Context;

import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.duiba.base_core.global.config.UserHelper;
import com.evdanix.module_frame.living.APPLivingVodBean;
import com.evdanix.module_frame.living.APPLivingVodHelper;
import com.evdanix.openlive.bean.OpenLive;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;

public class LivingJumper {
    /**
     * Opens a live room with the 64 action. classID, id and courseId all take live.getId().
     */
    public static void jump2LivingCC(Context context, OpenLive live) {
        APPLivingVodBean vodBean = new APPLivingVodBean();

        vodBean.isLogin=UserInfoHelper.isLogin();
        vodBean.setAction(1);
        vodBean.classID=live.getId();
        vodBean.setAction(64);//cc互动
        vodBean.liveId=live.getLiveId();
        //自动填充用户相关信息
        UserInfoEntity userInfo = LoginUserInfoHelper.getInstance().getUserInfo();
        // With no stored user, the user fields keep the bean's defaults and the jump still
        // happens.
        if(userInfo!=null){
            vodBean.picUrl=userInfo.getPicUrl();
            vodBean.username=userInfo.getUsername();
            vodBean.userID=userInfo.getId();
            vodBean.userPassWord=userInfo.getPassword();
            vodBean.studentId = userInfo.getStudentId();
        }
        vodBean.title = live.getTitle();

        //skuId 是必须参数
        vodBean.skuID= SkuHelper.INSTANCE.getSKU_ID_CURRENT();
        vodBean.skuName=SkuHelper.INSTANCE.getSKU_NAME();


        // Adds the 512 action only for a logged-in user whom LoginUserInfoHelper reports as VIP
        // for the current SKU.
        if(UserInfoHelper.isLogin()&& LoginUserInfoHelper.getInstance().isVipSku(SkuHelper.INSTANCE.getSKU_ID_CURRENT())){
            vodBean.setAction(512);
        }

        vodBean.id=live.getId();
        vodBean.courseId = live.getId();

        vodBean.teacherName=live.getTeacherName();
        vodBean.teacherId=live.getAuthorityUserId();//老师id
        vodBean.paperId=live.getPaperId();
        APPLivingVodHelper.jumpLivingSDK(vodBean);
    }

    /**
     * Live variant that uses actions 1 and 32 instead of 64 and passes several playback ids.
     * studentId is not copied here.
     */
    public static void jump2LivingCast(Context activity, OpenLive live) {

        APPLivingVodBean vodBean = new APPLivingVodBean();

        vodBean.isLogin=UserInfoHelper.isLogin();
        // Passes both flags in one setAction call, where jump2LivingCC passes them in separate
        // calls.
        vodBean.setAction(1,32);
        vodBean.classID=live.getId();


        vodBean.liveId=live.getLiveId();
        // vodPlayUrl receives the live id, while vodPostChatID and vodccLiveId both receive the
        // record room id.
        vodBean.vodPlayUrl = live.getLiveId();
        vodBean.vodPostChatID = live.getRecordRoomId();
        vodBean.vodccRecordId = live.getCcPlaybackId();
        vodBean.vodccLiveId = live.getRecordRoomId();//直播id


        UserInfoEntity userInfo = LoginUserInfoHelper.getInstance().getUserInfo();
        if(userInfo!=null){
            vodBean.picUrl=userInfo.getPicUrl();
            vodBean.username=userInfo.getUsername();
            vodBean.userID=userInfo.getId();
            vodBean.userPassWord=userInfo.getPassword();

        }

        vodBean.title = live.getTitle();

        //skuId 是必须参数
        vodBean.skuID=SkuHelper.INSTANCE.getSKU_ID_CURRENT();
        vodBean.skuName=SkuHelper.INSTANCE.getSKU_NAME();

        if(UserInfoHelper.isLogin()&& LoginUserInfoHelper.getInstance().isVipSku(SkuHelper.INSTANCE.getSKU_ID_CURRENT())){
            vodBean.setAction(512);
        }

        vodBean.id=live.getId();
        vodBean.courseId = live.getId();

        vodBean.teacherName=live.getTeacherName();
        vodBean.teacherId=live.getAuthorityUserId();//老师id
        vodBean.paperId=live.getPaperId();
        APPLivingVodHelper.jumpLivingSDK(vodBean);
    }

    /**
     * Replay variant with actions 4, 1024 and 64. Unlike the live methods, it copies startTime and
     * endTime and does not set title.
     */
    public static void jump2ReplayCC(Context activity, OpenLive live) {
        APPLivingVodBean vodBean = new APPLivingVodBean();

        vodBean.isLogin=UserInfoHelper.isLogin();
        vodBean.setAction(4,1024,64);
        vodBean.classID=live.getId();
        vodBean.id=live.getId();
        vodBean.startTime=live.getStartTime();
        vodBean.endTime=live.getEndTime();

        vodBean.vodPlayUrl=live.getLiveId();
        vodBean.vodccRecordId=live.getCcPlaybackId();


        UserInfoEntity userInfo = LoginUserInfoHelper.getInstance().getUserInfo();
        if(userInfo!=null){
            vodBean.picUrl=userInfo.getPicUrl();
            vodBean.username=userInfo.getUsername();
            vodBean.userID=userInfo.getId();
        }
        vodBean.id=live.getId();
        vodBean.courseId = live.getId();
        vodBean.teacherName=live.getTeacherName();
        vodBean.teacherId=live.getAuthorityUserId();
        vodBean.paperId=live.getPaperId();
        //skuId 是必须参数
        vodBean.skuID=SkuHelper.INSTANCE.getSKU_ID_CURRENT();
        vodBean.skuName=SkuHelper.INSTANCE.getSKU_NAME();

        vodBean.vodccLiveId=live.getRecordRoomId();


        // Replays decide VIP from UserHelper's SKU-VIP flag instead of the isVipSku lookup used by
        // the live methods.
        if(vodBean.isLogin&&UserHelper.INSTANCE.getUSER_IS_SKUVIP()){
            vodBean.setAction(512);
        }
        // Replays are opened with jumpLivingHuiFang rather than jumpLivingSDK.
        APPLivingVodHelper.jumpLivingHuiFang(vodBean);
    }

    /**
     * Replay variant with actions 4 and 1024 and then 32. The record room id goes into both the
     * chat id and the live id fields.
     */
    public static void jump2ReplayCast(Context activity, OpenLive live) {
        APPLivingVodBean vodBean = new APPLivingVodBean();
        vodBean.isLogin = UserInfoHelper.isLogin();
        vodBean.setAction(4, 1024);
        vodBean.classID = live.getId();
        vodBean.id = live.getId();
        vodBean.startTime = live.getStartTime();
        vodBean.endTime = live.getEndTime();

        vodBean.setAction(32);
        vodBean.vodPlayUrl = live.getLiveId();
        vodBean.vodPostChatID = live.getRecordRoomId();

        vodBean.vodccRecordId = live.getCcPlaybackId();
        vodBean.vodccLiveId = live.getRecordRoomId();//直播id

        UserInfoEntity userInfo = LoginUserInfoHelper.getInstance().getUserInfo();
        if (userInfo != null) {
            vodBean.picUrl = userInfo.getPicUrl();
            vodBean.username = userInfo.getUsername();
            vodBean.userID = userInfo.getId();
        }
        vodBean.title = live.getTitle();

        vodBean.courseId = live.getId();
        vodBean.teacherId = live.getAuthorityUserId();
        vodBean.paperId = live.getPaperId();
        vodBean.skuID = SkuHelper.INSTANCE.getSKU_ID_CURRENT();
        vodBean.skuName = SkuHelper.INSTANCE.getSKU_NAME();

        if (vodBean.isLogin && UserHelper.INSTANCE.getUSER_IS_SKUVIP()) {
            vodBean.setAction(512);
        }
        vodBean.teacherName = live.getTeacherName();


        APPLivingVodHelper.jumpLivingHuiFang(vodBean);

    }


    public static void jump2Reply(Context applicationContext, OpenLive live) {
        // An operator code of 1 selects the CC replay. Every other value, including 0, falls
        // through to the cast replay.
        if (live.getOperatorCompany() == 1) {
            jump2ReplayCC(applicationContext, live);
        } else {
            jump2ReplayCast(applicationContext, live);
        }
    }


}
