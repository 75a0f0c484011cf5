/*
 * Presenter for the identity step of account deletion: it reads phone and code from the view,
 * drives LogoutIdentityVerifyModel, and turns each model callback into a view call.
 * sendCodeForLogout checks the number locally and then requests a code; checkPhoneLogout sends the
 * entered code for checking. Each reports failure and success through separate view methods.
 */
package duia.duiaapp.login.ui.logout.presenter;

import com.evdanix.tool_core.base.basemvp.BasePresenter;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.R;
import duia.duiaapp.login.ui.logout.model.LogoutIdentityVerifyModel;
import duia.duiaapp.login.ui.logout.view.LogoutView;
import duia.duiaapp.login.ui.userlogin.register.entity.ObtainVcodeBackBean;

import unnamed.AppContextHolder;
import unnamed.CommonUtils;
import unnamed.ToastUtils;

/**
 * 身份验证的Presenter实现
 */
public class LogoutIdentityVerifyPresenter extends BasePresenter<LogoutIdentityVerifyModel, LogoutView.ILogoutIdentityVerify> {

    public LogoutIdentityVerifyPresenter(LogoutView.ILogoutIdentityVerify view) {
        super(view);
    }

    @Override
    protected LogoutIdentityVerifyModel createModel() {
        return new LogoutIdentityVerifyModel();
    }

    /**
     * 发送验证码
     */
    public void sendCodeForLogout(final int sendType) {
        // A malformed number fails fast with a centered toast and sendCodeError, and no request is
        // sent.
        if (!CommonUtils.isMobileNO(getView().getInputPhone())) {
            ToastUtils.showCenterMessage(AppContextHolder.context().getResources().getString(R.string.str_duia_d_errophone));
            getView().sendCodeError();
            return;
        }
        //联网请求
        getModel().obtainVCodeForLogout(getView().getInputPhone(), sendType, 8, new MVPModelCallbacks<ObtainVcodeBackBean>() {
            @Override
            public void onError(Throwable e) {
                // Both failure paths only notify the view and log, with no toast, unlike the
                // validation failure above.
                getView().sendCodeError();
                Log.e("login模块", "注销-->身份验证-->LoginIdentityVerifyPresenter-->sendCode-->onError:" + e.getMessage());
            }

            @Override
            public void onException(BaseModel baseModel) {
                getView().sendCodeError();
                Log.e("login模块", "注销-->身份验证-->LoginIdentityVerifyPresenter-->sendCode-->onException:" + baseModel.getStateInfo());
            }

            @Override
            public void onSuccess(ObtainVcodeBackBean obtainVcodeBackBean) {
                getView().sendCodeSucess(sendType);
            }
        });
    }

    /**
     * 校验手机号
     */
    public void checkPhoneLogout() {
        // No local check of phone or code is made here. Transport errors show a generic string
        // resource, while server-side failures show the server's own stateInfo.
        getModel().checkVCodeForLogout(getView().getInputPhone(),
                getView().getInputCode(), 8, new MVPModelCallbacks<String>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().checkLoginErroForLogout();
                        ToastUtils.showShortSafe(AppContextHolder.context().getResources().getString(R.string.str_duia_d_erroinfo));
                    }

                    @Override
                    public void onException(BaseModel baseModel) {
                        getView().checkLoginErroForLogout();
                        ToastUtils.showCenterMessage(baseModel.getStateInfo());
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The returned string becomes the view's userId argument; phone and code
                        // are read from the view again at this point, not at request time.
                        getView().checkLoginSucessForLogout(s, getView().getInputPhone(), getView().getInputCode());
                    }
                });
    }

}
