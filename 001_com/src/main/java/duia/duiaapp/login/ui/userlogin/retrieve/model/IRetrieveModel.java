/*
 * Declares the three model contracts of the password-retrieval flow: requesting a verification
 * code for a phone, checking that code, and setting a new password. Each reports its outcome
 * through MVPModelCallbacks and also extends ModelLifecycle.
 */
package duia.duiaapp.login.ui.userlogin.retrieve.model;

import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.duiaapp.login.ui.userlogin.register.entity.ObtainVcodeBackBean;

import unnamed.ModelLifecycle;

public class IRetrieveModel {
    public interface IRegisterPhoneModel extends ModelLifecycle {
        void obtainVCode(String phone, int smsType, MVPModelCallbacks<ObtainVcodeBackBean> callbacks);
    }

    public interface IRetrieveVerifyVcodeModel extends ModelLifecycle {
        void validateVCode(String phone, String verifyCode, MVPModelCallbacks<String> callbacks);
    }

    public interface IRetrieveSetNewPWModel extends ModelLifecycle {
        void setNewPW(String phone, String verifyCode, String password, MVPModelCallbacks<String> callbacks);
    }
}
