/*
 * View callbacks for an account flow: sending and checking a verification code, then loading and
 * updating user info. Each step has a matching failure callback.
 */
package unnamed

import android.content.Context

interface AccountVerifyView : LoadingPlaceholderView {

    //返回验证吗失败
    fun returnVerifyCodeFail()

    //返回验证码接口
    fun returnVerifyCode()

    //校验验证码失败
    fun checkCodeFail()

    //验证验证码接口
    fun checkCode()


    //获取个人信息失败
    fun getUserInfoFail()

    //获取个人信息接口
    fun getUserInfo(isNeed: Boolean)

    //修改个人信息失败
    fun updateInfoFail()

    //修改个人信息接口
    fun updateInfo()


    /**
     * Redeclared without bodies, so every implementer must supply its own loading and placeholder
     * handling.
     */
    override fun showLodding()

    override fun dismissLodding()

    override fun showNoDataPlaceholder(e: Throwable)

    override fun showWrongStatePlaceholder(e: Throwable)

    override fun showNoNetPlaceholder(e: Throwable)

    override fun mContext(): Context

}
