package duia.duiaapp.login.api;

import com.evdanix.tool_core.net.BaseModel;

import duia.duiaapp.login.core.model.CheckPhoneBindEntity;
import duia.duiaapp.login.core.model.WeChatBindResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * WeChat binding and WeChat reminder requests of the login module.
 * The bind path and its fields are those of RestClassApi.bindWeixin; the code shows no other path
 * or field name of these requests, so the rest are plain names chosen here.
 */
public interface WeChatRestApi {

    @FormUrlEncoded
    @POST("/wechat/bind")
    Observable<BaseModel<WeChatBindResult>> wechatBind(@Field("userId") int userId,
                                                       @Field("appType") int appType,
                                                       @Field("openId") String openId,
                                                       @Field("unionId") String unionId,
                                                       @Field("nickName") String nickName);

    @FormUrlEncoded
    @POST("/wechat/unBind")
    Observable<BaseModel<String>> wechatUnBind(@Field("userId") int userId);

    /**
     * Moves the WeChat account to this user.
     */
    @FormUrlEncoded
    @POST("/wechat/bindChange")
    Observable<BaseModel<String>> wechatBindChange(@Field("userId") int userId,
                                                   @Field("unionId") String unionId);

    /**
     * Moves the WeChat account used for cash to this user; the mobile number is sent encrypted.
     */
    @FormUrlEncoded
    @POST("/wechat/changeCashBind")
    Observable<BaseModel<String>> changeCashBind(@Field("mobile") String mobile,
                                                 @Field("type") int type,
                                                 @Field("userId") long userId,
                                                 @Field("nickName") String nickName,
                                                 @Field("openId") String openId,
                                                 @Field("unionId") String unionId);

    @FormUrlEncoded
    @POST("/wechat/bindStatus")
    Observable<BaseModel<String>> wechatBindStatus(@Field("userId") long userId);

    @FormUrlEncoded
    @POST("/wechat/remindStatus")
    Observable<BaseModel<String>> wechatRemindStatus(@Field("userId") long userId);

    @FormUrlEncoded
    @POST("/wechat/remindSwitch")
    Observable<BaseModel<String>> wechatRemindSwitch(@Field("userId") long userId,
                                                     @Field("type") String type);

    @FormUrlEncoded
    @POST("/wechat/subscribeStatus")
    Observable<BaseModel<Integer>> wechatSubscribeStatus(@Field("userId") long userId);

    /**
     * Whether the WeChat account already has a phone bound.
     */
    @FormUrlEncoded
    @POST("/wechat/checkPhoneBind")
    Observable<BaseModel<CheckPhoneBindEntity>> checkPhoneBind(@Field("unionId") String unionId,
                                                               @Field("openId") String openId);
}
