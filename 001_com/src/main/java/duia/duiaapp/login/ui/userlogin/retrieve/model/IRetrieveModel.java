package duia.duiaapp.login.ui.userlogin.retrieve.model;

import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.duiaapp.login.ui.userlogin.register.entity.ObtainVcodeBackBean;

import unnamed.ModelSource;

/**
 * Contracts for the three steps of the forgot-password flow: request a code, check the code, then
 * set the new password.
 */
public class IRetrieveModel {
    public interface IRegisterPhoneModel extends ModelSource {
        void obtainVCode(String phone, int smsType, MVPModelCallbacks<ObtainVcodeBackBean> callbacks);
    }

    public interface IRetrieveVerifyVcodeModel extends ModelSource {
        void validateVCode(String phone, String verifyCode, MVPModelCallbacks<String> callbacks);
    }

    public interface IRetrieveSetNewPWModel extends ModelSource {
        /**
         * The same phone and verify code that were checked in the previous step are sent again
         * alongside the new password.
         */
        void setNewPW(String phone, String verifyCode, String password, MVPModelCallbacks<String> callbacks);
    }
}
