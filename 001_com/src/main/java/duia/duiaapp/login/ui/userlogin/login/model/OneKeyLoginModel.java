/*
 * Sends the one-key login and the same three third-party logins as LoginThirdLoginModel. All
 * arguments go to RestClassApi unencrypted, and each call is handed to deploy with its callbacks.
 * Unlike LoginThirdLoginModel, the client comes from MyServiceGenerator, so the shared third-party
 * calls use that generator's client here.
 */
package duia.duiaapp.login.ui.userlogin.login.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.duiaapp.login.api.RestClassApi;
import duia.duiaapp.login.core.model.OnekeyUserInfoEntity;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.core.net.MyServiceGenerator;

/**
 * @description 一键登录
 */
public class OneKeyLoginModel extends BaseMvpModel<RestClassApi> implements ILoginModel.IOnekeyloginModel{

	@Override
	public void onekeyLogin(String token, int limitOperate, int sys,
							String userPhone, String checkStr,
							MVPModelCallbacks<OnekeyUserInfoEntity> callbacks) {
		// token and userPhone are sent as given, unlike the phone numbers that LoginMsgModel
		// encrypts, and a fixed 1 is appended last.
		deploy(getApi().onekeyLogin(token, limitOperate, sys, userPhone, checkStr, 1), callbacks);
	}

	@Override
	public void thirdLogin(String phonenum, int source, int type, String password, int limitOperate, MVPModelCallbacks<UserInfoEntity> callbacks) {
		// The body is the same as LoginThirdLoginModel.thirdLogin, so a change to the request
		// should be made in both.
		deploy(getApi().otherLogin(phonenum, source, type, password, limitOperate), callbacks);
	}
	@Override
	public void faceThirdLogin(String phonenum, int source, int type, String password, int limitOperate, MVPModelCallbacks<UserInfoEntity> callbacks) {
		deploy(getApi().faceOtherLogin(phonenum, source, type, password, limitOperate), callbacks);
	}

	@Override
	public void thirdLoginWeixin(boolean isPost, int alterWay, String openId, int classTypeId, String unionId, String password, MVPModelCallbacks<UserInfoEntity> callbacks) {
		deploy(getApi().wechatLogin(unionId, password, alterWay, openId, classTypeId, isPost), callbacks);
	}

	@Override
	protected RestClassApi initApi(){
		// MyServiceGenerator builds this client, while LoginThirdLoginModel's identical
		// third-party calls use ServiceGenerator.
		return MyServiceGenerator.getService(RestClassApi.class);
	}
}
