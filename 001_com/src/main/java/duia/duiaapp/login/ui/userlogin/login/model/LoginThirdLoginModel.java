/*
 * Forwards third-party login requests to RestClassApi without encrypting any argument, and hands
 * each call with its callbacks to deploy. The client comes from ServiceGenerator.
 */
package duia.duiaapp.login.ui.userlogin.login.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.api.RestClassApi;
import duia.duiaapp.login.core.model.UserInfoEntity;

/**
 * @description 第三方登录
 */
public class LoginThirdLoginModel extends BaseMvpModel<RestClassApi> implements ILoginModel.ILoginThirdLogin{

	@Override
	public void thirdLogin(String phonenum, int source, int type, String password, int limitOperate, MVPModelCallbacks<UserInfoEntity> callbacks) {
		deploy(getApi().otherLogin(phonenum, source, type, password, limitOperate), callbacks);
	}

	/**
	 * source and type stand where the interface says userType and classTypeId; the values are
	 * bound by position and forwarded in that order.
	 */
	@Override
	public void faceThirdLogin(String phonenum, int source, int type, String password, int limitOperate, MVPModelCallbacks<UserInfoEntity> callbacks) {
		deploy(getApi().faceOtherLogin(phonenum, source, type, password, limitOperate), callbacks);
	}

	@Override
	public void thirdLoginWeixin(boolean isPost, int alterWay, String openId, int classTypeId, String unionId, String password, MVPModelCallbacks<UserInfoEntity> callbacks) {
		// wechatLogin takes the arguments in its own order: unionId, password, alterWay, openId,
		// classTypeId, isPost.
		deploy(getApi().wechatLogin(unionId, password, alterWay, openId, classTypeId, isPost), callbacks);
	}

	@Override
	protected RestClassApi initApi(){
		return ServiceGenerator.getService(RestClassApi.class);
	}
}
