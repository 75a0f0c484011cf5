/*
 * Holds the callback interfaces the login screens, sheets and presenters use to talk to each
 * other. Most plain view callbacks (buttons, privacy choices) are plain interfaces. Those a
 * presenter drives extend MvpView, and each pairs getters the presenter reads input from with
 * success and error methods it reports back through.
 */
package duia.duiaapp.login.ui.userlogin.login.view;

import duia.duiaapp.login.core.model.StudentIEntity;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.core.model.UserVipEntity;

import unnamed.MvpView;

/**
 * 登录主页面接口监听
 */
public class LoginView {


    /**
     * 自定义视图回调
     */
    public interface ICustomSJJLoginView {
        /**
         * Close the custom login view.
         */
        void finish();

        void customLogin();

        /**
         * Browse without logging in, going by its use as a separate action from customLogin.
         */
        void looklook();
    }

    /**
     * The common login sheet's callbacks (CommonLoginFragmentDialog): close, and the login,
     * WeChat, register and QQ buttons.
     */
    public interface ICustomLoginView {
        void finish();

        void customLogin();

        void customWX();

        void customRegist();

        void customQQ();
    }

    /**
     * 隐私授权视图回调
     */
    public interface IPrivacyLoginView {
        void agreeLogin();

        void unagree();

    }

    /**
     * 运营商视图回调
     */
    public interface ISYSJJLoginView {

        void finish();

        void onekeyLogin();

        void otherLogin();

    }

    /**
     * 三元运营商 视图回调
     */
    public interface ISYLoginView extends ISYSJJLoginView{

        void loginWithoutPrivacyAgree();

    }

    /**
     * 一键登录视图回调
     */
    public interface IOnekeyLoginView extends MvpView {

        String getLoginToken();

        void LoginSucce(UserInfoEntity userInfo);

        void loginError();

        void goFaceCheack();

        void showLoading();

        void thirdSingleSignOn(int device, UserInfoEntity userInfo);

        /**
         * Returns a number identifying the verification type.
         */
        public abstract int getVerifyType();
    }


    /**
     * 密码登录视图回调
     */
    public interface ILoginPWView extends MvpView {


        String getInputAccount();

        String getInputPw();

        void LoginSucce(UserInfoEntity userInfo);

        void loginError();

        void singleSignOn(int loginDevice, UserInfoEntity userInfo);

    }


    /**
     * 验证码登录视图回调
     */
    public interface ILoginVerificationView extends MvpView {

        String getInputPhone();

        String getInputCode();

        /**
         * 错误
         */
        void sendError(int errorCode, int typeFlag);

        /**
         * 成功
         */
        void sendSucess(int typeFlag, int successCode);

        void codeLoginSucess(UserInfoEntity userInfo);

        void singleSignOn(int device, UserInfoEntity userInfo);

        /**
         * A failed login or code check (LoginVerificationPresenter); the pages on LoginMsgPresenter
         * are not told.
         */
        default void loginError() {
        }

        /**
         * The code of a number with no account was checked (LoginVerificationPresenter): the page
         * goes on to registration with it; the pages on LoginMsgPresenter are not told.
         */
        default void verifyCode2Register(String phone, String code) {
        }
    }

    /**
     * 第三方登录视图回调
     */
    public interface IThirdLogin extends MvpView {
        void ThirdLoginSucess(UserInfoEntity userInfo);

        void ThirdLoginError(int errorCode, int type);

        void showLoading();

        String getUrl();

        String getNickname();

        void thirdSingleSignOn(int device, UserInfoEntity userInfo);

    }

    /**
     * 获取用户的vip 相关信息
     */
    public interface IGetUserVip extends MvpView {


        void getStudentInfoSuccess(UserInfoEntity userInfoEntity, StudentIEntity userVipEntity);

        void getStudentInfoError(UserInfoEntity userInfoEntity);

        void getUserVipInfoSuccess(UserInfoEntity userInfoEntity, UserVipEntity userVipEntity);

        void loginOutSuccess(boolean isSuccess);

        int getUserId();

    }

    /**
     * 登录验证码
     */
    public interface ILoginVerify extends MvpView {
        String getInputCode();

        String getInputPhone();

        void changeLoginSucess(UserInfoEntity entity);

        /**
         * In LoginVerifyCodeActivity this hides the loading layout and makes the submit button
         * clickable again.
         */
        void changeLoginError();

    }

    /**
     * 身份验证登录
     */
    public interface ILoginIdentityVerify extends MvpView {
        String getInputCode();

        String getInputPhone();

        void changeLoginSucess(UserInfoEntity entity);

        void changeLoginError();

        /**
         * LoginVerifyCodeActivity reads 1 as an SMS code and 2 as a voice code.
         */
        void sendCodeSucess(int valueTag);

        void sendCodeError();
    }


    /**
     * Result of replacing the linked WeChat account.
     */
    public interface IReplaceWx extends MvpView {

        void ReplaceSuccess();

        void ReplaceError();

    }

}
