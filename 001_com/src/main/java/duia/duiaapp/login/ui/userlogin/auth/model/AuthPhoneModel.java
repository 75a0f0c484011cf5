/*
 * Network model for the phone step of third-party sign-up: it builds a RestClassApi service with
 * ServiceGenerator and passes each request to deploy along with the presenter's callback, so every
 * result comes back asynchronously. AuthPhonePresenter uses it for server-side nickname checks and
 * for requesting SMS verification codes.
 */
package duia.duiaapp.login.ui.userlogin.auth.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.api.RestClassApi;
import duia.duiaapp.login.ui.userlogin.register.entity.ObtainVcodeBackBean;
import duia.duiaapp.login.ui.userlogin.register.model.IRegisterModel;

import java.util.List;

public class AuthPhoneModel extends BaseMvpModel<RestClassApi> implements IRegisterModel.IRegisterPhoneModel, IRegisterModel.IRegisterSetNickModel {


    @Override
    protected RestClassApi initApi() {
        return ServiceGenerator.getService(RestClassApi.class);
    }

    @Override
    public void checkNick(String nickName, MVPModelCallbacks<List<String>> mCallBack) {
        deploy(getApi().checkNick(nickName), mCallBack);
    }

    @Override
    public void obtainVCode(String phoneNum, int type, MVPModelCallbacks<ObtainVcodeBackBean> mCallBack) {
        // This form always sends 1 as the last obtainVerifyCode argument. The overload below lets
        // the caller choose that value as messageType. Both forms fix the second argument at 0.
        deploy(getApi().obtainVerifyCode(phoneNum, 0, type, 1), mCallBack);
    }

    @Override
    public void obtainVCode(String phoneNum, int type, int messageType, MVPModelCallbacks<ObtainVcodeBackBean> mCallBack) {
        deploy(getApi().obtainVerifyCode(phoneNum, 0, type, messageType), mCallBack);
    }

}
