/*
 * Sends the verification-code request and the switch-login request. Each method passes the phone
 * number through CommonUtils2.RSAEncrypt with a fixed key string and puts it first in the
 * RestClassApi call. It then hands that call, with the caller's callbacks, to deploy from
 * BaseMvpModel.
 */
package duia.duiaapp.login.ui.userlogin.login.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.api.RestClassApi;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.register.entity.ObtainVcodeBackBean;

import unnamed.CommonUtils2;

/**
 * @description 获取验证码及更换登录
 */
public class LoginIdentityVerifyModel extends BaseMvpModel<RestClassApi> implements ILoginModel.LoginIdentityVerify, ILoginModel.ILoginVerifyModel{

	@Override
	public void obtainVCode(String phoneNum, int classTypeId, int source, MVPModelCallbacks<ObtainVcodeBackBean> callbacks){
		// A fixed 1 follows the encrypted phone, and classTypeId and source pass through
		// unchanged.
		deploy(getApi().obtainVerifyCode(CommonUtils2.RSAEncrypt(phoneNum,
				"MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="),
				1, classTypeId, source), callbacks);
	}

	@Override
	public void changeLogin(String phone, String pas,int sys,String checkStr, MVPModelCallbacks<UserInfoEntity> callbacks) {
		// Only the phone is encrypted; pas, sys and checkStr are sent as given.
		deploy(getApi().changeLogin(CommonUtils2.RSAEncrypt(phone,
				"MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="),
				1, pas, sys, checkStr), callbacks);
	}

	@Override
	protected RestClassApi initApi(){
		// The client comes from ServiceGenerator, unlike the MyServiceGenerator used by
		// LoginMsgModel.
		return ServiceGenerator.getService(RestClassApi.class);
	}
}
