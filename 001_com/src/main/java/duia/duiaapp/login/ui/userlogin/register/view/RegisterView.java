/*
 * Groups the MVP view contracts for the registration steps as nested interfaces, each extending
 * MvpView. Presenters read the user's input through the getters and report outcomes through the
 * callbacks.
 */
package duia.duiaapp.login.ui.userlogin.register.view;

import duia.duiaapp.login.core.model.UserInfoEntity;

import unnamed.MvpView;

public class RegisterView
{
    /**
     * 注册（第一步）获取手机验证码
     */
    public interface RegisterPhoneVcodeView extends MvpView
    {
        /**
         * 获取手机号
         */
        String getInputPhone();

        /**
         * 验证码获取已经成功
         */
        void sucessToObtainVCode(String phone, int type);
        /**
         * 验证码获取失败
         */
        void onError();
    }

    /**
     * Exposes only input getters and declares no result callback.
     */
    public interface RegisterVcodeVerifyView extends MvpView
    {
        /**
         * 获取手机号
         */
        String getInputPhone();
        /**
         * 获取验证码
         */
        String getInputVcode();
    }

    /**
     * 注册输入验证码
     */
    public interface RegisterVerifyVcodeView extends MvpView
    {
        /**
         * RegisterVcodeFragment passes this code on in its EventRegister2SetPWJump.
         */
        void verifySucess(String code);

        void verifyError();

        /**
         * May return null if no phone number has reached the view yet.
         */
        String getPhone();

        String getInputVcode();
    }

    /**
     * 验证密码
     */
    public interface RegisterSetPWVcodeView extends MvpView
    {
        String getInputPW();

        void sucessVerifyPW(String pw);
    }

    /**
     * 验证昵称
     */
    public interface RegisterSetNickVcodeView extends MvpView
    {
        String getPW();

        String getInputNick();

        String getPhone();

        String getCode();

        void sucessNick(String loginBean);

        void failNick(String nick);

        void registerSuccess(UserInfoEntity userInfoEntity);

        void registerError();
    }

    /**
     * 注册
     */
    public interface RegisterPlanView extends MvpView
    {
        String getPhone();

        String getPW();

        String getCode();

        String getInputNick();

        String getWX();

        int getIsPlan();

        void showLoading();

        void registerSuccess(UserInfoEntity userInfoEntity);

        void registerError();
    }
}
