/*
 * Static helpers that run account requests from RestClassApi and send the outcome either to caller
 * callbacks or into the LoginUserInfoHelper singleton. Ticket upkeep is a two-step chain:
 * checkLoginToken verifies the stored ticket, and only on state 205 does it hand the same callback
 * to getLoginToken, which re-authenticates with the stored mobile and password and saves the new
 * token. Both steps share one logout path: they reset the helper, send the
 * "duia.login.outside.logout.success" local broadcast and post a LogoutEvent. Profile refresh
 * writes the server values into the helper and persists them, only while a user is logged in.
 */
package duia.duiaapp.login.api;

import android.content.Intent;

import com.evdanix.signature.encrypt.SM2Util;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.core.constant.Constants;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.UserBirthdayInfo;
import duia.duiaapp.login.ui.logout.LogoutEvent;

import unnamed.LocalBroadcaster;
import unnamed.CommonUtils2;
import com.evdanix.onlineconfig.api.SystemTimeHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.AppContextHolder5;

/**
 * Has no fields. Every method starts an asynchronous request and returns at once, and results
 * arrive later in BaseObserver overrides after RxSchedulers.compose() is applied.
 */
public class UserInfoApi {

    /**
     * The long userId is turned into a String with userId + "", because the endpoint declares a
     * String field.
     */
    public static void getUserNum(long userId, final MVPModelCallbacks<String> callbacks) {
        ServiceGenerator.getService(RestClassApi.class).getUserNum(userId + "").compose(RxSchedulers.<String>compose()).subscribe(new BaseObserver<String>() {
             @Override
             protected void onSuccess(String studentId) {
                 // A null callbacks still sends the request; the result is just dropped.
                 if (callbacks != null){
                     // A reply of "-99" reaches no callback at all, so a caller waiting for
                     // success or failure gets neither. The constant-first equals lets a null
                     // reply pass through to onSuccess(null).
                     if (!"-99".equals(studentId)){
                         callbacks.onSuccess(studentId);
                     }
                 }
             }

             @Override
             protected void onException(BaseModel model) {
                 // The BaseObserver default handling runs before the caller hears of the
                 // server-side failure.
                 super.onException(model);
                 if (callbacks != null){
                     callbacks.onException(model);
                 }
             }

             @Override
             public void onError(Throwable e) {
                 // Transport or parsing errors take this path rather than onException, after the
                 // base class has handled them.
                 super.onError(e);
                 if (callbacks != null){
                     callbacks.onError(e);
                 }

             }
         }
        );

    }

    /*
    校验ticket
     */
    public static void checkLoginToken(final LoginUserInfoHelper.SuccessLoginTokenCallback successLoginTokenCallback) {
        // Builds the JSON by string concatenation from the stored ticket and the device id, then
        // encrypts it with SM2Util under the hex public key that getLoginToken also uses. The
        // ciphertext is sent as the _v191217 field.
        String data = SM2Util.encrypt("04af853f3325728727b2886b9ea4c23954668158b8234c3721cc99a24bce7cc19f201ee1ce2cf48c9c44e81afeccda7533dd29d5714548ec521f0d90057e28f988",
                "{\"ticket\":\"" + LoginUserInfoHelper.getInstance().getLoginToken() + "\",\"deviceId\":\""
                        + CommonUtils2.getUniqueID(AppContextHolder5.context()) + "\"}");
        Log.e("登录", "check logintoken");
        // Uses the QR service rather than getService, and takes the timestamp from
        // SystemTimeHelper instead of the device clock.
        ServiceGenerator.getQRService(RestClassApi.class).checkLoginToken(data, SystemTimeHelper.currentTimeMillis())
                .compose(RxSchedulers.<String>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (successLoginTokenCallback != null) {
                            // -1 marks a failure with no server state. getLoginToken forwards real
                            // server states through the same callback.
                            successLoginTokenCallback.faileLoginTokenCallback(-1);
                        }
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        // Only state 205 triggers re-authentication. Any other state, or a null
                        // model, reports -1.
                        if (model != null && model.getState() == 205) {
                            Log.e("登录", "check logintoken 失败 205>>>去获取logintoken 走lg接口");
                            // The same callback is passed on, so the caller's final ok or fail
                            // comes from getLoginToken. That call does not come back here, so the
                            // chain never loops.
                            getLoginToken(successLoginTokenCallback);
                        } else {
                            if (successLoginTokenCallback != null) {
                                successLoginTokenCallback.faileLoginTokenCallback(-1);
                            }
                        }
                    }

                    @Override
                    protected void onSuccess(String key) {
                        Log.e("登录", "check logintoken onSuccess");
                        // When CommonUtils2.checkString rejects the returned key, the session
                        // counts as ended: the user is logged out and the callback is not called
                        // at all.
                        if (!CommonUtils2.checkString(key)) {
                            // The reset runs before any notification, so listeners that read
                            // LoginUserInfoHelper afterwards find it cleared.
                            LoginUserInfoHelper.getInstance().resetUserInfo();
                            Intent intent = new Intent();
                            // The same action string is used in getLoginToken; receivers must
                            // match it exactly.
                            intent.setAction("duia.login.outside.logout.success");
                            LocalBroadcaster.getInstance(AppContextHolder5.context()).sendBroadcast(intent);
                            // Logout is announced twice, by local broadcast and by EventBus, so
                            // both kinds of listener are reached.
                            EventBusHelper.post(new LogoutEvent());
                        } else {
                            if (successLoginTokenCallback != null) {
                                successLoginTokenCallback.okLoginTokenCallback();
                            }
                        }
                    }
                });
    }

    /**
     * Re-obtains a login token. On success it stores the token and reports ok. States 204 or 205
     * log the user out without calling the callback, and other failures report the server state,
     * or -1 when there is none.
     */
    public static void getLoginToken(final LoginUserInfoHelper.SuccessLoginTokenCallback successLoginTokenCallback) {
        // Builds the payload from the stored mobile, password, app type and device id, then
        // encrypts it with the same public key used by checkLoginToken. Gson writes it, escaping
        // only quotes, backslashes and control characters; a missing value still goes as "null".
        JsonObject payload = new JsonObject();
        payload.addProperty("u", String.valueOf(LoginUserInfoHelper.getInstance().getUserMobile()));
        payload.addProperty("p", String.valueOf(LoginUserInfoHelper.getInstance().getUserPassWord()));
        // Constants.APPTYPE is sent as a string under "terminal".
        payload.addProperty("terminal", String.valueOf(Constants.APPTYPE));
        // Uses the same device id as checkLoginToken, so both requests describe one device.
        payload.addProperty("deviceId", CommonUtils2.getUniqueID(AppContextHolder5.context()));
        String data = SM2Util.encrypt("04af853f3325728727b2886b9ea4c23954668158b8234c3721cc99a24bce7cc19f201ee1ce2cf48c9c44e81afeccda7533dd29d5714548ec521f0d90057e28f988",
                new GsonBuilder().disableHtmlEscaping().create().toJson(payload));

        ServiceGenerator.getQRService(RestClassApi.class).getLoginToken(data, SystemTimeHelper.currentTimeMillis())
                .compose(RxSchedulers.<String>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (successLoginTokenCallback != null) {
                            successLoginTokenCallback.faileLoginTokenCallback(-1);
                        }
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        // A null model has no state to forward, so -1 is reported, as for
                        // transport errors.
                        if (model != null) {
                            // Here 205 ends the session, while in checkLoginToken it led to this
                            // call; 204 is handled the same way.
                            if (model.getState() == 205 || model.getState() == 204) {
                                Log.e("登录", "check logintoken onException 当前是lg接口返回204或者205");
                                //清空用户信息，退出
                                LoginUserInfoHelper.getInstance().resetUserInfo();
                                Intent intent = new Intent();
                                intent.setAction("duia.login.outside.logout.success");
                                LocalBroadcaster.getInstance(AppContextHolder5.context()).sendBroadcast(intent);
                                EventBusHelper.post(new LogoutEvent());
                            } else {
                                if (successLoginTokenCallback != null) {
                                    // Other states are passed through unchanged; for example, a
                                    // state of 500 gives faileLoginTokenCallback(500).
                                    successLoginTokenCallback.faileLoginTokenCallback(model.getState());
                                }
                            }
                        } else {
                            if (successLoginTokenCallback != null) {
                                successLoginTokenCallback.faileLoginTokenCallback(-1);
                            }
                        }
                    }

                    @Override
                    protected void onSuccess(String key) {
                        Log.e("登录", "check logintoken onSuccess 当前是lg接口返回成功");
                        // A key that checkString rejects leaves the stored token as it was.
                        if (CommonUtils2.checkString(key)) {
                            LoginUserInfoHelper.getInstance().updateLoginToken(key);
                            // Runs after updateLoginToken, as in getUserBirthday, so the helper
                            // persists the new token.
                            LoginUserInfoHelper.getInstance().updateDB();
                        }

                        // Runs whether or not a key was stored, so ok here does not promise a new
                        // token.
                        if (successLoginTokenCallback != null) {
                            successLoginTokenCallback.okLoginTokenCallback();
                        }
                    }
                });
    }

    /*
    获取用户历史数据接口
     */
    public static void getUserBirthday() {
        // When no user is logged in, no request is sent and nothing changes.
        if (LoginUserInfoHelper.getInstance().isLogin()) {
            ServiceGenerator.getService(RestClassApi.class).getUserBirthday(String.valueOf(LoginUserInfoHelper.getInstance().getUserId()))
                    .compose(RxSchedulers.<UserBirthdayInfo>compose())
                    .subscribe(new BaseObserver<UserBirthdayInfo>() {
                        // Failures have no caller to notify; only the BaseObserver defaults run,
                        // and the stored profile stays unchanged.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        protected void onException(BaseModel model) {
                            super.onException(model);
                        }

                        @Override
                        protected void onSuccess(UserBirthdayInfo userBirthdayInfo) {
                            // Copies the server profile into the helper and then persists it once
                            // at the end; a studentId that is null or not numeric is skipped.
                            LoginUserInfoHelper.getInstance().updateBirthday(userBirthdayInfo.birthdate);
                            LoginUserInfoHelper.getInstance().setRealName(userBirthdayInfo.name);
                            LoginUserInfoHelper.getInstance().updatePic(userBirthdayInfo.picUrl);
                            // The birthday, name and picture set above stay applied even when the
                            // student id fails to parse.
                            try {
                                // For example, "00123" sets studentId 123, while "12a" or null
                                // throws NumberFormatException and keeps the old value.
                                LoginUserInfoHelper.getInstance().setStudentId(Integer.parseInt(userBirthdayInfo.studentId));
                            } catch (NumberFormatException e) {
                                // 没有学员 id 时保留原值
                            }
                            LoginUserInfoHelper.getInstance().updateDB();
                        }
                    });
        }
    }

}
