/*
 * Model behind identity verification before account deletion, implementing both ILogoutModel
 * contracts over one RestClassApi service obtained from ServiceGenerator. Each method builds a
 * request on that API and hands it, with the caller's callbacks, to the inherited deploy, so
 * results reach the presenter only through those callbacks.
 */
package duia.duiaapp.login.ui.logout.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.api.RestClassApi;
import duia.duiaapp.login.ui.userlogin.register.entity.ObtainVcodeBackBean;

import unnamed.CommonUtils;

/**
 * 验证身份的Model
 */

public class LogoutIdentityVerifyModel extends BaseMvpModel<RestClassApi>
        implements ILogoutModel.LogoutIdentityVerify , ILogoutModel.ILogoutVerifyModel{

    @Override
    protected RestClassApi initApi() {
        return ServiceGenerator.getService(RestClassApi.class);
    }

    @Override
    public void obtainVCodeForLogout(String mobile, int vcodeType, int flag, MVPModelCallbacks<ObtainVcodeBackBean> callbacks) {
        // The mobile number is RSA-encrypted with the embedded public key before it is sent; the
        // other arguments go through as given.
        deploy(this.getApi().obtainVerifyCodeForLogout(CommonUtils.RSAEncrypt(mobile,
                "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="),
                1, vcodeType, flag), callbacks);
    }

    @Override
    public void checkVCodeForLogout(String phone, String vcode, int flag, MVPModelCallbacks<String> callbacks) {
        deploy(this.getApi().checkVcodeForLogout(phone  , vcode , flag), callbacks);
    }
}
