/*
 * Handles SMS-code login for the phone login screen. sendCode validates the phone and asks
 * LoginMsgModel for a code. msgLogin first sets registration statistics through userRegister and
 * then calls loginOrRegister, a single request that logs in or registers by phone and code. When
 * that request fails, the server state decides what happens next: -4 sends the returned user to
 * the view's singleSignOn, and when LoginConstants.FACE_CHECK_IS_OPEN is set, -5 and -6 start face
 * verification through FaceLoginHelper; any other state shows its text. Shared state lives in
 * LoginConstants static fields, and a resultType of 2 sets is_register_login.
 */
package duia.duiaapp.login.ui.userlogin.login.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.evdanix.tool_core.base.basemvp.BasePresenter;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.xntongji.XnTongjiUtils;
import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.constant.Constants;
import duia.duiaapp.login.core.constant.LoginConstants;
import duia.duiaapp.login.core.helper.FaceLoginHelper;
import duia.duiaapp.login.core.helper.LoginConfigHelper;
import duia.duiaapp.login.core.helper.LoginIntentHelper;
import duia.duiaapp.login.core.helper.PerfectWeixinHelper;
import duia.duiaapp.login.core.helper.UmengTJHelper;
import duia.duiaapp.login.core.model.OnekeyUserInfoEntity;
import duia.duiaapp.login.core.model.TongjiParamsEntity;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.register.entity.ObtainVcodeBackBean;
import duia.duiaapp.login.ui.userlogin.login.model.LoginMsgModel;
import duia.duiaapp.login.ui.userlogin.login.view.LoginView;

import unnamed.ConfigFacade;
import unnamed.CommonUtils;
import unnamed.ToastUtils;
import unnamed.AppContextHolder;
import unnamed.ClassTipStateHelper;

/**
 * 短信登录业务逻辑处理类
 */
public class LoginMsgPresenter extends BasePresenter<LoginMsgModel, LoginView.ILoginVerificationView> {

    public LoginMsgPresenter(LoginView.ILoginVerificationView mView) {
        super(mView);
    }

    @Override
    protected LoginMsgModel createModel() {
        return new LoginMsgModel();
    }

    /**
     * 发送验证码
     */
    public void sendCode(final int verifyCodeType, int sendType) {
        // A bad number only shows a toast here; unlike the identity-verification presenter, the
        // view gets no error callback.
        if (!CommonUtils.isMobileNO(getView().getInputPhone())) {
            ToastUtils.showCenterMessage(AppContextHolder.context().getResources().getString(R.string.str_duia_d_errophone));
            return;
        }
        // Both type values are captured and handed back to sendSucess unchanged, so the view can
        // tell which request succeeded.
        getModel().sendCode(getView().getInputPhone(), verifyCodeType, sendType, new MVPModelCallbacks<ObtainVcodeBackBean>() {
            @Override
            public void onSuccess(ObtainVcodeBackBean mData) {
                getView().sendSucess(verifyCodeType, sendType);
            }

            @Override
            public void onError(Throwable t) {
                // A failure to send a code is counted under the same stats label as a login
                // failure; neither failure path calls back into the view.
                UmengTJHelper.tjLoginErrorUmg( "验证码登录失败" );
                ToastUtils.showCenterMessage(AppContextHolder.context().getResources().getString(R.string.str_duia_d_erroinfo));
                Log.e("login模块", "登录-->验证码登录-->LoginMsgPresenter-->sendCode-->onError:" + t.getMessage());
            }

            @Override
            public void onException(BaseModel mBaseModel) {
                ToastUtils.showCenterMessage(mBaseModel.getStateInfo());
                UmengTJHelper.tjLoginErrorUmg( "验证码登录失败" );
                Log.e("login模块", "登录-->验证码登录-->LoginMsgPresenter-->sendCode-->onException:" + mBaseModel.getStateInfo());
            }
        });
    }

    /**
     * 短信验证码登录、注册
     */
    public void msgLogin() {
        // The statistics parameters are set synchronously before the asynchronous
        // login-or-register request is sent, so they are in place whatever the request returns.
        userRegister();
        loginOrRegister();
    }

    /**
     * 验证码登录及注册统一接口
     */
    private void loginOrRegister() {
        // The face flag becomes 1 when on and 2 when off; the view supplies the phone and code,
        // which are sent with the app type, the device unique id and LoginConstants.LOGINTYPE.
        getModel().loginOrRegister(getView().getInputPhone(), getView().getInputCode(), LoginConstants.FACE_CHECK_IS_OPEN ? 1 : 2, Constants.getAPPTYPE(), LoginConfigHelper.initAndGetUniqueId(), LoginConstants.LOGINTYPE, new MVPModelCallbacks<OnekeyUserInfoEntity>() {
            @Override
            public void onSuccess(OnekeyUserInfoEntity mData) {
                // The view receives only the users part of the response. resultType is checked
                // afterwards, so is_register_login becomes true only after codeLoginSucess has
                // run, and it is never cleared here.
                getView().codeLoginSucess(mData.users);
                if (mData.resultType == 2){
                    LoginConstants.is_register_login = true;
                }
            }

            @Override
            public void onError(Throwable t) {
                ToastUtils.showCenterMessage(AppContextHolder.context().getResources().getString(R.string.str_duia_d_erroinfo));
                Log.e("login模块", "登录-->验证码登录-->LoginMsgPresenter-->verifyCodeLogin-->onError:" + t.getMessage());
            }

            @Override
            public void onException(BaseModel mBaseModel) {
                // With face checking on, -6 and -5 go to face login, -4 goes to single sign-on and
                // anything else to a toast; with it off, only -4 is handled specially.
                if (LoginConstants.FACE_CHECK_IS_OPEN) {
                    if (mBaseModel.getState() == -6) {
                        // For these states resInfo is cast to OnekeyUserInfoEntity. The user's
                        // mobile is Base64-decoded in place with NO_WRAP before the entity leaves
                        // this presenter, and decoding is skipped when the entity or its mobile is
                        // null.
                        UserInfoEntity userInfoEntity = ((OnekeyUserInfoEntity) mBaseModel.getResInfo()).users;
                        if (userInfoEntity != null ? userInfoEntity.getMobile() != null : false) {
                            userInfoEntity.setMobile(new String(Base64.decode(userInfoEntity.getMobile(), Base64.NO_WRAP)));
                        }
                        // The same state code is forwarded to FaceLoginHelper together with the
                        // decoded user.
                        FaceLoginHelper.getInstance().startFaceLogin(-6, userInfoEntity);
                    } else if (mBaseModel.getState() == -5) {
                        UserInfoEntity userInfoEntity = ((OnekeyUserInfoEntity) mBaseModel.getResInfo()).users;
                        if (userInfoEntity != null ? userInfoEntity.getMobile() != null : false) {
                            userInfoEntity.setMobile(new String(Base64.decode(userInfoEntity.getMobile(), Base64.NO_WRAP)));
                        }
                        FaceLoginHelper.getInstance().startFaceLogin(-5, userInfoEntity);
                    } else {
                        if (mBaseModel.getState() == -4) {
                            UserInfoEntity userInfoEntity = ((OnekeyUserInfoEntity) mBaseModel.getResInfo()).users;
                            if (userInfoEntity != null ? userInfoEntity.getMobile() != null : false) {
                                userInfoEntity.setMobile(new String(Base64.decode(userInfoEntity.getMobile(), Base64.NO_WRAP)));
                            }
                            // State -4 behaves here as in the face-off branch below: the mobile is
                            // decoded, then the state and user go to singleSignOn.
                            getView().singleSignOn(mBaseModel.getState(), userInfoEntity);
                        } else {
                            ToastUtils.showCenterMessage(mBaseModel.getStateInfo());
                        }
                    }
                    // Logged for every state in the face branch, including -4, -5 and -6, which
                    // showed no toast.
                    Log.e("login模块", "登录-->人脸验证码登录-->LoginMsgPresenter-->verifyCodeLogin-->onException:" + mBaseModel.getStateInfo());
                } else {
                    if (mBaseModel.getState() == -4) {
                        UserInfoEntity userInfoEntity = ((OnekeyUserInfoEntity) mBaseModel.getResInfo()).users;
                        if (userInfoEntity != null ? userInfoEntity.getMobile() != null : false) {
                            userInfoEntity.setMobile(new String(Base64.decode(userInfoEntity.getMobile(), Base64.NO_WRAP)));
                        }
                        getView().singleSignOn(mBaseModel.getState(), userInfoEntity);
                        // Returning here skips the error log that the else branch writes, so
                        // single sign-on with face checking off leaves no log line.
                        return;
                    } else {
                        ToastUtils.showCenterMessage(mBaseModel.getStateInfo());
                        Log.e("login模块", "登录-->验证码登录-->LoginMsgPresenter-->verifyCodeLogin-->onException:" + mBaseModel.getStateInfo());
                    }
                }
            }
        });
    }


    /**
     * 用户注册微信统计
     */
    public void userRegister() {
        // Scene and position come from the first of three sources: the Bundle held by
        // LoginIntentHelper if both strings are non-empty, then JSON stored by
        // ClassTipStateHelper, and otherwise fixed defaults of sku -1, scene other and position
        // r_other with empty chatId and optionIds.
        Bundle accessReportMap = LoginIntentHelper.getInstance().getBundle();
        if (accessReportMap != null && !TextUtils.isEmpty(accessReportMap.getString("scene")) && !TextUtils.isEmpty(accessReportMap.getString("position"))) {
            // When ConfigFacade reports debug mode, the chosen scene and position are shown in a
            // long toast and logged; otherwise both steps are skipped.
            if (ConfigFacade.isDebug()) {
                Toast.makeText(AppContextHolder.context(), "11"+">>scene:" + accessReportMap.getString("scene") + ">>position:" + accessReportMap.getString("position"), Toast.LENGTH_LONG).show();
                Log.e("login模块", "注册-->场景位置-->" +"11"+">>scene:" + accessReportMap.getString("scene") + ">>position:" + accessReportMap.getString("position") );
            }
            // Every branch passes the same fixed arguments: the serial number from
            // PerfectWeixinHelper, "-1", the typed phone, "-1" and -1. Only sku, scene, position,
            // chatId and optionIds vary; Bundle.getInt yields 0 when no sku was put in.
            XnTongjiUtils.setRegisterParams(AppContextHolder.context(),
                    accessReportMap.getInt("sku"),
                    accessReportMap.getString("scene"),
                    accessReportMap.getString("position"),
                    PerfectWeixinHelper.getSerialNumber(), "-1", getView().getInputPhone(), "-1", -1,
                    accessReportMap.getString("chatId"),
                    accessReportMap.getString("optionIds")
            );
            Log.e("login模块", "注册-->用户注册-->RegisterPlanPresenter-->getWX:-1,getIsPlan:-1");
        } else {
            if (!TextUtils.isEmpty(ClassTipStateHelper.getTongjiParams())) {
                Gson gson = new Gson();
                // The stored string is parsed into TongjiParamsEntity with Gson; this is reached
                // only when the Bundle was null or lacked a scene or position.
                TongjiParamsEntity tongjiParamsEntity = gson.fromJson(ClassTipStateHelper.getTongjiParams(), TongjiParamsEntity.class);
                XnTongjiUtils.setRegisterParams(AppContextHolder.context(), tongjiParamsEntity.getSku(), tongjiParamsEntity.getScene(), tongjiParamsEntity.getPosition(),
                        PerfectWeixinHelper.getSerialNumber(), "-1", getView().getInputPhone(), "-1", -1, tongjiParamsEntity.getChatId(), tongjiParamsEntity.getOptionIds());
                if (ConfigFacade.isDebug()) {
                    Toast.makeText(AppContextHolder.context(), "22"+">>scene:" + tongjiParamsEntity.getScene() + ">>position:" + tongjiParamsEntity.getPosition(), Toast.LENGTH_LONG).show();
                    Log.e("login模块", "注册-->场景位置-->" +"22"+">>scene:" + tongjiParamsEntity.getScene() + ">>position:" + tongjiParamsEntity.getPosition() );
                }
            } else {//没有场景位置使用默认的位置
                XnTongjiUtils.setRegisterParams(AppContextHolder.context(), -1, "other", "r_other",
                        PerfectWeixinHelper.getSerialNumber(), "-1", getView().getInputPhone(), "-1", -1, "", "");
                if (ConfigFacade.isDebug()) {
                    Toast.makeText(AppContextHolder.context(), "33"+">>scene:other>>position:r_other", Toast.LENGTH_LONG).show();
                    Log.e("login模块", "注册-->场景位置-->" +"22"+">>scene:other>>position:r_other");
                }
            }
            // Logged whenever the Bundle path was not taken, including when the Bundle existed but
            // its scene or position was empty.
            Log.e("login模块", "注册-->用户注册-->RegisterPlanPresenter-->LoginIntentHelper.getInstance().getBundle() 为空");
        }
    }
}
