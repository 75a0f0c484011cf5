package duia.duiaapp.login.ui.userlogin.retrieve.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.api.RestClassApi;
import duia.duiaapp.login.ui.userlogin.register.entity.ObtainVcodeBackBean;

/**
 * Requests an SMS verify code for a phone number; the result is delivered through the callbacks
 * handed to deploy.
 */
public class RetrievePhoneModel extends BaseMvpModel<RestClassApi> implements IRetrieveModel.IRegisterPhoneModel {

    @Override
    protected RestClassApi initApi() {
        return ServiceGenerator.getService(RestClassApi.class);
    }

    @Override
    public void obtainVCode(String phone, int smsType, MVPModelCallbacks<ObtainVcodeBackBean> callbacks) {
        // The last argument 2 marks the request as the forgot-password type, separate from
        // smsType, which the caller passes through unchanged.
        deploy(getApi().obtainVerifyCode(phone, 0, smsType, 2), callbacks);//2：忘记密码类型
    }
}
