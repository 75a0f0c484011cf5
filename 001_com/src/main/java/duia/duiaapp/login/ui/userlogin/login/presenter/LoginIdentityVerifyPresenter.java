/*
 * Drives the identity-verification screen. It reads the phone and code that the view holds, passes
 * them to LoginIdentityVerifyModel, and routes each asynchronous result back to the view. sendCode
 * checks the phone format locally before it requests an SMS code. changeLogin sends the phone and
 * code with the app type and a device unique id. Both requests use the same three callbacks:
 * onSuccess hands the data to the view, onError receives a Throwable and shows a fixed error
 * string, and onException receives the server's BaseModel and shows its state text.
 */
package duia.duiaapp.login.ui.userlogin.login.presenter;

import com.evdanix.tool_core.base.basemvp.BasePresenter;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.constant.Constants;
import duia.duiaapp.login.core.helper.LoginConfigHelper;
import duia.duiaapp.login.core.helper.UmengTJHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.register.entity.ObtainVcodeBackBean;
import duia.duiaapp.login.ui.userlogin.login.model.LoginIdentityVerifyModel;
import duia.duiaapp.login.ui.userlogin.login.view.LoginView;

import unnamed.CommonUtils;
import unnamed.ToastUtils;
import unnamed.AppContextHolder;

/**
 * 职责:
 *      身份验证页面
 *      1、发送短信
 *      2、修改登录设备
 */
public class LoginIdentityVerifyPresenter extends BasePresenter<LoginIdentityVerifyModel, LoginView.ILoginIdentityVerify> {

    public LoginIdentityVerifyPresenter(LoginView.ILoginIdentityVerify mView) {
        super(mView);
    }

    /**
     * 换设备登录
     */
    public void changeLogin() {
        // The phone and code are read from the view at call time, so they must already be filled
        // in; the unique id from LoginConfigHelper and the app type from Constants go along with
        // them.
        getModel().changeLogin(getView().getInputPhone(), getView().getInputCode(), Constants.getAPPTYPE(), LoginConfigHelper.initAndGetUniqueId(), new MVPModelCallbacks<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity mData) {
                getView().changeLoginSucess(mData);
            }

            @Override
            public void onError(Throwable t) {
                // Both failure paths call changeLoginError before the toast, so the view learns of
                // the failure first; each also records a stats event under the code-login label.
                getView().changeLoginError();
                UmengTJHelper.tjLoginErrorUmg( "验证码登录失败" );
                ToastUtils.showCenterMessage(AppContextHolder.context().getResources().getString(R.string.str_duia_d_erroinfo));
                Log.e("login模块", "登录-->换设备登录-->LoginVerifyCodePresenter-->changeLogin-->onError:" + t.getMessage());
            }

            @Override
            public void onException(BaseModel mBaseModel) {
                // Shows the server-supplied state text rather than the fixed resource string used
                // in onError.
                ToastUtils.showCenterMessage(mBaseModel.getStateInfo());
                getView().changeLoginError();
                UmengTJHelper.tjLoginErrorUmg( "验证码登录失败" );
                Log.e("login模块", "登录-->换设备登录-->LoginVerifyCodePresenter-->changeLogin-->onException:" + mBaseModel.getStateInfo());
            }
        });
    }

    @Override
    protected LoginIdentityVerifyModel createModel() {
        return new LoginIdentityVerifyModel();
    }

    /**
     * 发送短信验证码
     */
    public void sendCode(final int verifyCodeType) {
        // Validation happens before any request: an invalid number shows the phone-format error
        // and calls sendCodeError, so the view still gets a failure signal even though no network
        // call was made.
        if (!CommonUtils.isMobileNO(getView().getInputPhone())) {
            ToastUtils.showCenterMessage(AppContextHolder.context().getResources().getString(R.string.str_duia_d_errophone));
            getView().sendCodeError();
            return;
        }
        // verifyCodeType is echoed back to sendCodeSucess so the view knows which kind of code
        // went out; the literal 3 is passed to the model unchanged.
        getModel().obtainVCode(getView().getInputPhone(), verifyCodeType, 3, new MVPModelCallbacks<ObtainVcodeBackBean>() {
            @Override
            public void onSuccess(ObtainVcodeBackBean mData) {
                getView().sendCodeSucess(verifyCodeType);
            }

            @Override
            public void onError(Throwable t) {
                getView().sendCodeError();
                ToastUtils.showCenterMessage(AppContextHolder.context().getResources().getString(R.string.str_duia_d_erroinfo));
                Log.e("login模块", "登录-->身份验证-->LoginIdentityVerifyPresenter-->sendCode-->onError:" + t.getMessage());
            }

            @Override
            public void onException(BaseModel mBaseModel) {
                getView().sendCodeError();
                ToastUtils.showCenterMessage(mBaseModel.getStateInfo());
                Log.e("login模块", "登录-->身份验证-->LoginIdentityVerifyPresenter-->sendCode-->onException:" + mBaseModel.getStateInfo());
            }
        });
    }
}
