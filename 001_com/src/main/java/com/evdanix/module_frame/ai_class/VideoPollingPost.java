/*
 * Builds and sends a periodic playback report for a recorded lecture video. requestVideo hands the
 * current progress and the course bean to setData, which fills a VideoDurationEntity from the
 * bean, the logged-in user, a class lookup and app settings. setRequestMap then sorts the fields
 * by key, adds an MD5 signature over the sorted key=value string plus a fixed suffix, and wraps
 * the Base64 of the JSON in a {"track": ...} body. Each instance holds a Base64 UUID serial number
 * for the session, a beginSign flag that starts at 1 and turns to -1 once any response arrives,
 * and lastTime, from which the step field is measured.
 */
package com.evdanix.module_frame.ai_class;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.signature.MD5;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.api.RestCoreApi;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.ConfigFacade;
import unnamed.CommonUtils2;
import unnamed.ApiUrls;
import unnamed.AppContextHolder5;
import unnamed.UserInfoHelper;

public class VideoPollingPost {
    /**
     * Reports built before any request has completed carry 1; each of the three response callbacks
     * sets it to -1, and it never goes back to 1 on this instance.
     */
    int beginSign=1;
    /**
     * Milliseconds of construction, then of the latest response; setData sends the whole seconds
     * elapsed since it as step.
     */
    long lastTime=System.currentTimeMillis();
    /**
     * Session serial number sent as serialNumber in every report from this instance.
     */
    String uuid;
    public VideoPollingPost(){
        beginSign=1;
        // A new instance therefore means a new serial number and a first report flagged with
        // beginSign 1.
        creatUuid();
    }

    /**
     * Parses a JSON array of ExamPointsEntity and collects their epId values in list order.
     * Example: two entries with epId 3 and 7 give [3, 7], which setData turns into "[3,7]".
     * Returns an empty list when the string fails checkString, the parsed list fails checkList, or
     * parsing throws.
     */
    public  static ArrayList<Integer> getExamPointId_Old(String examPointsString) {
        ArrayList<Integer> examPoints=new ArrayList<>();
        try {
            //转换
            if (CommonUtils2.checkString(examPointsString)) {
                Gson gson = new Gson();
                List<ExamPointsEntity> mExamPoints = gson.fromJson(examPointsString, new TypeToken<List<ExamPointsEntity>>() {
                }.getType());
                if (CommonUtils2.checkList(mExamPoints)) {
                    for (int i = 0; i < mExamPoints.size(); i++) examPoints.add(new Integer(mExamPoints.get(i).getEpId()));
                }
            }
        } catch (Exception e) {}


        return examPoints;
    }

       /**
        * Returns the app's versionName, not its package name; null if the package lookup fails.
        * setData sends it as version.
        */
       public static String packageName() {
        PackageManager pm = AppContextHolder5.context().getPackageManager();
        String name = null;
        PackageInfo pinfo = null;
        try {
            pinfo = pm.getPackageInfo(AppContextHolder5.context().getPackageName(), 0);
            name = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }
    /**
     * Flag 0 is Base64.DEFAULT, which ends the output with a newline: the 36-character UUID
     * becomes 48 characters plus "\n". Removing it keeps serialNumber on one line.
     */
    public void creatUuid() {
        uuid = UUID.randomUUID().toString();
        uuid = Base64.encodeToString(uuid.getBytes(), 0);
        if (uuid.contains("\n")) {
            uuid = uuid.replace("\n", "");
        }
    }

    /**
     * 上报视频播放轮询数据
     *
     * @param totalCurrentPlayTime 当前播放进度
     * @param courseExtraInfoBean
     */
    @SuppressLint("CheckResult")
    public void requestVideo(long totalCurrentPlayTime, VideoTJByCourseExtrainfoBean courseExtraInfoBean) {
        // A null bean sends nothing and leaves beginSign and lastTime untouched.
        if(courseExtraInfoBean==null) return;
         try {
            RequestBody body = setData(totalCurrentPlayTime,courseExtraInfoBean);
            // setData yields null when building the entity threw, so nothing is sent.
            if (body == null) return;
            RestCoreApi restCoreApi = ServiceGenerator.getCustomService(ApiUrls.apiAIURL(), RestCoreApi.class);
            // The returned subscription is not kept, which is why the CheckResult lint is
            // suppressed.
            restCoreApi.pollingVideo(body).compose(RxSchedulers.compose()).subscribe(new BaseObserver<String>() {
                @Override
                protected void onSuccess(String user) {
                    // All three outcomes update state the same way. After any response, the next
                    // report has beginSign -1 and measures step from this moment.
                    beginSign = -1;
                    lastTime = System.currentTimeMillis();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);

                    beginSign = -1;
                    lastTime = System.currentTimeMillis();
                }


                @Override
                protected void onException(BaseModel model) {
                    super.onException(model);
                    beginSign = -1;
                    lastTime = System.currentTimeMillis();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param currentSpeSeconds 当前播放进度
     * @return
     */
    public RequestBody setData(long currentSpeSeconds,VideoTJByCourseExtrainfoBean courseExtraInfoBean) {
        // Throughout, -1 (or "-1") is written where the bean has no usable value.
        try {
            VideoDurationEntity videoDurationEntity = new VideoDurationEntity();
            videoDurationEntity.serialNumber = uuid;
            // TextUtils.isEmpty covers both null and "", so either becomes "-1".
            videoDurationEntity.scheduleSerialNum = TextUtils.isEmpty(courseExtraInfoBean.scheduleUuid) ? "-1" : courseExtraInfoBean.scheduleUuid;
            // Gives 2 when baseScheduleId is -1 or 0 and 1 otherwise; both are positive, so the
            // branch below turns only on baseScheduleLectureId > 0.
            int isSelfSchedule = (courseExtraInfoBean.getBaseScheduleId() == -1 || courseExtraInfoBean.getBaseScheduleId() == 0) ? 2 : 1;
            if (isSelfSchedule > 0 && courseExtraInfoBean.baseScheduleLectureId > 0) {
                // Example: baseScheduleId 0 with baseScheduleLectureId 5 sends standardScheduleId
                // -1 and copies the chapter and lecture ids as they are.
                videoDurationEntity.standardScheduleId = (courseExtraInfoBean.baseScheduleId == 0 ? -1 : courseExtraInfoBean.baseScheduleId);//基础课程的scheduleId
                videoDurationEntity.standardChapterId = courseExtraInfoBean.baseScheduleChapterId;//基础课程的chapterId
                videoDurationEntity.standardLectureId=courseExtraInfoBean.baseScheduleLectureId;
            } else {
                //没有基础课程的数据，就直接-1
                videoDurationEntity.standardScheduleId = -1;
                videoDurationEntity.standardChapterId = -1;
                videoDurationEntity.standardLectureId=-1;
             }
            // Non-positive schedule and chapter ids are both reported as -1.
            videoDurationEntity.currentScheduleId = courseExtraInfoBean.scheduleId <= 0 ? -1 : courseExtraInfoBean.scheduleId;
            videoDurationEntity.currentChapterId = courseExtraInfoBean.scheduleChapterId > 0 ? courseExtraInfoBean.scheduleChapterId : -1;
            videoDurationEntity.currentLectureId=courseExtraInfoBean.getLectureId();
            //当传过来为null的时候设置为-1
            videoDurationEntity.lectureSerialNum = courseExtraInfoBean.scheduleLectureUuid == null ? "-1" : "" + courseExtraInfoBean.scheduleLectureUuid;
            // 1 exactly when the standard ids were copied above, 2 when they were set to -1.
            videoDurationEntity.isStandardClass = isSelfSchedule > 0 && courseExtraInfoBean.baseScheduleLectureId > 0 ? 1 : 2;
            // When logged out, userId and studentId keep the entity's defaults; setRequestMap
            // sends a userId of 0 as "-1".
            if (UserInfoHelper.isLogin()) {
                videoDurationEntity.userId = UserInfoHelper.getUserId();
                videoDurationEntity.studentId = UserInfoHelper.getStudentId();
            }
            // If no class matches, courseKind, studentClassId, orderId and workClass keep their
            // defaults.
            ClassListBean classEntity = AiClassFrameHelper.findClassById(courseExtraInfoBean.getClassId());
            if (classEntity != null) {
                // A class course type of 0 is sent as -1.
                videoDurationEntity.courseKind = classEntity.getClassCourseType()==0?-1:classEntity.getClassCourseType();
                videoDurationEntity.studentClassId = classEntity.getClassStudentId();
                videoDurationEntity.orderId = "" + classEntity.getOrderId() == null ? "-1" : "" + classEntity.getOrderId();
                // workClass is set only for course types 1 and 0; other values leave the default.
                if (classEntity.getCourseType() == 1) videoDurationEntity.workClass = 1;
                else if (classEntity.getCourseType() == 0) videoDurationEntity.workClass = 0;
            }
            //有旁听班期时上报旁听班期id
            if (courseExtraInfoBean.getAuditClassId() != 0) {
                videoDurationEntity.defaultClassId = courseExtraInfoBean.getClassId();
                videoDurationEntity.attendClassId = courseExtraInfoBean.getAuditClassId();
                videoDurationEntity.isAttend = 2;
            } else {
                videoDurationEntity.defaultClassId = courseExtraInfoBean.getClassId();
                videoDurationEntity.attendClassId = courseExtraInfoBean.getClassId();
                videoDurationEntity.isAttend = 1;
            }
            videoDurationEntity.classSource = TextUtils.isEmpty(courseExtraInfoBean.transNum) ? "-1" : courseExtraInfoBean.transNum;
            videoDurationEntity.liveType =  1;
            // May be null when the version lookup failed.
            videoDurationEntity.version = packageName();
            videoDurationEntity.appType = 1;
            videoDurationEntity.platform = 1;
            // An empty channel string is reported as "debug".
            videoDurationEntity.channel = ConfigFacade.getChannel() .equals("") ? "debug":ConfigFacade.getChannel();
            //没有知识点时默认为空数组
            String pos_str = "[]";
            if (!TextUtils.isEmpty(courseExtraInfoBean.getExamPoints())) {
                // toString gives "[3, 7]"; removing spaces yields the compact "[3,7]" that is
                // sent.
                pos_str=getExamPointId_Old(courseExtraInfoBean.getExamPoints()).toString().replaceAll(" ", "");
            }
            if (!TextUtils.isEmpty(pos_str)) {
                videoDurationEntity.pointOfAI = pos_str;
            }

            // Any ai value other than 1, including 0, reports 2.
            int courseOfAI = courseExtraInfoBean.ai==1?1:2;
            videoDurationEntity.courseOfAI = courseOfAI <= 0 ? 1 : courseOfAI;
            //时长可能为0，这样就默认120
            videoDurationEntity.step = courseExtraInfoBean.getDataTransmissionDuration() <= 0 ? 120 : courseExtraInfoBean.getDataTransmissionDuration();
            int setpCurrent = courseExtraInfoBean.getDataTransmissionDuration() <= 0 ? 120 : courseExtraInfoBean.getDataTransmissionDuration();
            if (beginSign == 1) {
                videoDurationEntity.step = 0;
            }
            if (beginSign == -1) {
                videoDurationEntity.step = courseExtraInfoBean.getDataTransmissionDuration() > 0 ? courseExtraInfoBean.getDataTransmissionDuration() : setpCurrent;
            }
            // The step actually sent is whole seconds since lastTime; abs keeps it non-negative if
            // the clock moved back. Example: lastTime 1,000,000 ms and now 1,125,400 ms gives 125.
            // The first report measures from construction.
            long step_=(Math.abs(System.currentTimeMillis()-lastTime)/1000);
            videoDurationEntity.step =(int)step_;
            //这个字段都是4了
            videoDurationEntity.playType = 4;
            videoDurationEntity.roomId = "-1";
            videoDurationEntity.videoId = ""+courseExtraInfoBean.getLectureId();
            videoDurationEntity.videoType = courseExtraInfoBean.getVideoType();
            // Progress is sent exactly as the caller passed it; videoTime is the bean's total
            // length in milliseconds.
            videoDurationEntity.videoProgress = currentSpeSeconds;
            videoDurationEntity.videoTime = courseExtraInfoBean.getVideoTimeByMillisecond();
            // The flag is captured when the body is built, so a response arriving later does not
            // change this report.
            videoDurationEntity.beginSign = beginSign;
            return setRequestMap(videoDurationEntity);
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null so that requestVideo sends nothing.
            return setRequestMap(null);
        }


    }



    /**
     * Flattens the entity into string parameters, signs them and builds the JSON body; null input
     * gives null. Numeric fields go through "" +, so unset ints appear as "0", while string fields
     * pass through and may be null.
     */
    public RequestBody setRequestMap(VideoDurationEntity videoDurationEntity) {
         RequestBody requestBody = null;
        if (videoDurationEntity == null) {
            return null;
        }

        ArrayList<SignatureUtils.Param> params = new ArrayList<SignatureUtils.Param>();
        params.add(new SignatureUtils.Param("serialNumber", videoDurationEntity.serialNumber));
        params.add(new SignatureUtils.Param("scheduleSerialNum", videoDurationEntity.scheduleSerialNum));
        params.add(new SignatureUtils.Param("standardScheduleId", "" + videoDurationEntity.standardScheduleId));
        params.add(new SignatureUtils.Param("standardChapterId", "" + videoDurationEntity.standardChapterId));
        params.add(new SignatureUtils.Param("standardLectureId", "" + videoDurationEntity.standardLectureId));

        params.add(new SignatureUtils.Param("currentScheduleId", "" + videoDurationEntity.currentScheduleId));
        params.add(new SignatureUtils.Param("currentChapterId", "" + videoDurationEntity.currentChapterId));
        params.add(new SignatureUtils.Param("currentLectureId", "" + videoDurationEntity.currentLectureId));
        params.add(new SignatureUtils.Param("attendClassId", "" + videoDurationEntity.attendClassId));
        params.add(new SignatureUtils.Param("lectureSerialNum", videoDurationEntity.lectureSerialNum));
        params.add(new SignatureUtils.Param("isStandardClass", "" + videoDurationEntity.isStandardClass));

        // A userId of 0, meaning no logged-in user was recorded, is sent as "-1".
        params.add(new SignatureUtils.Param("userId", ("" + videoDurationEntity.userId).equals("0") ? "-1" : "" + videoDurationEntity.userId));
        params.add(new SignatureUtils.Param("studentId", "" + videoDurationEntity.studentId));
        params.add(new SignatureUtils.Param("studentClassId", "" + videoDurationEntity.studentClassId));
        params.add(new SignatureUtils.Param("defaultClassId", "" + videoDurationEntity.defaultClassId));
        params.add(new SignatureUtils.Param("classSource", videoDurationEntity.classSource));
        params.add(new SignatureUtils.Param("playType", "" + videoDurationEntity.playType));
        params.add(new SignatureUtils.Param("liveType", "" + videoDurationEntity.liveType));
        params.add(new SignatureUtils.Param("version", videoDurationEntity.version));
        params.add(new SignatureUtils.Param("appType", "" + videoDurationEntity.appType));
        params.add(new SignatureUtils.Param("platform", "" + videoDurationEntity.platform));
        params.add(new SignatureUtils.Param("channel", videoDurationEntity.channel));
        params.add(new SignatureUtils.Param("isAttend", "" + videoDurationEntity.isAttend));

        params.add(new SignatureUtils.Param("pointOfAI", videoDurationEntity.pointOfAI));
        params.add(new SignatureUtils.Param("courseOfAI", "" + videoDurationEntity.courseOfAI));
        params.add(new SignatureUtils.Param("step", "" + videoDurationEntity.step));
        params.add(new SignatureUtils.Param("orderId", videoDurationEntity.orderId));
        params.add(new SignatureUtils.Param("roomId", videoDurationEntity.roomId));
        params.add(new SignatureUtils.Param("videoId", videoDurationEntity.videoId));
        params.add(new SignatureUtils.Param("videoType", "" + videoDurationEntity.videoType));
        params.add(new SignatureUtils.Param("videoTime", "" + videoDurationEntity.videoTime));
        params.add(new SignatureUtils.Param("videoProgress", "" + videoDurationEntity.videoProgress));
        params.add(new SignatureUtils.Param("beginSign", "" + videoDurationEntity.beginSign));
        //课程类型
        params.add(new SignatureUtils.Param("courseKind", "" + videoDurationEntity.courseKind));
        //作业班级
        params.add(new SignatureUtils.Param("workClass", "" +videoDurationEntity.workClass));
        // Keys are ordered with String.compareTo, so the signed string does not depend on the
        // order of the add calls, and the server can rebuild it the same way.
        Collections.sort(params, new Comparator<SignatureUtils.Param>() {
            @Override
            public int compare(SignatureUtils.Param arg0, SignatureUtils.Param arg1) {
                return arg0.getKey().compareTo(arg1.getKey());
            }

        });
        StringBuilder encrypStrBuilder = new StringBuilder();
        for (SignatureUtils.Param param : params) {
            // Example: params a=1 and b=2 give "a=1&b=2&"; the next line drops the final "&", and
            // the suffix is then appended with no separator.
            encrypStrBuilder.append(param.getKey()).append("=").append(param.getValue()).append("&");
        }
        encrypStrBuilder.deleteCharAt(encrypStrBuilder.length() - 1);
        encrypStrBuilder.append("SIGNATURE_SALT_PLACEHOLDER");
        String sign = MD5.GetMD5Code(encrypStrBuilder.toString());
        // The signature is added after hashing, so it is not part of its own input.
        params.add(new SignatureUtils.Param("signature", sign));

        JSONObject jsonObject = new JSONObject();
        for (SignatureUtils.Param param : params) {
            // Keys are distinct, so no put overwrites another; fastjson's default output leaves
            // out entries whose value is null.
            jsonObject.put(param.getKey(), param.getValue());
        }
        String track = JSON.toJSONString(jsonObject);
        // NO_WRAP keeps the encoding on one line, and Base64 contains no quotes or backslashes, so
        // the hand-built JSON string below stays valid.
        track = Base64.encodeToString(track.getBytes(), Base64.NO_WRAP);
        String json = "{\"track\":" + "\"" + track + "\"}";

        requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);

        return requestBody;


    }
}
