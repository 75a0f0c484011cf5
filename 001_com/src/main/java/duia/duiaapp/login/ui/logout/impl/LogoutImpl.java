/*
 * Network model for account removal. Each method builds a RestClassApi call and hands it, together
 * with the caller's callback, to deploy from BaseMvpModel. initApi supplies the RestClassApi
 * service from ServiceGenerator.
 */
package duia.duiaapp.login.ui.logout.impl;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.api.RestClassApi;
import duia.duiaapp.login.core.model.DelUserModeEntity;

import unnamed.CommonUtils2;

public class LogoutImpl extends BaseMvpModel<RestClassApi> implements IDelUserModel {
    @Override
    public void checkDelUser(long userId, MVPModelCallbacks<Boolean> modeCallback) {
        deploy(getApi().check_deleteUser(userId), modeCallback);
    }

    @Override
    public void delUserMode(long userId, MVPModelCallbacks<DelUserModeEntity> modeCallback) {
        deploy(getApi().delUserMode(userId), modeCallback);
    }

    @Override
    public void deleteUser(long userId, String strPsd,String action,int optSource, MVPModelCallbacks<DelUserModeEntity> modeCallback) {
        // The plain password is encrypted with CommonUtils2.RSAEncrypt using the fixed key string
        // before sending. The request also passes a constant 1 alongside the caller's action and
        // optSource.
        String pwd = CommonUtils2.RSAEncrypt(strPsd, "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ==");
        deploy(getApi().deleteUser(userId, pwd, 1, action, optSource), modeCallback);
    }

    @Override
    protected RestClassApi initApi() {
        return ServiceGenerator.getService(RestClassApi.class);
    }
}
