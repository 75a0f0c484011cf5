/*
 * Model for the first binding step: it requests a verification code for a phone number through
 * RestClassApi and passes the reply to the caller's callbacks through the base class's deploy
 * helper.
 */
package duia.duiaapp.login.ui.userlogin.bind.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.api.RestClassApi;
import duia.duiaapp.login.ui.userlogin.register.entity.ObtainVcodeBackBean;

public class BindPhoneModel extends BaseMvpModel<RestClassApi> implements IBindModel.IBindPhoneModel {

    @Override
    protected RestClassApi initApi() {
        return ServiceGenerator.getService(RestClassApi.class);
    }

    @Override
    public void obtainVCode(String phone, int level, final MVPModelCallbacks<ObtainVcodeBackBean> callbacks) {
        // The level argument goes out as the third request field, between fixed values 0 and 5
        // that are sent unchanged on every call.
        deploy(getApi().obtainVerifyCode(phone, 0, level, 5), callbacks);
    }

}
