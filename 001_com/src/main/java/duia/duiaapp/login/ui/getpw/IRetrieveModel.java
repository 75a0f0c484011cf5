/*
 * Groups the model contracts for the password-recovery steps. Each contract extends ModelLifecycle
 * and returns its result through MVPModelCallbacks rather than a return value.
 */
package duia.duiaapp.login.ui.getpw;

import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.duiaapp.login.ui.userlogin.register.entity.ObtainVcodeBackBean;

import unnamed.ModelLifecycle;

/**
 *
 * 找回密码各步骤的 Model 接口
 */
public class IRetrieveModel {
    /**
     * Contract for the phone step, implemented by RetrievePhoneModel; it covers both requesting a
     * code and submitting the new password.
     */
    public interface IRegisterPhoneModel extends ModelLifecycle {
        void obtainVCode(String phone, int sendType, MVPModelCallbacks<ObtainVcodeBackBean> obtainVcodeModelMVPModelCallbacks);
        void forgetPassWord(String phone, String newPWStr, String inputCodeStr, MVPModelCallbacks<String> forgetModelCallbacks);
        @Override
        void onDestroy();
    }

    /**
     * Contract for checking a typed code against the phone before a new password is set.
     */
    public interface IRetrieveVerifyVcodeModel extends ModelLifecycle {
        void validateVCode(String phone, String inputCodeStr, MVPModelCallbacks<String> vcodeModelMVPModelCallbacks);
        @Override
        void onDestroy();
    }
    /**
     * Contract for the final step, which submits the phone, code and new password together.
     */
    public interface IRetrieveSetNewPWModel extends ModelLifecycle {
       void setNewPW(String phoneStr, String inputCode, String newPWStr,
                                MVPModelCallbacks<String> setNewPWModelCallbacks);
        @Override
        void onDestroy();
    }
}
