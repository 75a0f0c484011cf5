/*
 * Runs password login for the account and password screen, choosing at call time between two model
 * requests according to LoginConstants.FACE_CHECK_IS_OPEN. Both requests send the typed account
 * and password with the app type and the device unique id, and on success pass the UserInfoEntity
 * to the view's LoginSucce. When the server rejects a login, the BaseModel state decides the
 * route: -4 goes to singleSignOn, and in the face variant -6 and -5 start FaceLoginHelper.
 * LoginConstants.Internal_permissions turns -4, and in the face variant -5, into a plain
 * LoginSucce. Every rejection then calls loginError, records a stats event and writes a log.
 */
package duia.duiaapp.login.ui.userlogin.login.presenter;

import com.evdanix.tool_core.base.basemvp.BasePresenter;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.constant.Constants;
import duia.duiaapp.login.core.constant.LoginConstants;
import duia.duiaapp.login.core.helper.FaceLoginHelper;
import duia.duiaapp.login.core.helper.LoginConfigHelper;
import duia.duiaapp.login.core.helper.UmengTJHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.login.model.LoginPWModel;
import duia.duiaapp.login.ui.userlogin.login.view.LoginView;

import unnamed.ToastUtils;
import unnamed.AppContextHolder;

/**
 * 登录作用类
 */
public class LoginPWPresenter extends BasePresenter<LoginPWModel, LoginView.ILoginPWView> {
    public LoginPWPresenter(LoginView.ILoginPWView mView) {
        super(mView);
    }

    @Override
    protected LoginPWModel createModel() {
        return new LoginPWModel();
    }

    /**
     * 密码登录
     */
    public void passWordLogin() {
        // The flag is read on each call, so changing it between logins switches which request is
        // used.
        if (LoginConstants.FACE_CHECK_IS_OPEN) {
            facePassWordLogin();
        } else {
            notFacePassWordLogin();
        }
    }

    private void notFacePassWordLogin() {
        getModel().passWordLogin(getView().getInputAccount(), getView().getInputPw(), Constants.getAPPTYPE(), LoginConfigHelper.initAndGetUniqueId(), new MVPModelCallbacks<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity mUserInfoEntity) {
                getView().LoginSucce(mUserInfoEntity);
            }

            @Override
            public void onError(Throwable t) {
                ToastUtils.showCenterMessage(AppContextHolder.context().getResources().getString(R.string.str_duia_d_erroinfo));
                getView().loginError();
                UmengTJHelper.tjLoginErrorUmg( "密码登录失败" );
                Log.e("login模块", "登录-->密码登录-->LoginPWPresenter-->passWordLogin-->onError:" + t.getMessage());
            }

            @Override
            public void onException(BaseModel mBaseModel) {
                // resInfo is cast straight to UserInfoEntity here, with no Base64 decoding of the
                // mobile as the SMS path does.
                if (mBaseModel.getState() == -4) {
                    if (LoginConstants.Internal_permissions) {
                        getView().LoginSucce((UserInfoEntity) mBaseModel.getResInfo());
                    } else {
                        getView().singleSignOn(mBaseModel.getState(), (UserInfoEntity) mBaseModel.getResInfo());
                    }
                } else {
                    ToastUtils.showCenterMessage(mBaseModel.getStateInfo());
                }
                // Runs after every branch above, so even when Internal_permissions turned -4 into
                // LoginSucce, the view also gets loginError and a failure stat is recorded.
                getView().loginError();
                UmengTJHelper.tjLoginErrorUmg( "密码登录失败" );
                Log.e("login模块", "登录-->密码登录-->LoginPWPresenter-->passWordLogin-->onException:" + mBaseModel.getStateInfo());
            }
        });
    }


    /**
     * Being public, unlike notFacePassWordLogin, it can be called directly to use the
     * face-checking request regardless of the flag.
     */
    public void facePassWordLogin() {
        getModel().facePassWordLogin(getView().getInputAccount(), getView().getInputPw(), Constants.getAPPTYPE(), LoginConfigHelper.initAndGetUniqueId(), new MVPModelCallbacks<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity userInfoEntity) {
                getView().LoginSucce(userInfoEntity);
            }

            @Override
            public void onError(Throwable t) {
                ToastUtils.showCenterMessage(AppContextHolder.context().getResources().getString(R.string.str_duia_d_erroinfo));
                getView().loginError();
                UmengTJHelper.tjLoginErrorUmg( "密码登录失败" );
                Log.e("login模块", "登录-->人脸密码登录-->LoginPWPresenter-->passWordLogin-->onError:" + t.getMessage());
            }

            @Override
            public void onException(BaseModel mBaseModel) {
                // For states other than -4, -6 always starts face login, -5 starts it only without
                // Internal_permissions, and any other state shows its text.
                if (mBaseModel.getState() != -4) {
                    if(mBaseModel.getState() == -6){
                        FaceLoginHelper.getInstance().startFaceLogin(-6, (UserInfoEntity) mBaseModel.getResInfo());
                    }else if(mBaseModel.getState() == -5 ){
                        if (LoginConstants.Internal_permissions) {
                            getView().LoginSucce((UserInfoEntity) mBaseModel.getResInfo());
                        } else {
                            FaceLoginHelper.getInstance().startFaceLogin(-5, (UserInfoEntity) mBaseModel.getResInfo());
                        }
                    } else {
                        ToastUtils.showCenterMessage(mBaseModel.getStateInfo());
                    }
                } else {
                    if(LoginConstants.Internal_permissions){
                        getView().LoginSucce((UserInfoEntity) mBaseModel.getResInfo());
                    }else {
                        getView().singleSignOn(mBaseModel.getState(), (UserInfoEntity) mBaseModel.getResInfo());
                    }
                }
                // As in the non-face path, these three steps follow every state, including those
                // that already called LoginSucce or started face login.
                getView().loginError();
                UmengTJHelper.tjLoginErrorUmg( "密码登录失败" );
                Log.e("login模块", "登录-->人脸密码登录-->LoginPWPresenter-->passWordLogin-->onException:" + mBaseModel.getStateInfo());
            }
        });
    }
}
