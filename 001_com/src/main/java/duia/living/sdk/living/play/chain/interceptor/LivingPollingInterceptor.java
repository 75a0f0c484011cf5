package duia.living.sdk.living.play.chain.interceptor;

import android.util.Base64;

import com.evdanix.module_frame.ai_class.VideoDurationEntity;
import com.evdanix.module_frame.ai_class.VideoPollingPost;
import com.evdanix.tool_core.api.RestCoreApi;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.util.UUID;

import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingVodBean;
import okhttp3.RequestBody;
import unnamed.ApiUrls;
import unnamed.ConfigFacade;
import unnamed.UserInfoHelper;

/**
 * The watch-time report of a live room or replay, sent on each poll of the tongji presenters
 * (LivingTongjiPresenter, RecordTongjiPresenter) to the same track endpoint the course videos use
 * (VideoPollingPost): one serial number per room, the seconds since the last report (step), the
 * playing position and the length (-1 in a live room). The first report carries beginSign 1, the
 * later ones -1.
 */
public class LivingPollingInterceptor {

    int beginSign = 1;
    long lastTime = System.currentTimeMillis();
    final String serialNumber;

    public LivingPollingInterceptor() {
        String uuid = Base64.encodeToString(UUID.randomUUID().toString().getBytes(), Base64.NO_WRAP);
        serialNumber = uuid;
    }

    /** A poll's report: the position and length in the replay, -1 and -1 in a live room. */
    public void requestVideo(long currentPosition, long duration) {
        post(currentPosition, duration);
    }

    /** The last report, when the room or replay closes. */
    public void finishRequestViedo(long currentPosition, long duration) {
        post(currentPosition, duration);
    }

    /** The report's fields for this room, as VideoPollingPost fills them for a course video. */
    VideoDurationEntity entity(long currentPosition, long duration) {
        LivingVodBean lv = LVDataTransfer.getInstance().getLvData();
        boolean replay = currentPosition != -1 || duration != -1;
        VideoDurationEntity e = new VideoDurationEntity();
        e.serialNumber = serialNumber;
        e.scheduleSerialNum = "-1";
        e.standardScheduleId = -1;
        e.standardChapterId = -1;
        e.standardLectureId = -1;
        e.currentScheduleId = -1;
        e.currentChapterId = -1;
        e.currentLectureId = (int) lv.courseId;
        e.lectureSerialNum = "-1";
        e.isStandardClass = 2;
        if (UserInfoHelper.isLogin()) {
            e.userId = UserInfoHelper.getUserId();
            e.studentId = UserInfoHelper.getStudentId();
        }
        e.courseKind = lv.courseKind == 0 ? -1 : lv.courseKind;
        e.orderId = "-1";
        e.defaultClassId = lv.classID;
        e.attendClassId = lv.classID;
        e.isAttend = 1;
        e.classSource = "-1";
        e.liveType = 1;
        e.version = VideoPollingPost.packageName();
        e.appType = 1;
        e.platform = 1;
        e.channel = "".equals(ConfigFacade.getChannel()) ? "debug" : ConfigFacade.getChannel();
        e.pointOfAI = "[]";
        e.courseOfAI = 2;
        e.step = beginSign == 1 ? 0 : (int) (Math.abs(System.currentTimeMillis() - lastTime) / 1000);
        // 1 replay, 2 live (as the app's LivingTJListener counts them)
        e.playType = replay ? 1 : 2;
        e.roomId = replay ? (lv.vodccLiveId != null ? lv.vodccLiveId : "" + lv.vodPlayUrl) : "" + lv.liveId;
        e.videoId = replay ? "" + lv.vodccRecordId : "-1";
        e.videoType = 0;
        e.videoProgress = currentPosition;
        e.videoTime = duration;
        e.beginSign = beginSign;
        return e;
    }

    private void post(long currentPosition, long duration) {
        try {
            RequestBody body = new VideoPollingPost().setRequestMap(entity(currentPosition, duration));
            if (body == null) return;
            ServiceGenerator.getCustomService(ApiUrls.apiAIURL(), RestCoreApi.class)
                    .pollingVideo(body)
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<String>() {
                        @Override
                        protected void onSuccess(String s) {
                            reported();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            reported();
                        }

                        @Override
                        protected void onException(BaseModel model) {
                            super.onException(model);
                            reported();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reported() {
        beginSign = -1;
        lastTime = System.currentTimeMillis();
    }
}
