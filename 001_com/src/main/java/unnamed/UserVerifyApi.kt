/*
 * Retrofit interface for phone verification codes, reading and updating user info, and share text.
 * Every call is a form-encoded POST returning an RxJava Observable, which needs an RxJava call
 * adapter registered on the Retrofit instance.
 */
package unnamed

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import com.evdanix.duiba.luntan.sendtopic.entity.getUserInfo
import com.evdanix.duiba.luntan.sendtopic.entity.getVerifyCode

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserVerifyApi {

	/**
	 * 发送验证码
	 */
	@FormUrlEncoded
	@POST("/phone/sendVerifyCode")
	fun sendVerifyCode(@Field("phone") phone: String,//手机号
					   @Field("sendType") type: Int,
					   @Field("verifyCodeType") verifyCodeType: Int): Observable<BaseModle<getVerifyCode>>


	/**
	 * userId is the only field sent.
	 */
	@FormUrlEncoded
	@POST("/users/getUserInfo")
	fun getUserInfo(@Field("userId") userId: Int //用户Id
	): Observable<BaseModle<getUserInfo>>


	/**
	 * mobileConfirm is sent as an Int flag, not a Boolean, and the reply carries only a String
	 * payload.
	 */
	@FormUrlEncoded
	@POST("/users/updateUserInfo")
	fun updateUserInfo(@Field("userId") userId: Int, //用户Id
					   @Field("mobileConfirm") mobileConfirm: Int //是否已经确认手机号
	): Observable<BaseModle<String>>

	/**
	 * 验证验证码
	 *
	 * @param phone 手机号
	 * @param code   验证码
	 */
	@POST("/phone/checkVerifyCode")
	@FormUrlEncoded
	fun checkVerifyCode(@Field("phone") phone: String,
						@Field("code") code: String,
						@Field("verifyCodeType") verifyCodeType: Int): Observable<BaseModleNoinfo>


	/**
	 * 获取分享文案
	 */
	@FormUrlEncoded
	@POST("/appShare/findCommonShareList")
	fun getShareConfig(
			@Field("appType") apptype: Int,
			@Field("shareTypeId") sharetype: Int
	): Observable<BaseModle<CommandShareInfo2>>
}
