/*
 * Declares the Retrofit service for the login and account backend. It covers registration,
 * password, SMS-code, WeChat, third-party and one-key login, phone binding, profile edits, face
 * checks and account deletion. ServiceGenerator turns it into a client; UserInfoApi uses both
 * getService and getQRService. Each method issues one POST, and its reply arrives as an RxJava
 * Observable of BaseModel wrapping the typed payload. Most calls are form-encoded with @Field
 * values, while the image uploads are @Multipart, sending scalars as @Query and files as @Part.
 * Some endpoints, such as users/regist-v2 and phone/checkVerifyCode, are declared twice with
 * different field sets, so the method chosen decides which fields are sent.
 */
package duia.duiaapp.login.api;

import com.evdanix.tool_core.entity.UpdateAgreeEntity;
import com.evdanix.tool_core.net.BaseModel;

import duia.duiaapp.login.core.model.BindWeixinEntity;
import duia.duiaapp.login.core.model.BizToken;
import duia.duiaapp.login.core.model.DelUserModeEntity;
import duia.duiaapp.login.core.model.FaceCheckResult;
import duia.duiaapp.login.core.model.FaceEntity;
import duia.duiaapp.login.core.model.OnekeyLoginCloseState;
import duia.duiaapp.login.core.model.OnekeyUserInfoEntity;
import duia.duiaapp.login.core.model.StudentIEntity;
import duia.duiaapp.login.core.model.UserBirthdayInfo;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.core.model.UserVipEntity;
import duia.duiaapp.login.core.model.WeChatBindResult;
import duia.duiaapp.login.ui.userlogin.register.entity.ObtainVcodeBackBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit resolves a path with a leading slash, such as /login/msgCheck or /app/check, from the
 * host root and drops any path segment of the base URL. A path without one, such as users/login,
 * is appended to the base URL, so keep that distinction when editing an endpoint. The multipart
 * part names embed escaped quotes so the Content-Disposition header reads name="inputStream";
 * filename="image.jpg", which gives the server a file field from a bare RequestBody.
 */
public interface RestClassApi {
    //旧用户注册&&手机验证码注册
    @POST("users/regist-v2")
    @FormUrlEncoded
    Observable<BaseModel<UserInfoEntity>> usersRegist(@Field("loginAccount") String loginAccount,
                                                      @Field("encryption") int encryption,
                                                      @Field("passWord") String passWord,
                                                      @Field("userName") String userName,
                                                      @Field("loginType") String loginType,
                                                      @Field("token") String token,
                                                      @Field("code") String code,
                                                      @Field("registType") int registType);

    //密码登录
    @POST("users/login")
    @FormUrlEncoded
    Observable<BaseModel<UserInfoEntity>> passWordLogin(@Field("loginAccount") String loginAccount,
                                                        @Field("encryption") int encryption,
                                                        @Field("passWord") String passWord,
                                                        @Field("appType") int appType,
                                                        @Field("token") String token,
                                                        @Field("type") int type);

    //校验验证码
    @POST("phone/checkVerifyCode")
    @FormUrlEncoded
    Observable<BaseModel<String>> checkVcode(@Field("phone") String phone,
                                             @Field("encryption") int encryption,
                                             @Field("code") String code,
                                             @Field("verifyCodeType") Integer verifyCodeType);

    //校验验证码（新）
    @POST("phone/checkVerifyCode")
    @FormUrlEncoded
    Observable<BaseModel<String>> checkVcodeForLogout(@Field("phone") String phone,
                                                      @Field("code") String code,
                                                      @Field("verifyCodeType") Integer verifyCodeType);

    //获取验证码
    @POST("phone/sendVerifyCode")
    @FormUrlEncoded
    Observable<BaseModel<ObtainVcodeBackBean>> obtainVerifyCode(@Field("phone") String phone,
                                                                @Field("encryption") int encryption,
                                                                @Field("sendType") int sendType,
                                                                @Field("verifyCodeType") int verifyCodeType);

    //获取验证码（新）
    @POST("phone/sendVerifyCode")
    @FormUrlEncoded
    Observable<BaseModel<ObtainVcodeBackBean>> obtainVerifyCodeForLogout(@Field("phone") String phone,
                                                                         @Field("encryption") int encryption,
                                                                         @Field("sendType") int sendType,
                                                                         @Field("verifyCodeType") int verifyCodeType);

    // 发送验证码
    @POST("phone/sendCode")
    @FormUrlEncoded
    Observable<BaseModel<ObtainVcodeBackBean>> sendCode(@Field("phone") String phone,
                                                        @Field("sendType") int sendType,
                                                        @Field("verifyCodeType") int verifyCodeType);

    //忘记密码
    @POST("users/forgetPassWord")
    @FormUrlEncoded
    Observable<BaseModel<String>> forgetPassword(@Field("phone") String phone,
                                                 @Field("newPassWord") String newPassWord,
                                                 @Field("code") String code);

    //忘记密码
    @POST("users/forgetUserPassWord")
    @FormUrlEncoded
    Observable<BaseModel<String>> forgetUserPassWord(@Field("phone") String phone,
                                                     @Field("encryption") int encryption,
                                                     @Field("code") String code,
                                                     @Field("newPassWord") String newPassWord);

    /**
     * Exchanges a phone and SMS code for a UserInfoEntity, as MessageLogin does. It sends the same
     * phone, encryption, code, appType and token fields but no type field. The encryption flag
     * follows the 0/1 convention noted on deleteUser.
     */
    @POST("users/changeLogin")
    @FormUrlEncoded
    Observable<BaseModel<UserInfoEntity>> changeLogin(@Field("phone") String phone,
                                                      @Field("encryption") int encryption,
                                                      @Field("code") String code,
                                                      @Field("appType") int appType,
                                                      @Field("token") String token);

    //验证码登录
    @POST("users/msgLogin")
    @FormUrlEncoded
    Observable<BaseModel<UserInfoEntity>> MessageLogin(@Field("phone") String phone,
                                                       @Field("encryption") int encryption,
                                                       @Field("code") String code,
                                                       @Field("appType") int appType,
                                                       @Field("token") String token,
                                                       @Field("type") int type);

    //绑定手机号
    @POST("users/bindPhone")
    @FormUrlEncoded
    Observable<BaseModel<String>> bindPhone(@Field("userId") int userId,
                                            @Field("phone") String phone,
                                            @Field("encryption") int encryption,
                                            @Field("code") String code);

    // 登录
    @FormUrlEncoded
    @POST("/login/msgCheck")
    Observable<BaseModel<UserInfoEntity>> msgCheck(@Field("phone") String phone,
                                                   @Field("encryption") int encryption,
                                                   @Field("code") String code,
                                                   @Field("unionId") String unionId,
                                                   @Field("openId") String openId,
                                                   @Field("nickName") String nickName,
                                                   @Field("pic") String pic,
                                                   @Field("signtoken") String signtoken,
                                                   @Field("type") String type,
                                                   @Field("face") boolean face);

    /**
     * Checks the current login ticket on the service that ServiceGenerator.getQRService returns.
     * The _v191217 field carries the SM2-encrypted JSON that UserInfoApi.checkLoginToken builds
     * from the ticket and device id, and _t carries the time from SystemTimeHelper. UserInfoApi
     * treats a state of 205 here as the cue to call getLoginToken.
     */
    @POST("/app/check")
    @FormUrlEncoded
    Observable<BaseModel<String>> checkLoginToken(@Field("_v191217") String key, @Field("_t") long timeStamp);

    /**
     * Requests a fresh login ticket with the same _v191217 and _t fields as checkLoginToken. The
     * encrypted payload holds mobile, password, terminal and device id. On success UserInfoApi
     * stores the returned string as the login token, while states 204 and 205 make it log the user
     * out.
     */
    @POST("/app/lg")
    @FormUrlEncoded
    Observable<BaseModel<String>> getLoginToken(@Field("_v191217") String key, @Field("_t") long timeStamp);

    /**
     * 添加微信登录的接口
     *
     * @param appType
     * @param unionId
     */
    @POST("/wechat/bind")
    @FormUrlEncoded
    Observable<BaseModel<BindWeixinEntity>> bindWeixin(@Field("userId") int userId,
                                                       @Field("appType") int appType,
                                                       @Field("openId") String openId,
                                                       @Field("unionId") String unionId,
                                                       @Field("nickName") String nickName);

    /**
     * Parameter types follow each endpoint and differ between calls. userId is long here and in
     * deleteUser, int in getUserVip and loginOut, Long in getFaceAuthNumber, and a String in
     * getUserNum and checkFaceAuth, so callers must convert to the type each method declares.
     */
    @POST("/classes/getStudent")
    @FormUrlEncoded
    Observable<BaseModel<StudentIEntity>> getStudent(@Field("userId") long userId);

    /**
     * 获取用户信息接口
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("users/getUserVip")
    Observable<BaseModel<UserVipEntity>> getUserVip(@Field("userId") int userId,
                                                    @Field("studentId") int studentId);

    /**
     * 获取用户sid
     */
    @POST("users/sid")
    @FormUrlEncoded
    Observable<BaseModel<String>> getUserNum(@Field("userId") String userId);

    /**
     * 退出登录
     */
    @POST("users/loginOut")
    @FormUrlEncoded
    Observable<BaseModel<String>> loginOut(@Field("userId") int userId,
                                           @Field("loginToken") String loginToken,
                                           @Field("appType") int appType);


    /**
     * 检查是否注册过该用户
     */
    @POST("integral/checkRegister")
    @FormUrlEncoded
    Observable<BaseModel<Boolean>> checkRegister(@Field("mobile") String mobile,
                                                 @Field("encryption") int encryption);

    // 人脸登录接口

    /**
     * 人脸二次登录
     *
     * @param loginAccount
     * @param encryption   0：未加密   1：加密
     * @param passWord     (加密后密码)
     * @param appType      APP端类型
     * @param signtoken    安全证书的signtoken--必须
     * @param type         跳转类型
     * @return
     */
    @POST("users/face/login")
    @FormUrlEncoded
    Observable<BaseModel<UserInfoEntity>> facePassWordLogin(@Field("loginAccount") String loginAccount,
                                                            @Field("encryption") int encryption,
                                                            @Field("passWord") String passWord,
                                                            @Field("appType") int appType,
                                                            @Field("signtoken") String signtoken,
                                                            @Field("type") int type);

    /**
     * 绑定手机号二次登录
     *
     * @param phone
     * @param encryption
     * @param code
     * @param appType
     * @param signtoken  安全证书的signtoken--必须
     * @param type       跳转类型
     * @return
     */
    @POST("users/face/msgLogin")
    @FormUrlEncoded
    Observable<BaseModel<UserInfoEntity>> faceMsgLogin(@Field("phone") String phone,
                                                       @Field("encryption") int encryption,
                                                       @Field("code") String code,
                                                       @Field("appType") int appType,
                                                       @Field("signtoken") String signtoken,
                                                       @Field("type") int type);


    /**
     * 第三方二次登录
     *
     * @param key
     * @param keyType
     * @param appType
     * @param signtoken 安全证书的signtoken--必须
     * @param type      跳转类型
     * @return
     */
    @POST("users/face/otherLogin")
    @FormUrlEncoded
    Observable<BaseModel<UserInfoEntity>> faceOtherLogin(@Field("key") String key,
                                                         @Field("keyType") int keyType,
                                                         @Field("appType") int appType,
                                                         @Field("signtoken") String signtoken,
                                                         @Field("type") int type);

    /**
     * 上传图片，生成特征值
     */
    @Multipart
    @POST("/users/face/registerFace")
    Observable<BaseModel<String>> registerFace(@Query("userId") Long userId,
                                               @Query("signtoken") String signtoken,
                                               @Part("inputStream\"; filename=\"image.jpg") RequestBody file);

    /**
     * 获取用户登录类型 参数 userId
     */
    @POST("users/face/getFaceAuthNumber")
    @FormUrlEncoded
    Observable<BaseModel<FaceEntity.checkNumEntity>> getFaceAuthNumber(@Field("userId") Long userId);


    /**
     * 获取 人脸key
     */
    @POST("users/face/getBizToken")
    Observable<BaseModel<BizToken>> getBizToken();


    /**
     * 上传图片校检是否 退出的人本人
     * 功能描述： 判断是否是本人，并将广场用户的账号退出
     */
    @Multipart
    @POST("/users/face/checkFaceAuth")
    Observable<BaseModel<FaceEntity.checkFaceEntity>> checkFaceAuth(@Query("userId") String userId, @Query("signtoken") String signtoken,
                                                                    @Query("status") String status, @Query("checkType") String checkType,
                                                                    @Query("signature") String signature, @Part("delta") RequestBody delta,
                                                                    @Part("image_best\"; filename=\"image.jpg") RequestBody image_best,
                                                                    @Part("image_env\"; filename=\"image.jpg") RequestBody image_env,
                                                                    @Part("image_action1\"; filename=\"image.jpg") RequestBody image_action1);


    /**
     * 上传图片校检是否 退出的人本人
     * 功能描述： 判断是否是本人，并将广场用户的账号退出
     */
    @Multipart
    @POST("users/face/delUserCheckFaceAuth")
    Observable<BaseModel<FaceEntity.checkFaceLogoutEntity>> checkFaceAuthForLogut(@Query("userId") String userId, @Query("signtoken") String signtoken,
                                                                                  @Query("status") String status, @Query("signature") String signature, @Part("delta") RequestBody delta,
                                                                                  @Part("image_best\"; filename=\"image.jpg") RequestBody image_best,
                                                                                  @Part("image_env\"; filename=\"image.jpg") RequestBody image_env,
                                                                                  @Part("image_action1\"; filename=\"image.jpg") RequestBody image_action1);


    /**
     * 校检是否 退出的人本人（不上传图片）
     */
    @FormUrlEncoded
    @POST("/users/face/checkFaceAuth")
    Observable<BaseModel<FaceEntity.checkFaceEntity>> checkFaceAuthError(@Field("userId") String userId, @Field("signtoken") String signtoken,
                                                                         @Field("status") String status, @Field("checkType") String checkType, @Field("delta") String delta);

    /**
     * isLogoutChecking
     * 判断用户是否可以走注销流程
     * <p>
     * 成功返回	{"message":"请求成功","object":{},"state":200}	 走注销流程
     * 异常返回	{"message":"当前用户已走注销流程","object":{},"state":201}	 弹框
     * 异常返回	{"message":"当前用户未登出和注销","object":{},"state":202}	 取消登出流程
     */
    @FormUrlEncoded
    @POST("/users/face/isLogoutChecking")
    Observable<BaseModel<Boolean>> check_deleteUser(@Field("userId") long userId);

    /**
     * 注销用户
     *
     * @param userId
     * @param phone
     * @param encryption   是否密文，0：未加密，1已加密
     * @param code         手机验证码
     * @param logoutMode   注销方式，1:密码方式；2:短信方式；3:人脸信息方式
     * @return
     */
    @FormUrlEncoded
    @POST("/users/face/deleteUser")
    Observable<BaseModel<DelUserModeEntity>> deleteUser(@Field("userId") long userId,
                                                        @Field("phone") String phone,
                                                        @Field("encryption") int encryption,
                                                        @Field("code") String code, @Field("logoutMode") int logoutMode);

    /**
     * 获取注销流程信息
     */
    @FormUrlEncoded
    @POST("/users/face/judgeDelUserMode")
    Observable<BaseModel<DelUserModeEntity>> delUserMode(@Field("userId") long userId);


    /**
     * 校验用户是否刷脸登录(校验单点)
     *
     * @param userId   用户ID
     * @param token    签名
     * @param passWord 密码
     * @param appType  APP端类型
     * @return
     */
    @FormUrlEncoded
    @POST("users/singleKeepStatus")
    Observable<BaseModel<FaceEntity.faceCheckSingleEntity>> singleKeepStatus(@Field("userId") long userId,
                                                                             @Field("token") String token,
                                                                             @Field("passWord") String passWord,
                                                                             @Field("appType") int appType);


    /**
     * 校验用户名是否重复
     *
     * @param userName
     * @return
     */
    @FormUrlEncoded
    @POST("users/checkUserName")
    Observable<BaseModel<List<String>>> checkNick(@Field("userName") String userName);

    /**
     * 用户头像上传
     *
     * @param userId
     * @param file
     */
    @Multipart
    @POST("/users/uploadHeadPic")
    Observable<BaseModel<String>> upLoadHeadPic(@Query("userId") int userId, @Part("inputStream\"; filename=\"image.png") RequestBody file);

    /**
     * 更新用户名修改昵称
     *
     * @param userId
     * @param oldUserName
     * @param newUserName
     */
    @POST("users/updateUserName")
    @FormUrlEncoded
    Observable<BaseModel<List<String>>> updateUserName(@Field("userId") int userId, @Field("oldUserName") String oldUserName, @Field("newUserName") String newUserName);

    /**
     * 用户修改密码
     *
     * @param userId
     * @param oldPassWord
     * @param newPassWord
     */
    @POST("/users/updateUserPassWord")
    @FormUrlEncoded
    Observable<BaseModel<String>> updateUserPassword(@Field("userId") int userId, @Field("oldPassWord") String oldPassWord, @Field("newPassWord") String newPassWord);

    /**
     * 第三方登录，返回用户是否是新用户，老用户是否有手机号
     */
    @POST("users/otherLogin")
    @FormUrlEncoded
    Observable<BaseModel<UserInfoEntity>> otherLogin(@Field("key") String key,
                                                     @Field("keyType") int keyType,
                                                     @Field("appType") int appType,
                                                     @Field("token") String token,
                                                     @Field("type") int type);

    //第三方用户注册并绑定手机【上传头像】
    @POST("users/regist-v2")
    @Multipart
    Observable<BaseModel<UserInfoEntity>> otherUsersRegistV2(@Query("loginAccount") String loginAccount,
                                                             @Query("encryption") int encryption,
                                                             @Query("passWord") String passWord,
                                                             @Query("userName") String userName,
                                                             @Query("loginType") String loginType,
                                                             @Query("token") String token,
                                                             @Query("code") String code,
                                                             @Query("registType") int registType,
                                                             @Query("key") String key,
                                                             @Query("keyType") int keyType,
                                                             @Part("inputStream\"; filename=\"image.png") RequestBody file,
                                                             @Query("openId") String openId,
                                                             @Query("unionId") String unionId,
                                                             @Query("appType") int appType,
                                                             @Query("platform") int platform);

    /**
     * 获取用户历史数据
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("/users/user-birthday-info")
    Observable<BaseModel<UserBirthdayInfo>> getUserBirthday(@Field("userId") String userId);

    /**
     * Binds a WeChat identity (openId, unionId, nickName) to the user and returns a
     * WeChatBindResult. Unlike bindWeixin at /wechat/bind, this path has no leading slash, so it
     * resolves under the base URL's path. Its userId is long rather than int.
     */
    @FormUrlEncoded
    @POST("wechat/cashBind")
    Observable<BaseModel<WeChatBindResult>> wechatCashBind(@Field("userId") long userId, @Field("nickName") String nickName, @Field("openId") String openId, @Field("unionId") String unionId);

    /**
     * Counterpart of wechatCashBind that needs only the userId; the reply payload is a plain
     * string.
     */
    @FormUrlEncoded
    @POST("wechat/unCashBind")
    Observable<BaseModel<String>> wechatUnCashBind(@Field("userId") long userId);

    //微信登录
    @POST("login/wechatLogin")
    @FormUrlEncoded
    Observable<BaseModel<UserInfoEntity>> wechatLogin(@Field("openId") String openId,
                                                      @Field("unionId") String unionId,
                                                      @Field("appType") int appType,
                                                      @Field("signtoken") String sgtoken,
                                                      @Field("type") int type,
                                                      @Field("face") boolean face);

    /**
     * 秒验：更新app协议弹框展示状态
     */
    @POST("common/findAppUpdateAgreePop")
    Observable<BaseModel<UpdateAgreeEntity>> findAppUpdateAgree();

    /**
     * 秒验：秒验登录/注册
     *
     * @param loginToken 秒验token
     * @param verifyType 验证方式（1-秒验 2-短信验证）
     * @param type       跳转类型（默认：1）
     * @param loginType  登录方式（1-秒验，2-手机号，3-微信，4-QQ）
     * @param signtoken  安全证书的signtoken(已加密)
     * @param platform   平台
     */
    @POST("users/verifyLogin")
    @FormUrlEncoded
    Observable<BaseModel<OnekeyUserInfoEntity>> onekeyLogin(
            @Field("loginToken") String loginToken,
            @Field("verifyType") int verifyType,
            @Field("type") int type,
            @Field("loginType") String loginType,
            @Field("signtoken") String signtoken,
            @Field("platform") int platform
    );

    /**
     * 秒验：三方登录 与 手机号注册 接口
     */
    @POST("users/face/v2/login")
    @FormUrlEncoded
    Observable<BaseModel<OnekeyUserInfoEntity>> loginOrRegister(@Field("phone") String phone,
                                                                @Field("code") String code,
                                                                @Field("appType") int appType,
                                                                @Field("loginType") int loginType,
                                                                @Field("appVersion") String appVersion,
                                                                @Field("signtoken") String sgtoken,
                                                                @Field("type") int type);


    /**
     * 秒验：判断是否老用户是否需要注册人脸 接口
     * @param loginToken
     * @param bizToken
     * @param signtoken
     * @return
     */
    @POST("users/face/v2/registerFace")
    @FormUrlEncoded
    Observable<BaseModel<String>> newFaceRegister(@Field("loginToken") String loginToken,
                                                  @Field("bizToken") String bizToken,
                                                  @Field("signtoken") String signtoken);

    /**
     * 秒验：判断是否是新用户是否需要人脸验证 接口
     * @param loginToken
     * @param signtoken
     * @param status
     * @param checkType
     * @param bizToken
     * @return
     */
    @POST("users/face/v2/checkFaceAuth")
    @FormUrlEncoded
    Observable<BaseModel<FaceCheckResult>> newFaceChcek(@Field("loginToken") String loginToken, @Field("signtoken") String signtoken,
                                                        @Field("status") int status, @Field("checkType") int checkType, @Field("bizToken") String bizToken);


    /**
     * 秒验：上传图片校检是否 退出的人本人(新版)
     *
     * @param loginToken
     * @param signtoken
     * @param status     检测结果：1认证通过，2非本人，3本人
     * @param bizToken
     * @return
     */
    @POST("users/face/v2/delUserCheckFaceAuth")
    @FormUrlEncoded
    Observable<BaseModel<FaceCheckResult>> newDelUserCheckFaceAuth(@Field("loginToken") String loginToken,
                                                                   @Field("signtoken") String signtoken,
                                                                   @Field("status") int status,
                                                                   @Field("bizToken") String bizToken);

    /**
     * 获取一键登录关闭状态
     * @param appType
     * @param platform
     * @return
     */
    @FormUrlEncoded
    @POST("appBack/getVerifyLoginCloseState")
    Observable<BaseModel<OnekeyLoginCloseState>> getVerifyLoginCloseState(@Field("appType") int appType, @Field("platform") int platform);
}
