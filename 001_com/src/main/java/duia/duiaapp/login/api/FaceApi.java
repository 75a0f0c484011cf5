/*
 * Static wrappers for the face-verification endpoints of RestClassApi. Each method builds its
 * request values, gets the service from ServiceGenerator, applies RxSchedulers.compose and
 * subscribes a BaseObserver. That observer forwards errors, server exceptions and success to the
 * caller's MVPModelCallbacks, and only onError and onException call the base handler first.
 * Methods return at once and results arrive later through the callbacks. Several requests send
 * LoginConfigHelper.initAndGetUniqueId() as signtoken, and the two image-upload checks also sign
 * their text fields with HttpUtils.getSignture.
 */
package duia.duiaapp.login.api;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.HttpUtils;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.core.helper.LoginConfigHelper;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.BizToken;
import duia.duiaapp.login.core.model.FaceCheckResult;
import duia.duiaapp.login.core.model.FaceEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FaceApi {
    /**
     * 人脸认证
     * @param userId 用户ID
     * @param status 1 上传认证图片，0 上报认证失败
     * @param delta  status 为 1 时需要
     */
    public static void checkFaceAuth(final Long userId,final int status,String delta, File headImgPath, File face1, File face2, final MVPModelCallbacks<FaceEntity.checkFaceEntity> mvpModelCallbacks) {
        // Any exception thrown while building or subscribing the request is caught and dropped,
        // and then no callback is invoked.
        try {
            // A status other than 1 or 0 matches neither branch, so nothing is sent and no
            // callback fires.
            if (status == 1) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), headImgPath);
                RequestBody requestFile1 = RequestBody.create(MediaType.parse("image/jpg"), face1);
                RequestBody requestFile2 = RequestBody.create(MediaType.parse("image/jpg"), face2);

                // A userId of 0 means use the stored logged-in user's id; any other value is sent
                // as is, e.g. 42 becomes "42".
                String userIdStr = userId == 0 ? LoginUserInfoHelper.getInstance().getUserInfo().getId() + "" : userId + "";


                int i = status;
                String status_str = i + "";

                // The check type is fixed at 1 and sent as the string "1".
                int checkType =1;
                String checkType_str = checkType+"";

                String signtoken = LoginConfigHelper.initAndGetUniqueId();
                // The signature covers exactly these five text values; the three image parts are
                // not part of it.
                Map<String, String> map = new HashMap<String, String>();
                map.put("userId", userIdStr);
                map.put("signtoken", signtoken);
                map.put("status", status_str);
                map.put("checkType", checkType_str);
                map.put("delta",delta);
                String sign = HttpUtils.getSignture(map);
                // delta goes into the signature as a string and is also sent as its own text/plain
                // body.
                RequestBody delta_bt = RequestBody.create(MediaType.parse("text/plain"), delta);
                // The argument order here must match the parameter order of the RestClassApi
                // method.
                ServiceGenerator.getService(RestClassApi.class)
                        .checkFaceAuth(userIdStr, signtoken, status_str, checkType_str, sign, delta_bt, requestFile, requestFile1, requestFile2)
                        .compose(RxSchedulers.<FaceEntity.checkFaceEntity>compose())
                        .subscribe(new BaseObserver<FaceEntity.checkFaceEntity>() {
                            // The base observer handles the error first, then the caller is
                            // notified.
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mvpModelCallbacks.onError(e);
                            }

                            @Override
                            protected void onException(BaseModel baseModel) {
                                super.onException(baseModel);
                                mvpModelCallbacks.onException(baseModel);
                            }

                            @Override
                            protected void onSuccess(FaceEntity.checkFaceEntity checkFaceEntity) {
                                mvpModelCallbacks.onSuccess(checkFaceEntity);
                            }
                        });


            } else if (status ==0) {

                // This branch has no 0 fallback, so a userId of 0 is sent as "0". No signature or
                // images are sent, and the literal "000" is passed as the last argument.
                String userIdStr = userId.toString();

                int i = status;
                String status_str = i + "";

                int checkType =1;
                String checkType_str = checkType+"";

                String signtoken = LoginConfigHelper.initAndGetUniqueId();
                ServiceGenerator.getService(RestClassApi.class)
                        .checkFaceAuthError(userIdStr, signtoken, status_str, checkType_str,"000")
                        .compose(RxSchedulers.<FaceEntity.checkFaceEntity>compose())
                        .subscribe(new BaseObserver<FaceEntity.checkFaceEntity>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mvpModelCallbacks.onError(e);
                            }

                            @Override
                            protected void onException(BaseModel baseModel) {
                                super.onException(baseModel);
                                mvpModelCallbacks.onException(baseModel);
                            }

                            @Override

                            protected void onSuccess(FaceEntity.checkFaceEntity checkFaceEntity) {
                                mvpModelCallbacks.onSuccess(checkFaceEntity);
                            }
                        });

            }
        }catch (Exception e){
        }
    }
    /**
     * 注销账号时的人脸认证
     * @param userId 用户ID
     */
    public static void checkFaceAuthForLogout(final Long userId,final int status,String delta, File headImgPath, File face1, File face2, final MVPModelCallbacks<FaceEntity.checkFaceLogoutEntity> mvpModelCallbacks) {


                // There is no try here and no status check, so the three images are always
                // uploaded and any exception reaches the caller.
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), headImgPath);
                RequestBody requestFile1 = RequestBody.create(MediaType.parse("image/jpg"), face1);
                RequestBody requestFile2 = RequestBody.create(MediaType.parse("image/jpg"), face2);

                // Same rule as checkFaceAuth: 0 selects the stored user's id.
                String userIdStr = userId == 0 ? LoginUserInfoHelper.getInstance().getUserInfo().getId() + "" : userId + "";


                int i = status;
                String status_str = i + "";

                String signtoken = LoginConfigHelper.initAndGetUniqueId();
                // The signature covers four values; this request has no checkType field.
                Map<String, String> map = new HashMap<String, String>();
                map.put("userId", userIdStr);
                map.put("signtoken", signtoken);
                map.put("status", status_str);
                map.put("delta",delta);
                String sign = HttpUtils.getSignture(map);
                RequestBody delta_bt = RequestBody.create(MediaType.parse("text/plain"), delta);
                ServiceGenerator.getService(RestClassApi.class)
                        .checkFaceAuthForLogut(userIdStr, signtoken, status_str, sign, delta_bt, requestFile, requestFile1, requestFile2)
                        .compose(RxSchedulers.<FaceEntity.checkFaceLogoutEntity>compose())
                        .subscribe(new BaseObserver<FaceEntity.checkFaceLogoutEntity>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mvpModelCallbacks.onError(e);
                            }

                            @Override
                            protected void onException(BaseModel baseModel) {
                                super.onException(baseModel);
                                mvpModelCallbacks.onException(baseModel);
                            }

                            @Override
                            protected void onSuccess(FaceEntity.checkFaceLogoutEntity checkFaceEntity) {
                                mvpModelCallbacks.onSuccess(checkFaceEntity);
                            }
                        });

    }

    /**
     * token
     */
    public static void getBizToken(final MVPModelCallbacks<BizToken> mvpModelCallbacks) {
        // Takes no parameters; the token entity is handed to onSuccess.
        ServiceGenerator.getService(RestClassApi.class)
                .getBizToken()
                .compose(RxSchedulers.<BizToken>compose())
                .subscribe(new BaseObserver<BizToken>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpModelCallbacks.onError(e);
                    }
                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        mvpModelCallbacks.onException(baseModel);
                    }
                    @Override
                    protected void onSuccess(BizToken bizToken) {
                        mvpModelCallbacks.onSuccess(bizToken);
                    }
                });
    }

    /**
     * 获取身份认证次数
     */
    public static void getFaceAuthNumber(Long userId,final MVPModelCallbacks<FaceEntity.checkNumEntity> mvpModelCallbacks) {
        // userId is passed to the service as a Long without conversion or fallback.
        ServiceGenerator.getService(RestClassApi.class)
                .getFaceAuthNumber(userId)
                .compose(RxSchedulers.<FaceEntity.checkNumEntity>compose())
                .subscribe(new BaseObserver<FaceEntity.checkNumEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpModelCallbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        mvpModelCallbacks.onException(baseModel);
                    }

                    @Override
                    protected void onSuccess(FaceEntity.checkNumEntity result) {
                        mvpModelCallbacks.onSuccess(result);
                    }
                });
    }

    public static void newCheckFaceAuth(String idCard,String realName,int status,String imgStr,final MVPModelCallbacks<FaceCheckResult> mvpModelCallbacks){
        // The image is sent as a string, not a file, and the constant 1 fills the fourth
        // parameter.
        ServiceGenerator.getService(RestClassApi.class)
                .newFaceChcek(idCard,realName,status,1,imgStr)
                .compose(RxSchedulers.<FaceCheckResult>compose())
                .subscribe(new BaseObserver<FaceCheckResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpModelCallbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        mvpModelCallbacks.onException(baseModel);
                    }

                    @Override
                    protected void onSuccess(FaceCheckResult faceCheckResult) {
                        mvpModelCallbacks.onSuccess(faceCheckResult);
                    }
                });
    }

    public static void newDelUserCheckFaceAuth(String idCard,String realName,int status,String imgStr,final MVPModelCallbacks<FaceCheckResult> mvpModelCallbacks){
        // Same flow as newCheckFaceAuth, but with no constant fourth argument.
        ServiceGenerator.getService(RestClassApi.class)
                .newDelUserCheckFaceAuth(idCard,realName,status,imgStr)
                .compose(RxSchedulers.<FaceCheckResult>compose())
                .subscribe(new BaseObserver<FaceCheckResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpModelCallbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        mvpModelCallbacks.onException(baseModel);
                    }

                    @Override
                    protected void onSuccess(FaceCheckResult faceCheckResult) {
                        mvpModelCallbacks.onSuccess(faceCheckResult);
                    }
                });
    }



    public static void newRegisterFace(String idCard,String realName,final MVPModelCallbacks<String> mvpModelCallbacks){
        // The unique id is sent as the third argument, and the server's string reply goes to
        // onSuccess.
        ServiceGenerator.getService(RestClassApi.class)
                .newFaceRegister(idCard,realName,LoginConfigHelper.initAndGetUniqueId())
                .compose(RxSchedulers.<String>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpModelCallbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        mvpModelCallbacks.onException(baseModel);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        mvpModelCallbacks.onSuccess(s);
                    }
                });
    }

    public static void registerFace(Long id, File headImgPath, final MVPModelCallbacks<String> mvpModelCallbacks) {

        // A single image is uploaded together with the id and the unique id; no signature is
        // computed.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), headImgPath);

        ServiceGenerator.getService(RestClassApi.class)
                .registerFace(id, LoginConfigHelper.initAndGetUniqueId(), requestFile)
                .compose(RxSchedulers.<String>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpModelCallbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        mvpModelCallbacks.onException(baseModel);
                    }

                    @Override
                    protected void onSuccess(String checkFaceEntity) {
                        mvpModelCallbacks.onSuccess(checkFaceEntity);
                    }
                });
    }
}
