/*
 * Declares the two model contracts of the account-deletion flow: requesting a verification code
 * for a mobile number, and checking an entered code, each reporting back through an
 * MVPModelCallbacks.
 */
package duia.duiaapp.login.ui.logout.model;

import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.duiaapp.login.ui.userlogin.register.entity.ObtainVcodeBackBean;

public class ILogoutModel {

    /**
     * 用户身份验证
     */
    public interface LogoutIdentityVerify {

        void obtainVCodeForLogout(String mobile, int vcodeType, int flag, MVPModelCallbacks<ObtainVcodeBackBean> mvpModelCallbacks);

    }

    /**
     * 校验验证码
     */
    public interface ILogoutVerifyModel {
        void checkVCodeForLogout(String phone, String vcode, int flag, MVPModelCallbacks<String> callbacks);
    }

}
