/*
 * Presenter for logging in again from a new device with a verification code. changeLogin passes
 * the view's phone and code, the app type and this device's unique ID to LoginVerifyModel and
 * sends the result back to the view. Success hands the user entity to changeLoginSucess. Server
 * exceptions and transport errors both call changeLoginError, record a failed code login with
 * Umeng and log through xlog, differing only in the toast text.
 */
package duia.duiaapp.login.ui.userlogin.login.presenter;

import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.constant.Constants;
import duia.duiaapp.login.core.helper.ApplicationsHelper;
import unnamed.ToastUtils;
import duia.duiaapp.login.core.helper.UmengTJHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import unnamed.CommonUtils;
import duia.duiaapp.login.ui.userlogin.login.model.LoginVerifyModel;
import duia.duiaapp.login.ui.userlogin.login.view.LoginView;

public class LoginVerifyCodePresenter {
    private LoginView.ILoginVerify lv;
    private LoginVerifyModel loginVerifyModel;


    public LoginVerifyCodePresenter(LoginView.ILoginVerify lv) {
        this.lv = lv;
        loginVerifyModel = new LoginVerifyModel();
    }

    /**
     * 换设备登录
     */
    public void changeLogin() {
        // Unlike the code-login presenter, nothing is checked first: phone and code are read from
        // the view at call time and sent as they are, even when empty.
        loginVerifyModel.changeLogin(
                lv.getInputPhone(),
                lv.getInputCode(),
                Constants.getAPPTYPE(),
                CommonUtils.getUniqueID(ApplicationsHelper.context()),
                new MVPModelCallbacks<UserInfoEntity>() {
                    @Override
                    public void onSuccess(UserInfoEntity userInfoEntity) {
                        lv.changeLoginSucess(userInfoEntity);
                    }

                    @Override
                    public void onException(BaseModel baseModel) {
                        ToastUtils.showCenterMessage(baseModel.getStateInfo());
                        lv.changeLoginError();
                        UmengTJHelper.tjLoginErrorUmg("验证码登录失败");
                        Log.e("login模块", "登录-->换设备登录-->LoginVerifyCodePresenter-->changeLogin-->onException:"+baseModel.getStateInfo());
                    }

                    @Override
                    public void onError(Throwable e) {
                        lv.changeLoginError();
                        UmengTJHelper.tjLoginErrorUmg("验证码登录失败");
                        ToastUtils.showCenterMessage(ApplicationsHelper.context().getResources().getString(R.string.str_duia_d_erroinfo));
                        Log.e("login模块", "登录-->换设备登录-->LoginVerifyCodePresenter-->changeLogin-->onError:"+e.getMessage());
                    }
                });

    }


    /**
     * The model gets onDestroy and the view reference becomes null, so the presenter cannot be
     * used again after this.
     */
    public void removeView(){
        if (loginVerifyModel!=null){
            loginVerifyModel.onDestroy();
        }
        lv = null;
    }
}
