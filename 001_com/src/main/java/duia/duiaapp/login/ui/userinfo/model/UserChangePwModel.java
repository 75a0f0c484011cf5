/*
 * Model that changes a user's password by passing the user id with the old and new password to
 * RestClassApi.updateUserPassword; the outcome reaches the caller only through its
 * MVPModelCallbacks.
 */
package duia.duiaapp.login.ui.userinfo.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.api.RestClassApi;

/**
 * 更换密码的Model
 */
public class UserChangePwModel extends BaseMvpModel<RestClassApi> implements IUserInfoModel.IChangePwModel {

    @Override
    protected RestClassApi initApi() {
        return ServiceGenerator.getService(RestClassApi.class);
    }

    /**
     * 更换用户密码
     *
     * @param userId 用户ID
     * @param oldPassword 原密码
     * @param newPassword 新密码
     */
    @Override
    public void changePw(int userId, String oldPassword, String newPassword, MVPModelCallbacks<String> callbacks) {
        // Both passwords are sent as given, and no comparison or strength check is made here.
        deploy(getApi().updateUserPassword(userId, oldPassword, newPassword), callbacks);
    }

}
