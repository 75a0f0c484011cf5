/*
 * Implements the code-check step: validateVCode builds a checkVcode request from the phone and the
 * entered code, and hands it with the caller's callbacks to deploy.
 */
package duia.duiaapp.login.ui.userlogin.retrieve.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.api.RestClassApi;

public class RetrieveVcodeModel extends BaseMvpModel<RestClassApi> implements IRetrieveModel.IRetrieveVerifyVcodeModel {

    @Override
    protected RestClassApi initApi() {
        return ServiceGenerator.getService(RestClassApi.class);
    }

    @Override
    public void validateVCode(String phone, String verifyCode, MVPModelCallbacks<String> callbacks) {
        // The trailing 2 is the same value obtainVCode sends, which is marked there as the
        // forgot-password type.
        deploy(getApi().checkVcode(phone, 0, verifyCode, 2), callbacks);
    }
}
