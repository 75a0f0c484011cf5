/*
 * Model for the code-check step: it confirms the phone binding for a user with the entered code
 * and, as a separate request, links a WeChat account, passing each reply to the caller's callbacks
 * through deploy.
 */
package duia.duiaapp.login.ui.userlogin.bind.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.api.RestClassApi;
import duia.duiaapp.login.core.model.BindWeixinEntity;

public class BindVcodeModel extends BaseMvpModel<RestClassApi> implements IBindModel.IBindVcodeModel {


    @Override
    protected RestClassApi initApi() {
        return ServiceGenerator.getService(RestClassApi.class);
    }

    @Override
    public void verify(int userId, String tel, String vcode, final MVPModelCallbacks<String> callbacks) {
        // A fixed 0 is sent between the phone and the code on every verify call.
        deploy(getApi().bindPhone(userId, tel, 0, vcode), callbacks);
    }


    @Override
    public void bindWeixin(int userId,int appType ,String openId, final String unionId, String nickname, final MVPModelCallbacks<BindWeixinEntity> callbacks) {
        deploy(getApi().bindWeixin(userId,appType,openId, unionId, nickname),callbacks);
    }
}
