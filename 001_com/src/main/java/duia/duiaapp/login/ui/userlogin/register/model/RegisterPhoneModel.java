/*
 * Requests a verification code through the RestClassApi from ServiceGenerator, handing each call
 * and its callback to the base class's deploy.
 */
package duia.duiaapp.login.ui.userlogin.register.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.api.RestClassApi;
import duia.duiaapp.login.ui.userlogin.register.entity.ObtainVcodeBackBean;

public class RegisterPhoneModel extends BaseMvpModel<RestClassApi> implements IRegisterModel.IRegisterPhoneModel {

    @Override
    protected RestClassApi initApi() {
        return ServiceGenerator.getService(RestClassApi.class);
    }


    @Override
    public void obtainVCode(String phone, int sendType, MVPModelCallbacks<ObtainVcodeBackBean> baseModelMVPCallbacks) {
        // Trims the phone and sends a fixed 0 second. The last argument is fixed at 1, so this
        // matches the overload below called with channel 1.
        deploy(getApi().obtainVerifyCode(phone.trim(), 0, sendType, 1), baseModelMVPCallbacks);
    }

    @Override
    public void obtainVCode(String phone, int sendType, int channel, MVPModelCallbacks<ObtainVcodeBackBean> baseModelMVPCallbacks) {
        deploy(getApi().obtainVerifyCode(phone.trim(), 0, sendType, channel), baseModelMVPCallbacks);
    }

}
