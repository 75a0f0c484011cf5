/*
 * View contracts for the deletion flow; ILogoutIdentityVerify is the one
 * LogoutIdentityVerifyPresenter drives, supplying the entered phone and code and receiving send
 * and check outcomes.
 */
package duia.duiaapp.login.ui.logout.view;

import unnamed.MvpView;

/**
 * Presenter和view的接口
 */
public class LogoutView {

    public interface ILogoutVerify extends MvpView {
        String getInputPhone();
        String getInputCode();
    }

    /**
     * 身份验证
     */
    public interface ILogoutIdentityVerify extends MvpView {

        String getInputPhone();

        String getInputCode();

        void sendCodeSucess(int sendType);

        void sendCodeError();

        void checkLoginSucessForLogout(String userId, String phone, String vcode);

        void checkLoginErroForLogout();

    }

}
