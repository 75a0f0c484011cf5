/*
 * Model that changes a user's nickname by sending the user id, user name and new nickname through
 * RestClassApi.updateUserName, with the caller's callbacks receiving a list of strings on success.
 */
package duia.duiaapp.login.ui.userinfo.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.api.RestClassApi;

import java.util.List;

/**
 * 更换昵称的Model
 */
public class ChangeNickModel extends BaseMvpModel<RestClassApi> implements IUserInfoModel.IChangeNickModel {

    @Override
    protected RestClassApi initApi() {
        return ServiceGenerator.getService(RestClassApi.class);
    }

    /**
     * 更换用户昵称
     *
     * @param userId 用户Id
     * @param userName 用户名
     * @param nickName 昵称
     */
    @Override
    public void changeNick(int userId, String userName, String nickName, MVPModelCallbacks<List<String>> callbacks) {
        // Arguments go through unchanged, with no local check for an empty or null nickname.
        deploy(getApi().updateUserName(userId, userName,nickName), callbacks);
    }

}
