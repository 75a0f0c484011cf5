/*
 * Runs the SMS-code flows: sending a code, logging in with it (plain or face variant), a combined
 * login-or-register, and checking a code. Every method encrypts the phone number with
 * CommonUtils2.RSAEncrypt and the same fixed key string before building the RestClassApi call,
 * then hands the call and callbacks to deploy. All other arguments are sent unencrypted, and the
 * client comes from MyServiceGenerator.
 */
package duia.duiaapp.login.ui.userlogin.login.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.duiaapp.login.api.RestClassApi;
import duia.duiaapp.login.core.model.OnekeyUserInfoEntity;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.core.net.MyServiceGenerator;
import duia.duiaapp.login.ui.userlogin.register.entity.ObtainVcodeBackBean;

import unnamed.ConfigFacade;
import unnamed.CommonUtils2;

/**
 * @description 消息验证码登录
 */
public class LoginMsgModel extends BaseMvpModel<RestClassApi> implements ILoginModel.ILoginSendMsgModel{

	@Override
	public void sendCode(String phoneNum, int source, int b, MVPModelCallbacks<ObtainVcodeBackBean> callbacks){
		// source and b are forwarded in order after the encrypted phone.
		deploy(getApi().sendCode(CommonUtils2.RSAEncrypt(phoneNum,
				"MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="),
				source, b), callbacks);
	}
	@Override
	public void msgLogin(String phone, String log_token, int limitOperate, String vcode, int classTypeId, MVPModelCallbacks<UserInfoEntity> callbacks) {
		// Sends the same arguments as faceMsgLogin; only the RestClassApi method differs
		// (MessageLogin here).
		deploy(getApi().MessageLogin(CommonUtils2.RSAEncrypt(phone,
				"MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="),
				1, log_token, limitOperate, vcode, classTypeId), callbacks);
	}
	@Override
	public void faceMsgLogin(String phone, String log_token, int limitOperate, String vcode, int classTypeId, MVPModelCallbacks<UserInfoEntity> callbacks) {
		deploy(getApi().faceMsgLogin(CommonUtils2.RSAEncrypt(phone,
				"MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="),
				1, log_token, limitOperate, vcode, classTypeId), callbacks);
	}

	/**
	 * The parameter names differ from those in ILoginSendMsgModel, but binding is by position. So
	 * the caller's userId arrives as userType, limitOperate as classId, classId as checkStr's
	 * neighbour sys, and checkStr stays checkStr.
	 */
	@Override
	public void loginOrRegister(String phone, String verifyCode, int userType, int classId, String checkStr, int sys, MVPModelCallbacks<OnekeyUserInfoEntity> callbacks) {
		// The API order differs from this method's parameter order: phone, verifyCode, classId,
		// sys, the app version name from ConfigFacade, checkStr, userType. It must stay in step
		// with RestClassApi.loginOrRegister.
		deploy(getApi().loginOrRegister(CommonUtils2.RSAEncrypt(phone,
				"MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="),
				verifyCode, classId, sys, ConfigFacade.getVersionName(), checkStr, userType), callbacks);
	}
	@Override
	public void validateVCode(String sjh, String vcode, MVPModelCallbacks<String> callbacks){
		// checkVcode receives a fixed 1 both after the phone and after vcode.
		deploy(getApi()
			.checkVcode(CommonUtils2.RSAEncrypt(sjh,
				"MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="),
				1, vcode, 1), callbacks);
	}

	@Override
	protected RestClassApi initApi(){
		// Built by MyServiceGenerator rather than the ServiceGenerator used by LoginPWModel, so
		// these requests use that generator's client.
		return MyServiceGenerator.getService(RestClassApi.class);
	}
}
