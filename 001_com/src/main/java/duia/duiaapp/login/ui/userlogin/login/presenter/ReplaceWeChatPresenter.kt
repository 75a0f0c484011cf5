/*
 * Presenter for the WeChat-replacement screen. It is bound to a LoginView.IReplaceWx view, and
 * createModel gives it a fresh ReplaceWechatModel.
 */
package duia.duiaapp.login.ui.userlogin.login.presenter

import com.evdanix.tool_core.base.basemvp.BasePresenter

import duia.duiaapp.login.ui.userlogin.login.model.ReplaceWechatModel
import duia.duiaapp.login.ui.userlogin.login.view.LoginView

class ReplaceWeChatPresenter(iReplaceWx: LoginView.IReplaceWx) : BasePresenter<ReplaceWechatModel, LoginView.IReplaceWx>(iReplaceWx){

    override fun createModel(): ReplaceWechatModel = ReplaceWechatModel()

}
