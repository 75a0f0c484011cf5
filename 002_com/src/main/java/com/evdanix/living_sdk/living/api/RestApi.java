/*
 * Declares the Retrofit endpoints; each method returns a Call that the caller enqueues or
 * executes, and RestUtils supplies the base URL and client. Most are form posts whose @Field names
 * become the body keys, and most replies are wrapped in BaseModel. saveCLassLivingShare returns
 * SSOModel for SSOCallBack, and downZip returns the raw body.
 */
package com.evdanix.living_sdk.living.api;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.living_sdk.living.basemodel.SSOModel;
import com.evdanix.living_sdk.living.duiachat.record.chat.VodChatMessage;
import com.evdanix.living_sdk.living.emotion.AttachmentUpdate;
import com.evdanix.living_sdk.living.emotion.Expression;
import com.evdanix.tool_core.entity.TimestampEntity;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RestApi {

  /**
   * The fields are webcastId and reLiveId; the path literal equals
   * RequestUrlCons.GETALLGSCHATINFO.
   */
  @FormUrlEncoded
  @POST("getAllGSChatInfo")
  Call<BaseModel<VodChatMessage>> getvodRecordChatData(@Field("webcastId") String courseLiveId, @Field("reLiveId") String reLiveId);

  @GET
  Call<ResponseBody> downZip(@Url String url);

  @FormUrlEncoded
  @POST("getEmotionAndGiftInfo")
  Call<BaseModel<List<Expression>>> getEmotionAndGiftInfo(@Field("appType") int appType);

  /**
   * A plain GET with u and p as query parameters; its SSOModel reply is what SSOCallBack casts and
   * checks for code 200.
   */
  @GET("mobile/autoLogin/")
  Call<SSOModel> saveCLassLivingShare(@Query("u") String u, @Query("p") String p);

  @POST("getTimestamp")
  Call<BaseModel<TimestampEntity>> getSystemTime();

  /**
   * The path is a literal equal to RequestUrlCons.GETLIVENICKNAMEOLD_POST_URL; the values go out
   * as type, userId, classId and nickname.
   */
  @FormUrlEncoded
  @POST("getLiveNickNameOld")
  Call<BaseModel<String>> getLiveNickNameOld(@Field("type") int type,@Field("userId") int userId,
                                             @Field("classId") int classId , @Field("nickname") String nickname);
  //云盾消息检验
  @FormUrlEncoded
  @POST(RequestUrlCons.VERIFY_MSY)
  Call<BaseModel<String>> verifyMsg(@Field("sku") long sku, @Field("message") String message);
  //获取班级开关状态
  @FormUrlEncoded
  @POST(RequestUrlCons.GET_STUDENT_SHARE)
  Call<BaseModel<Integer>> getStudentShare(@Field("classId") long classId, @Field("userId") long userId,
                                           @Field("scheduleCourseId") long scheduleCourseId);

  //获取屏蔽词
  @FormUrlEncoded
  @POST(RequestUrlCons.GETCHATKEYWORD)
  Call<BaseModel<List<String>>> getChatKeyWord(@Field("type") int type);

  //获取sku的延迟时间
  @FormUrlEncoded
  @POST("classes/getSkuDelayTime")
  Call<BaseModel<Integer>> getSkuDelayTime(@Field("skuId") int skuId);

  //获取礼物/表情包信息版本号
  @FormUrlEncoded
  @POST(RequestUrlCons.GETGIFTANDEMOTIONVERSION)
  Call<BaseModel<AttachmentUpdate>> getGiftAndEmotionVersion(@Field("appType") int appType);

  //评分
  @FormUrlEncoded
  @POST(RequestUrlCons.CLASS_COURSE_GRADE)
  Call<BaseModel<String>> classCourseGrade(@Field("userId") int userId,
                                           @Field("liveId") int liveId,
                                           @Field("score1") int score1,
                                           @Field("score2") int score2,
                                           @Field("score3") int score3,
                                           @Field("score4") int score4,
                                           @Field("commentText") String commentText,
                                           @Field("token") String token);

  /**
   * Declared with a raw BaseModel, so no payload type is given here.
   */
  @FormUrlEncoded
  @POST(RequestUrlCons.GETLIVINGTEACHERINFOMATION)
    Call<BaseModel> getLivingTeacherInfomation(@Field("liveId") java.lang.String liveId);

  @FormUrlEncoded
  @POST(RequestUrlCons.LIVEONLINESTART_NEW_POST_URL)
  Call<BaseModel<String>> liveOnlineStartNew(@Field("userId") int userId, @Field("liveId") int liveId, @Field("type") int type);

  @FormUrlEncoded
  @POST(RequestUrlCons.CHANGELIVENICKNAME)
  Call<BaseModel<String>> changeLiveNickname(@Field("uuid") String uuid);
}
