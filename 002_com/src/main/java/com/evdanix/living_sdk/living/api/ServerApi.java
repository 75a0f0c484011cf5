/*
 * Thin asynchronous front for the live room's HTTP endpoints. Each method asks RestUtils for one
 * of several Retrofit service objects (cache, plain, download, a named "E" service, the Duia
 * service or the SSO service), builds the Call for one endpoint, enqueues it with the caller's
 * callback and returns that same Call. The returned Call is already enqueued, so callers can only
 * cancel it or check its state; Retrofit allows one execution per Call, so running it again
 * throws. Responses reach the code only through the callback passed in.
 */
package com.evdanix.living_sdk.living.api;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.living_sdk.living.basemodel.SSOModel;
import com.evdanix.living_sdk.living.duiachat.record.chat.VodChatMessage;
import com.evdanix.living_sdk.living.emotion.AttachmentUpdate;
import com.evdanix.living_sdk.living.emotion.Expression;
import com.evdanix.living_sdk.living.http.ApiCallBack;
import com.evdanix.tool_core.entity.TimestampEntity;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

public class ServerApi {

    /**
     * 获取聊天屏蔽词
     *
     * @param userId
     * @return
     */
    public Call<BaseModel<List<String>>> getChatKeyWord(int userId, ApiCallBack<BaseModel<List<String>>> call){
        // Taken from getCacheService rather than getService; no other method in this class uses
        // that service.
        Call<BaseModel<List<String>>> chatKeyWord = RestUtils.getCacheService().getChatKeyWord(userId);
        chatKeyWord.enqueue(call);
        return chatKeyWord;
    }

    /**
     * 获取用户在该教室的昵称
     *
     * @param classRoomId
     * @param userId
     * @param type
     * @param device
     * @param call
     * @return
     */
    public Call<BaseModel<String>> getLiveNickNameOld(int classRoomId, int userId, int type, String device, ApiCallBack<BaseModel<String>> call) {
        Call<BaseModel<String>> liveNickNameOld = RestUtils.getService().getLiveNickNameOld(classRoomId, userId, type, device);
        liveNickNameOld.enqueue(call);
        return liveNickNameOld;
    }

    /**
     * 获取礼物和表情版本号
     *
     * @param call
     * @return
     */
    public Call<BaseModel<AttachmentUpdate>> getGiftAndEmotionVersion(ApiCallBack<BaseModel<AttachmentUpdate>> call){
        // The argument 1 is fixed here, so callers cannot choose it; getEmotionAndGiftInfo passes
        // the same fixed value.
        Call<BaseModel<AttachmentUpdate>> giftAndEmotionVersion = RestUtils.getService().getGiftAndEmotionVersion(1);
        giftAndEmotionVersion.enqueue(call);
        return giftAndEmotionVersion;
    }

    /**
     * 下载压缩包
     *
     * @param url
     * @param call
     * @return
     */
    public Call<ResponseBody> downZip(String url, Callback<ResponseBody> call){
        // The download service returns the raw ResponseBody and takes a plain Retrofit Callback
        // instead of ApiCallBack. The callback gets the body unparsed and has to read and close it
        // itself.
        Call<ResponseBody> responseBodyCall = RestUtils.getDownService().downZip(url);
        responseBodyCall.enqueue(call);
        return responseBodyCall;
    }

    /**
     * 获取表情
     *
     * @param call
     * @return
     */
    public Call<BaseModel<List<Expression>>> getEmotionAndGiftInfo(ApiCallBack<BaseModel<List<Expression>>> call) {
        Call<BaseModel<List<Expression>>> emotionAndGiftInfo = RestUtils.getService().getEmotionAndGiftInfo(1);
        emotionAndGiftInfo.enqueue(call);
        return emotionAndGiftInfo;
    }


    /**
     * 获取回放聊天记录
     *
     * @param serviceCode   服务码
     * @param id            附件id
     * @param call    回调
     */
    public Call<BaseModel<VodChatMessage>> getvodRecordChatData(String serviceCode, String id, ApiCallBack<BaseModel<VodChatMessage>> call) {
        // The "appMsg/" string is passed to getEService to pick the service for this request,
        // whereas the other methods use parameterless service getters.
        Call<BaseModel<VodChatMessage>> vodRecordChatData = RestUtils.getEService("appMsg/").getvodRecordChatData(serviceCode, id);
        vodRecordChatData.enqueue(call);
        return vodRecordChatData;
    }

    /**
     * 获取老师的相关信息
     */
    public Call<BaseModel> getLivingTeacherInfomation(String id, ApiCallBack<BaseModel> call) {
        // Raw BaseModel with no type argument, so no payload type is fixed at compile time for
        // this reply.
        Call<BaseModel> livingTeacherInfomation = RestUtils.getService().getLivingTeacherInfomation(id);
        livingTeacherInfomation.enqueue(call);
        return livingTeacherInfomation;
    }

    /**
     * 获取是否有晒笔记资格
     */
    public Call<BaseModel<Integer>> getStudentShare(long userId, long classRoomId, long lessonid, ApiCallBack<BaseModel<Integer>> call) {
        Call<BaseModel<Integer>> studentShare = RestUtils.getDuiaService().getStudentShare(userId, classRoomId, lessonid);
        studentShare.enqueue(call);
        return studentShare;
    }

    /**
     * 获取时间和回放的延迟时间
     *
     * @return
     */
    public Call<BaseModel<Integer>> getSkuDelayTime(int skuId,ApiCallBack<BaseModel<Integer>> call) {
        Call<BaseModel<Integer>> delay = RestUtils.getDuiaService().getSkuDelayTime(skuId);
        delay.enqueue(call);
        return delay;
    }

    /**
     * 获取时间
     *
     * @return
     */
    public Call<BaseModel<TimestampEntity>> getSystemTime(ApiCallBack<BaseModel<TimestampEntity>> call) {
        Call<BaseModel<TimestampEntity>> systemTime = RestUtils.getDuiaService().getSystemTime();
        systemTime.enqueue(call);
        return systemTime;
    }



    /**
     * 课程直播间 课堂党分 （状态同步接口）
     *
     * @param callBack 回调
     */
    public Call<BaseModel<String>> classCourseGrade(int subjectId, int courseId, int lessonId, int lessonDetailId, int userId, int userTrueFalse, String userName, String stateDesc,
                                                    ApiCallBack<BaseModel<String>> callBack) {
        // All eight values are forwarded positionally in parameter order; userTrueFalse is an int,
        // not a boolean, and is passed unchanged.
        Call<BaseModel<String>> baseModleCall = RestUtils.getDuiaService().classCourseGrade(subjectId, courseId, lessonId, lessonDetailId, userId, userTrueFalse, userName, stateDesc);
        baseModleCall.enqueue(callBack);
        return baseModleCall;
    }

    /**
     * The only method here that returns SSOModel instead of a BaseModel wrapper and takes an
     * SSOCallBack; it posts through the SSO service.
     */
    public Call<SSOModel> saveStudentShare(String graphicData, String contentData, SSOCallBack<SSOModel> call){
        Call<SSOModel> cLassLivingShare = RestUtils.getSSOService().saveCLassLivingShare(graphicData, contentData);
        cLassLivingShare.enqueue(call);
        return cLassLivingShare;
    }

    /**
     * 根据ID获取视频状态
     *
     * @param classId
     * @param callBack
     * @return
     */
    public Call<BaseModel<String>> verifyMsg(long classId, String udid, ApiCallBack<BaseModel<String>> callBack) {
        Call<BaseModel<String>> call = RestUtils.getDuiaService().verifyMsg(classId, udid);
        call.enqueue(callBack);
        return call;
    }

    /**
     * The chat room's nickname for the user in this live class (name dialog).
     */
    public Call<BaseModel<String>> liveOnlineStartNew(int userId, int liveId, int type, ApiCallBack<BaseModel<String>> call) {
        // Uses the plain service; userId comes before liveId here, the reverse of
        // getLiveNickNameOld's classRoomId-then-userId order.
        Call<BaseModel<String>> start = RestUtils.getService().liveOnlineStartNew(userId, liveId, type);
        start.enqueue(call);
        return start;
    }

    /**
     * Asks the server for another nickname for the chat user uuid.
     */
    public Call<BaseModel<String>> changeLiveNickname(String uuid, ApiCallBack<BaseModel<String>> call) {
        // Only the uuid is sent; the replacement nickname, if any, arrives in the callback's
        // BaseModel<String>.
        Call<BaseModel<String>> change = RestUtils.getService().changeLiveNickname(uuid);
        change.enqueue(call);
        return change;
    }
}
