/*
 * Model for the plan-step registration. initApi builds the REST service through
 * MyServiceGenerator, and userRegister turns the form fields into a usersRegist call.
 */
package duia.duiaapp.login.ui.userlogin.register.model;

import duia.duiaapp.login.api.RestClassApi;
import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import duia.duiaapp.login.core.model.UserInfoEntity;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import duia.duiaapp.login.core.net.MyServiceGenerator;

/**
 * 类简述：注册
 */

public class RegisterPlanModel extends BaseMvpModel<RestClassApi> implements IRegisterModel.IRegisterPalnRegistModel {
    @Override
    public void userRegister(String userName, String password, String nickName, String source, String appworkId, String yzm, int skuId, String serialNo, MVPModelCallbacks<UserInfoEntity> callbacks) {
        // A fixed 0 is sent as the second request argument, and the call and callbacks are handed
        // to the inherited deploy.
        deploy(getApi().usersRegist(userName, 0, password, nickName, source, appworkId, yzm, skuId), callbacks);
    }

    @Override
    protected RestClassApi initApi() {
        return MyServiceGenerator.getService(RestClassApi.class);
    }
}
