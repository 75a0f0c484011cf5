/*
 * Issues the login-related REST calls for GetUserVipPresenter: each method builds a request on the
 * RestClassApi service from initApi and hands it, with the caller's callback, to deploy. loginOut
 * is the only call that adds data not passed in, namely the login token of the stored user.
 */
package duia.duiaapp.login.ui.userlogin.login.atlast.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.api.RestClassApi;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.FaceEntity;
import duia.duiaapp.login.core.model.StudentIEntity;
import duia.duiaapp.login.core.model.UserVipEntity;
import duia.duiaapp.login.ui.userlogin.login.model.ILoginModel;

public class GetUserVipModel extends BaseMvpModel<RestClassApi> implements ILoginModel.ILoginGetUserVip {

    @Override
    public void getStudent(int userId, MVPModelCallbacks<StudentIEntity> callback) {
        deploy(getApi().getStudent(userId), callback);
    }

    @Override
    public void getUserVip(int userId, int studentId, MVPModelCallbacks<UserVipEntity> callback) {
        deploy(getApi().getUserVip(userId, studentId), callback);
    }

    @Override
    protected RestClassApi initApi() {
        // Supplies the service behind getApi(), which every request method in this class uses.
        return ServiceGenerator.getService(RestClassApi.class);
    }

    @Override
    public void loginOut(int userId, int appType, MVPModelCallbacks<String> callback) {
        deploy(getApi().loginOut(userId, LoginUserInfoHelper.getInstance().getLoginToken(), appType), callback);
    }

    @Override
    public void singleKeepStatus(long userId, String machineCode, String password, int appType, MVPModelCallbacks<FaceEntity.faceCheckSingleEntity> callback) {
        deploy(getApi().singleKeepStatus(userId, machineCode, password, appType), callback);
    }
}
