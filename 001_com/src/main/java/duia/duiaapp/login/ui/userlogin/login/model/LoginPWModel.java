/*
 * Sends password logins, in a plain and a face variant. Both methods encrypt the phone and the
 * password separately with CommonUtils2.RSAEncrypt and the same fixed key string, and send
 * LoginConstants.LOGINTYPE as the last argument. They differ only in which RestClassApi method
 * builds the request handed to deploy.
 */
package duia.duiaapp.login.ui.userlogin.login.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.api.RestClassApi;
import duia.duiaapp.login.core.constant.LoginConstants;
import duia.duiaapp.login.core.model.UserInfoEntity;

import unnamed.CommonUtils2;

/**
 * @description 密码登录
 */
public class LoginPWModel extends BaseMvpModel<RestClassApi> implements ILoginModel.IloginPWModel{

	@Override
	public void passWordLogin(String phone, String pas, int limitOperate, String checkStr, MVPModelCallbacks<UserInfoEntity> callbacks) {
		// Argument order is: encrypted phone, a fixed 1, encrypted password, limitOperate,
		// checkStr, LOGINTYPE.
		deploy(getApi().passWordLogin(CommonUtils2.RSAEncrypt(phone,
				"MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="),
				1,
				CommonUtils2.RSAEncrypt(pas,
				"MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="),
				limitOperate,checkStr, LoginConstants.LOGINTYPE), callbacks);
	}

	@Override
	public void facePassWordLogin(String phone, String pas, int limitOperate, String checkStr, MVPModelCallbacks<UserInfoEntity> callbacks) {
		// Sends the same arguments as passWordLogin; only the endpoint differs.
		deploy(getApi().facePassWordLogin(CommonUtils2.RSAEncrypt(phone,
				"MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="),
				1,
				CommonUtils2.RSAEncrypt(pas,
				"MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="),
				limitOperate,checkStr, LoginConstants.LOGINTYPE), callbacks);
	}

	@Override
	protected RestClassApi initApi(){
		// The client comes from ServiceGenerator.
		return ServiceGenerator.getService(RestClassApi.class);
	}
}
