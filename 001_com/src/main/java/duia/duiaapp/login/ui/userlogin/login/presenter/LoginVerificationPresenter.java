/*
 * Presenter for SMS-code login that reads the phone and code from its bound view, checks them
 * locally, and forwards them to LoginVerificationModel, sending each callback back to the view or
 * to a centred toast. sendCode requests a code and echoes its two type arguments back to the view
 * on success. The view then calls either verifyCodeLogin, which logs in directly, or verifyCode,
 * which only validates the code so the view can move on to registration. Failed login and
 * validation requests also call loginError, and every failure is logged through xlog.
 */
package duia.duiaapp.login.ui.userlogin.login.presenter;

import android.text.TextUtils;

import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.constant.Constants;
import duia.duiaapp.login.core.constant.LoginConstants;
import duia.duiaapp.login.core.helper.ApplicationsHelper;
import duia.duiaapp.login.core.helper.SharePreHelper;
import unnamed.ToastUtils;
import duia.duiaapp.login.core.helper.UmengTJHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import unnamed.CommonUtils;
import duia.duiaapp.login.ui.userlogin.login.model.LoginVerificationModel;
import duia.duiaapp.login.ui.userlogin.login.view.LoginView;
import duia.duiaapp.login.ui.userlogin.register.entity.ObtainVcodeBackBean;

public class LoginVerificationPresenter {

    /**
     * Supplies the input phone and code and receives every result; removeView sets it to null, so
     * any later call here would dereference null.
     */
    private LoginView.ILoginVerificationView lv;
    private LoginVerificationModel loginVerificationModel;

    public LoginVerificationPresenter(LoginView.ILoginVerificationView lv) {
        this.lv = lv;
        loginVerificationModel = new LoginVerificationModel();
    }

    /**
     * 发送验证码
     */
    public void sendCode(final int sendType, final int verifyCodeType) {
        // The number is rejected locally with CommonUtils.isMobileNO, so an invalid phone never
        // reaches the model.
        if (!CommonUtils.isMobileNO(lv.getInputPhone())) {
            ToastUtils.showCenterMessage(ApplicationsHelper.context().getResources().getString(R.string.str_duia_d_errophone));
        } else {
            // sendType and verifyCodeType pass through unchanged and come back in sendSucess,
            // which is how the view learns which follow-up request to make; the fragment uses 1
            // for a text message and 2 for voice.
            loginVerificationModel.sendCode(lv.getInputPhone(), sendType, verifyCodeType, new MVPModelCallbacks<ObtainVcodeBackBean>() {
                @Override
                public void onSuccess(ObtainVcodeBackBean obtainVcodeBackBean) {
                    lv.sendSucess(sendType, verifyCodeType);
                }

                @Override
                public void onException(BaseModel baseModel) {
                    // State -6 is not toasted but handed back with the original sendType so the
                    // view can resend; every other server state shows its stateInfo.
                    if (baseModel.getState() == -6) {
                        lv.sendError(sendType, baseModel.getState());
                    } else {
                        ToastUtils.showCenterMessage(baseModel.getStateInfo());
                    }
                    // Counted as a failed code login in both branches, including -6.
                    UmengTJHelper.tjLoginErrorUmg("验证码登录失败");
                    Log.e("login模块", "登录-->验证码登录-->LoginVerificationPresenter-->sendCode-->onException:"+baseModel.getStateInfo());
                }

                @Override
                public void onError(Throwable e) {
                    UmengTJHelper.tjLoginErrorUmg("验证码登录失败");
                    ToastUtils.showCenterMessage(ApplicationsHelper.context().getResources().getString(R.string.str_duia_d_erroinfo));
                    Log.e("login模块", "登录-->验证码登录-->LoginVerificationPresenter-->sendCode-->onError:"+e.getMessage());
                }
            });
        }
    }

    /**
     * 验证码登录请求
     */
    public void verifyCodeLogin() {
        // Only the code is checked for emptiness here; the phone is not validated again.
        if (TextUtils.isEmpty(lv.getInputCode())) {
            ToastUtils.showCenterMessage(ApplicationsHelper.context().getString(R.string.str_login_e_code));
        } else {
            // Besides phone and code, the request carries the app type, this device's unique ID
            // and the configured login type.
            loginVerificationModel.codeLogin(lv.getInputPhone(), lv.getInputCode(), Constants.getAPPTYPE(), CommonUtils.getUniqueID(ApplicationsHelper.context()),
                    LoginConstants.getLoginType(), new MVPModelCallbacks<UserInfoEntity>() {
                        @Override
                        public void onSuccess(UserInfoEntity userInfoEntity) {
                            // The phone is remembered only after a successful login; the fragment
                            // pre-fills its phone field from this value.
                            SharePreHelper.SetPhoneAccount(lv.getInputPhone());
                            lv.codeLoginSucess(userInfoEntity);
                        }

                        @Override
                        public void onException(BaseModel baseModel) {
                            ToastUtils.showCenterMessage(baseModel.getStateInfo());
                            lv.loginError();
                            Log.e("login模块", "登录-->验证码登录-->LoginVerificationPresenter-->verifyCodeLogin-->onException:"+baseModel.getStateInfo());
                        }

                        @Override
                        public void onError(Throwable e) {
                            lv.loginError();
                            ToastUtils.showCenterMessage(ApplicationsHelper.context().getResources().getString(R.string.str_duia_d_erroinfo));
                            Log.e("login模块", "登录-->验证码登录-->LoginVerificationPresenter-->verifyCodeLogin-->onError:"+e.getMessage());
                        }
                    });
        }
    }

    /**
     * 判断验证码是否正确
     */
    public void verifyCode() {
        if (!TextUtils.isEmpty(lv.getInputCode()) && !TextUtils.isEmpty(lv.getInputPhone())) {
            // Success here does not log in: it only confirms the code, then hands phone and code
            // to the view, which the fragment uses to open registration.
            loginVerificationModel.validateVCode(lv.getInputPhone(), lv.getInputCode(), new MVPModelCallbacks<String>() {
                @Override
                public void onSuccess(String s) {
                    // Phone and code are read again at callback time, so whatever the fields hold
                    // when the reply arrives is what gets passed on.
                    lv.verifyCode2Register(lv.getInputPhone(), lv.getInputCode());
                }

                @Override
                public void onException(BaseModel baseModel) {
                    ToastUtils.showCenterMessage(baseModel.getStateInfo());
                    lv.loginError();
                    Log.e("login模块", "登录-->验证码登录-->LoginVerificationPresenter-->verifyCode-->onException:"+baseModel.getStateInfo());
                }

                @Override
                public void onError(Throwable e) {
                    lv.loginError();
                    ToastUtils.showCenterMessage(ApplicationsHelper.context().getResources().getString(R.string.str_duia_d_erroinfo));
                    Log.e("login模块", "登录-->验证码登录-->LoginVerificationPresenter-->verifyCode-->onError:"+e.getMessage());
                }
            });
        } else {
            // Either field being empty gives the same empty-code message.
            ToastUtils.showCenterMessage(ApplicationsHelper.context().getString(R.string.str_login_e_code));
        }
    }

    /**
     * Called from the fragment's onDestroy; the model gets its onDestroy before the view reference
     * is dropped.
     */
    public void removeView(){
        if (loginVerificationModel!=null){
            loginVerificationModel.onDestroy();
        }
        lv =null;
    }
}
