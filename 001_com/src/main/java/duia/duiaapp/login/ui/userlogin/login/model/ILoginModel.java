/*
 * Groups the callback-style contracts that the login model classes implement. Each method starts
 * one request and delivers its parsed result through the MVPModelCallbacks argument instead of
 * returning it. LoginIdentityVerifyModel implements LoginIdentityVerify and ILoginVerifyModel,
 * LoginMsgModel implements ILoginSendMsgModel, LoginPWModel implements IloginPWModel,
 * LoginThirdLoginModel implements ILoginThirdLogin, and OneKeyLoginModel implements
 * IOnekeyloginModel.
 */
package duia.duiaapp.login.ui.userlogin.login.model;

import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.duiaapp.login.core.model.FaceEntity;
import duia.duiaapp.login.core.model.OnekeyUserInfoEntity;
import duia.duiaapp.login.core.model.StudentIEntity;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.core.model.UserVipEntity;
import duia.duiaapp.login.ui.userlogin.register.entity.ObtainVcodeBackBean;

public class ILoginModel{
	//登录注册验证码
	public interface LoginIdentityVerify{
		/**
		 * The result arrives as an ObtainVcodeBackBean, the same type that
		 * ILoginSendMsgModel.sendCode delivers.
		 */
		void obtainVCode(String phoneNum, int classTypeId, int source, MVPModelCallbacks<ObtainVcodeBackBean> callbacks);
	}

	/**
	 * Declares no methods.
	 */
	public interface IReplaceWechatModel{

	}
	/**
	 * Each callback's generic type fixes what that call delivers: UserVipEntity, StudentIEntity,
	 * FaceEntity.faceCheckSingleEntity, or a plain String for loginOut.
	 */
	public interface ILoginGetUserVip{
		void getUserVip(int userId, int source , MVPModelCallbacks<UserVipEntity> callback);

		void getStudent(int clazzType, MVPModelCallbacks<StudentIEntity> mvpModelCallbacks);


		void singleKeepStatus(long studentId, String token, String deviceId, int source, MVPModelCallbacks<FaceEntity.faceCheckSingleEntity> callBack);

		void loginOut(int classId, int source, MVPModelCallbacks<String> callBack);
	}


	/**
	 * Implementations bind parameters by position, not by name. LoginMsgModel names the third to
	 * sixth loginOrRegister parameters userType, classId, checkStr and sys, so a caller's userId
	 * arrives as userType and limitOperate arrives as classId.
	 */
	public interface ILoginSendMsgModel{
		void sendCode(String phoneNum, int source, int b, MVPModelCallbacks<ObtainVcodeBackBean> callbacks);
		/**
		 * msgLogin and faceMsgLogin share one signature; in LoginMsgModel they differ only in the
		 * endpoint they call.
		 */
		void msgLogin(String phone, String log_token, int limitOperate, String vcode, int classTypeId, MVPModelCallbacks<UserInfoEntity> callbacks);

		void faceMsgLogin(String phone, String log_token, int limitOperate, String vcode, int classTypeId, MVPModelCallbacks<UserInfoEntity> callbacks);

		//登录或注册
		void loginOrRegister(String phone, String verifyCode, int userId, int limitOperate, String checkStr, int classId, MVPModelCallbacks<OnekeyUserInfoEntity> callbacks);
		//验证验证码
		void validateVCode(String sjh, String vcode, MVPModelCallbacks<String> callbacks);
	}

	/**
	 * Both methods take the phone number and password in clear text; the implementation encrypts
	 * them.
	 */
	public interface IloginPWModel{
		//密码登录
		void passWordLogin(String phone, String pas, int limitOperate, String checkStr, MVPModelCallbacks<UserInfoEntity> callbacks);

		void facePassWordLogin(String phone, String pas, int limitOperate, String checkStr, MVPModelCallbacks<UserInfoEntity> callbacks);

	}

	/**
	 * Repeats the three third-party methods of ILoginThirdLogin with the same signatures, so
	 * OneKeyLoginModel carries its own copies of those calls.
	 */
	public interface IOnekeyloginModel{
		//一键登录
		void onekeyLogin(String token, int limitOperate, int sys,
			String userPhone, String checkStr,
			MVPModelCallbacks<OnekeyUserInfoEntity> callbacks);

		//第三方登录
		void thirdLogin(String phonenum, int source, int type, String password, int limitOperate, MVPModelCallbacks<UserInfoEntity> callbacks);
		//第三方登录
		void faceThirdLogin(String phonenum, int userType, int classTypeId, String password, int limitOperate, MVPModelCallbacks<UserInfoEntity> callbacks);
		//第三方微信登录
		void thirdLoginWeixin(boolean isPost, int alterWay, String openId, int classTypeId, String unionId,String password, MVPModelCallbacks<UserInfoEntity> callback);
	}

	/**
	 * Delivers a UserInfoEntity, the same result type as the password and SMS logins.
	 */
	public interface ILoginVerifyModel{
		void changeLogin(String phone, String pas,int sys,String checkStr, MVPModelCallbacks<UserInfoEntity> callbacks);
	}

	/**
	 * LoginThirdLoginModel names the second and third faceThirdLogin parameters source and type;
	 * the values are still bound by position.
	 */
	public interface ILoginThirdLogin{
		//第三方登录
		void thirdLogin(String phonenum, int source, int type, String password, int limitOperate, MVPModelCallbacks<UserInfoEntity> callbacks);
		//第三方登录
		void faceThirdLogin(String phonenum, int userType, int classTypeId, String password, int limitOperate, MVPModelCallbacks<UserInfoEntity> callbacks);
		//第三方微信登录
		void thirdLoginWeixin(boolean isPost, int alterWay, String openId, int classTypeId, String unionId, String password, MVPModelCallbacks<UserInfoEntity> callback);
	}
}
