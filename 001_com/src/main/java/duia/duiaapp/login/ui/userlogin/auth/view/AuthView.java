/*
 * Defines the view contracts that the third-party auth presenters call back into. Each nested
 * interface extends MvpView and pairs getters, through which a presenter reads user input, with
 * success and error callbacks. AuthVcodeFragment implements IAuthVerifyCode and AuthSetPWFragment
 * implements IAuthSetPw.
 */
package duia.duiaapp.login.ui.userlogin.auth.view;

import duia.duiaapp.login.core.model.CheckPhoneBindEntity;
import duia.duiaapp.login.core.model.UserInfoEntity;

import unnamed.MvpView;

/**
 * 授权登陆view
 *
 */

public class AuthView {
    public interface IAuthPhoneView extends MvpView {
        void succeedSendCode(String key, String inputNick, int third_keytype);

        void succeedNick();

        void onCheckPhoneBind(CheckPhoneBindEntity checkPhone);

        void onError();

        void repeatNick(String message);

        String getInputNick();

        String getInputPhone();
    }

    public interface IAuthVerifyCode extends MvpView {
        /**
         * The String passed here is what AuthVcodeFragment forwards as the code in
         * EventAuth2SetPWJump.
         */
        void VerifyCodeSeccess(String msgInfo);

        void VerifyCodeError();

        String getInputCode();

        String getInputPhone();

        /**
         * 手机换绑微信
         */
        void wxReplaceSeccess(UserInfoEntity userInfoEntity);
        void wxReplaceError();
    }

    public interface IAuthSetPw extends MvpView {

        String getInputCode();

        String getInputPhone();

        String getInputPW();

        String getInputNick();

        void thirdUserRegisSuccess(UserInfoEntity entity);

        void onError();
    }

    /**
     * Repeats the members of IAuthSetPw and adds getIsPlan, showLoading and getWX.
     */
    public interface IAuthPlan extends MvpView {
        String getInputCode();

        String getInputPhone();

        String getInputPW();

        String getInputNick();

        void thirdUserRegisSuccess(UserInfoEntity entity);

        void onError();

        int getIsPlan();

        void showLoading();

        String getWX();
    }
}
