/*
 * Presenter for the verification-code step. VerifyCode checks the code typed into the
 * IAuthVerifyCode view against the server and reports VerifyCodeSeccess or VerifyCodeError.
 * MsgCheck forwards caller-supplied phone, code and third-party profile data to
 * AuthVerifyCodeModel and reports wxReplaceSeccess or wxReplaceError. In both flows, a business
 * failure toasts the server's stateInfo, while a transport error toasts a generic string.
 */
package duia.duiaapp.login.ui.userlogin.auth.presenter;

import com.evdanix.tool_core.base.basemvp.BaseMvpPresenter;
import unnamed.ToastUtils;
import unnamed.AppContextHolder5;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.auth.model.AuthVerifyCodeModel;
import duia.duiaapp.login.ui.userlogin.auth.view.AuthView;

public class AuthVerifyCodePresenter extends BaseMvpPresenter<AuthVerifyCodeModel, AuthView.IAuthVerifyCode> {


    public AuthVerifyCodePresenter(AuthView.IAuthVerifyCode view) {
        super(view);
    }

    @Override
    protected AuthVerifyCodeModel createModel() {
        return new AuthVerifyCodeModel();
    }

    /**
     * The phone number goes into the model's first parameter. On success the server's string is
     * ignored, and the view receives the code re-read from its own input.
     */
    public void VerifyCode() {
        getModel().validateVCode(getView().getInputPhone(), getView().getInputCode(), new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String userInfoBean) {
                    getView().VerifyCodeSeccess(getView().getInputCode());
            }

            @Override
            public void onException(BaseModel baseModel) {
                getView().VerifyCodeError();
                ToastUtils.showCenterMessage(baseModel.getStateInfo());
            }

            @Override
            public void onError(Throwable e) {
                getView().VerifyCodeError();
                ToastUtils.showShortSafe(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_erroinfo));
            }
        });
    }

    /**
     * No local validation is done. Every argument comes from the caller and is passed through
     * unchanged, and the user entity from the server goes straight to wxReplaceSeccess.
     */
    public void MsgCheck(String phoneNum, String code, String nickname, String password, String openid, String unionid, String headPicUrl, String sourceType, boolean flag) {
        getModel().msgCheck(phoneNum, code, nickname, password, openid, unionid, headPicUrl, sourceType, flag, new MVPModelCallbacks<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity userInfoBean) {
                getView().wxReplaceSeccess(userInfoBean);
            }

            @Override
            public void onException(BaseModel baseModel) {
                getView().wxReplaceError();
                ToastUtils.showCenterMessage(baseModel.getStateInfo());
            }

            @Override
            public void onError(Throwable e) {
                getView().wxReplaceError();
                ToastUtils.showShortSafe(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_erroinfo));
            }
        });
    }


}
