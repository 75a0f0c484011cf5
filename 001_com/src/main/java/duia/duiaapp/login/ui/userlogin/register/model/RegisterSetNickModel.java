/*
 * Serves the nickname step: checkNick asks the server whether a nickname is accepted, and
 * userRegister submits the finished registration. Each method passes its call and callback to
 * deploy.
 */
package duia.duiaapp.login.ui.userlogin.register.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.api.RestClassApi;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.core.net.MyServiceGenerator;

import java.util.List;

public class RegisterSetNickModel extends BaseMvpModel<RestClassApi> implements IRegisterModel.IRegisterSetNickModel, IRegisterModel.IRegisterUserRegistModel {

    @Override
    protected RestClassApi initApi() {
        return MyServiceGenerator.getService(RestClassApi.class);
    }

    @Override
    public void checkNick(String nick, MVPModelCallbacks<List<String>> baseModelMVPCallbacks) {
        // Builds its service through ServiceGenerator on every call instead of using getApi, which
        // holds the MyServiceGenerator instance from initApi.
        deploy(ServiceGenerator.getService(RestClassApi.class).checkNick(nick), baseModelMVPCallbacks);

    }

    @Override
    public void userRegister(String phone, String validCode, String loginPwd, String source, String uniqueId, String serialNumber, int cus_id, MVPModelCallbacks<UserInfoEntity> baseModelMVPCallbacks) {
        // Inserts a fixed 0 after the phone; the other arguments pass through in the order given.
        deploy(getApi().usersRegist(phone,0,validCode,loginPwd,source,uniqueId,serialNumber,cus_id), baseModelMVPCallbacks);
    }

}
