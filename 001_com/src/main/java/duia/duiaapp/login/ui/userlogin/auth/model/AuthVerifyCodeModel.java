/*
 * Network model for the verification-code step. It checks an SMS code against the server, and
 * through msgCheck submits phone, code and third-party profile data in one request that returns a
 * user. Each call goes through deploy, and the presenter's callback receives the result.
 */
package duia.duiaapp.login.ui.userlogin.auth.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.api.RestClassApi;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.register.model.IRegisterModel;

public class AuthVerifyCodeModel extends BaseMvpModel<RestClassApi> implements IRegisterModel.IRegisterVerifyVcodeModel {

    @Override
    protected RestClassApi initApi() {
        return ServiceGenerator.getService(RestClassApi.class);
    }

    @Override
    public void validateVCode(String verifyCode, String authCode,MVPModelCallbacks<String> mCallBack) {
        // The first parameter receives whatever the caller passes. AuthVerifyCodePresenter passes
        // the phone number here. The request adds a fixed 0 after it and a fixed 1 at the end.
        deploy(getApi().checkVcode(verifyCode, 0, authCode,1),mCallBack);
    }

    @Override
    public void msgCheck(String phoneNum, String code, String nickname, String password, String openid, String unionid, String headPicUrl, String sourceType, boolean flag, MVPModelCallbacks<UserInfoEntity> mCallBack) {
        // All fields are forwarded in order, with a fixed 0 inserted after the phone number.
        deploy(getApi().msgCheck(phoneNum, 0, code,nickname,password,openid,unionid,headPicUrl,sourceType,flag),mCallBack);
    }
}
