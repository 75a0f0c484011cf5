/*
 * Implements the new-password step: setNewPW builds a forgetUserPassWord request from the phone,
 * the verification code and the new password, and hands it with the caller's callbacks to the base
 * model's deploy.
 */
package duia.duiaapp.login.ui.userlogin.retrieve.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.api.RestClassApi;

public class RetrieveSetNewPWModel extends BaseMvpModel<RestClassApi> implements IRetrieveModel.IRetrieveSetNewPWModel {

    @Override
    protected RestClassApi initApi() {
        return ServiceGenerator.getService(RestClassApi.class);
    }

    @Override
    public void setNewPW(String phone, String verifyCode, String password, MVPModelCallbacks<String> callbacks) {
        // The second argument is the same fixed 0 that the other retrieval models send.
        deploy(getApi().forgetUserPassWord(phone, 0, verifyCode, password), callbacks);
    }
}
