/*
 * Runs third-party login: the public thirdLogin(token, platform, unionId, uId) shows loading,
 * saves the token, and picks one of three model requests. Platform 4 needs non-empty unionId and
 * uId and goes to thirdLoginOnlyWeixin. Other platforms go to faceThirdLogin when
 * LoginConstants.FACE_CHECK_IS_OPEN is set, or to the private two-argument thirdLogin otherwise.
 * All three report to the view through ThirdLoginSucess or ThirdLoginError(code, flag), where flag
 * is -1 for a transport error or no model, and 1 for a server exception.
 */
package duia.duiaapp.login.ui.userlogin.login.presenter;

import android.text.TextUtils;

import com.evdanix.tool_core.base.basemvp.BasePresenter;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.constant.Constants;
import duia.duiaapp.login.core.constant.LoginConstants;
import duia.duiaapp.login.core.helper.LoginConfigHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.login.model.LoginThirdLoginModel;
import duia.duiaapp.login.ui.userlogin.login.view.LoginView;

import unnamed.ToastUtils;
import unnamed.AppContextHolder;
import unnamed.ClassTipStateHelper;

public class ThirdLoginPresenter extends BasePresenter<LoginThirdLoginModel,LoginView.IThirdLogin> {
    public ThirdLoginPresenter(LoginView.IThirdLogin iThirdLogin) {
        super(iThirdLogin);
    }

    /**
     * Reports failures with code 1 whatever platform value was passed, so the view gets 1, not the
     * platform.
     */
    private void thirdLogin(String accessToken, int type) {
        // A null model sends no request and reports an error instead, and only if a view is
        // attached.
        if (getModel() != null) {
            getModel().thirdLogin(accessToken,type, Constants.getAPPTYPE(), LoginConfigHelper.initAndGetUniqueId(), LoginConstants.LOGINTYPE, new MVPModelCallbacks<UserInfoEntity>() {
                @Override
                public void onError(Throwable throwable) {
                    // A transport error also shows a centered generic error toast, while
                    // onException below only tells the view, with flag 1, and logs.
                    getView().ThirdLoginError(1,-1);
                    ToastUtils.showCenterMessage(AppContextHolder.context().getResources().getString(R.string.str_duia_d_erroinfo));
                    Log.e("login模块","登录-->三方登录-->ThirdLoginPresenter-->thirdLogin-->onError:"+throwable.getMessage());
                }

                @Override
                public void onException(BaseModel object) {
                    getView().ThirdLoginError(1,1);
                    Log.e("login模块","登录-->三方登录-->ThirdLoginPresenter-->thirdLogin-->onException:"+object.getStateInfo());
                }

                @Override
                public void onSuccess(UserInfoEntity object) {
                    getView().ThirdLoginSucess(object);
                }
            });
        } else {
            if (getView() != null)
                getView().ThirdLoginError(1,-1);
        }
    }


    /**
     * isBind is passed through to the model, and the only caller passes false; failures are
     * reported with code 4.
     */
    private void thirdLoginOnlyWeixin(final boolean isBind, String unionId, String uId) {
        if (getModel() != null) {
            getModel().thirdLoginWeixin(isBind, Constants.getAPPTYPE(), LoginConfigHelper.initAndGetUniqueId(), LoginConstants.LOGINTYPE,unionId, uId, new MVPModelCallbacks<UserInfoEntity>() {
                @Override
                public void onError(Throwable throwable) {
                    getView().ThirdLoginError(4,-1);
                    ToastUtils.showCenterMessage(AppContextHolder.context().getResources().getString(R.string.str_duia_d_erroinfo));
                    Log.e("login模块","登录-->三方登录-->ThirdLoginPresenter-->thirdLogin-->onError:"+throwable.getMessage());
                }

                @Override
                public void onException(BaseModel object) {
               // A server exception reports code 4 with flag 1 and shows no toast.
               getView().ThirdLoginError(4,1);
                    Log.e("login模块","登录-->人脸三方登录-->ThirdLoginPresenter-->thirdLogin-->onException:"+object.getStateInfo());
                }

                @Override
                public void onSuccess(UserInfoEntity object) {
                    getView().ThirdLoginSucess(object);
                }
            });
        } else {
            if (getView() != null)
                getView().ThirdLoginError(4,-1);
        }
    }

    @Override
    protected LoginThirdLoginModel createModel() {
        return new LoginThirdLoginModel();
    }




    /**
     * Same callback handling as the private thirdLogin, including code 1 on every failure, but
     * calls the model's faceThirdLogin.
     */
    public void faceThirdLogin(String token,int platform){
        if (getModel() != null) {
            getModel().faceThirdLogin(token,platform, Constants.getAPPTYPE(), LoginConfigHelper.initAndGetUniqueId(), LoginConstants.LOGINTYPE, new MVPModelCallbacks<UserInfoEntity>() {
                @Override
                public void onError(Throwable throwable) {
                    getView().ThirdLoginError(1,-1);
                    ToastUtils.showCenterMessage(AppContextHolder.context().getResources().getString(R.string.str_duia_d_erroinfo));
                    Log.e("login模块","登录-->人脸三方登录-->ThirdLoginPresenter-->thirdLogin-->onError:"+throwable.getMessage());
                }

                @Override
                public void onException(BaseModel object) {
                    getView().ThirdLoginError(1,1);
                    Log.e("login模块","登录-->人脸三方登录-->ThirdLoginPresenter-->thirdLogin-->onException:"+object.getStateInfo());
                }

                @Override
                public void onSuccess(UserInfoEntity object) {
                    getView().ThirdLoginSucess(object);
                }
            });
        } else {
            if (getView() != null)
                getView().ThirdLoginError(1,-1);
        }
    }





    /**
     * Entry point: loading is shown before any check, so every early return must end in
     * ThirdLoginError for the view to react.
     */
    public void thirdLogin(String token, int platform, String unionId, String uId) {
        getView().showLoading();
        // The token is saved before validation, so it is stored even when the platform-4 check
        // fails.
        ClassTipStateHelper.setExemptToken(token);
        if (LoginConstants.FACE_CHECK_IS_OPEN){
            if(platform==4){
                // Platform 4 without both unionId and uId shows a toast and reports (4, -1) before
                // any request is sent.
                if (TextUtils.isEmpty(unionId) || TextUtils.isEmpty(uId)) {
                    ToastUtils.showCenterMessage("绑定失败,请稍后再试！");
                    getView().ThirdLoginError(platform,-1);
                    return;
                }
                thirdLoginOnlyWeixin(false, unionId, uId);
            }
            else{
                faceThirdLogin(token,platform);
            }
        }else {
            // Platform 4 is handled the same with the flag off, so FACE_CHECK_IS_OPEN changes only
            // the route for other platforms.
            if(platform==4){
                if (TextUtils.isEmpty(unionId) || TextUtils.isEmpty(uId)) {
                    ToastUtils.showCenterMessage("绑定失败,请稍后再试！");
                    getView().ThirdLoginError(platform,-1);
                    return;
                }
                thirdLoginOnlyWeixin(false, unionId, uId);
            }
            else{
                // Calls the private two-argument overload, which sends the plain third-party login
                // request.
                thirdLogin(token, platform);
            }
        }

    }
}
