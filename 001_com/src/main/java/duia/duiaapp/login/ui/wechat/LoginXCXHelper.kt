/*
 * Builds a WeChat mini-program launch request and sends it through the WeChat open SDK, registered
 * with the app id from LoginConstants. The request path passes the member's sku parent id, user
 * id, sku id and app type as query parameters. On the debug channel that path is shown in a toast,
 * and the environment value picks which build of the mini program opens.
 */
package duia.duiaapp.login.ui.wechat

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import duia.duiaapp.login.core.constant.LoginConstants

import unnamed.AppContextHolder
import unnamed.CommonUtils
import unnamed.ConfigFacade
import unnamed.MemberInfoFacade
import unnamed.ToastUtils
import unnamed.UserInfoHelper

class LoginXCXHelper {
    companion object {
        /**
         * 跳转微信小程序关注公众号
         */
        fun goXCX_GZ() {
            val api = WXAPIFactory.createWXAPI(
                    AppContextHolder.context(), LoginConstants.WXOPENID
            )
            val req = WXLaunchMiniProgram.Req()
            req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID" // 填小程序原始id

            req.path = "guidance/guide/index?collegeId=" +
                    MemberInfoFacade.getSkuParentId(AppContextHolder.context()) +
                    "&userId=" +
                    UserInfoHelper.getUserId() + "&skuId=" +
                    MemberInfoFacade.getSkuId(AppContextHolder.context()) +
                    "&platform=1&appType=" + ConfigFacade.getAppType()
            if (CommonUtils.checkString(ConfigFacade.getChannel()) &&
                    ConfigFacade.getChannel() == "debug") {
                ToastUtils.showLong(req.path)
            }
            // Only the environment value 258546 opens the release build; any other value opens the
            // preview build.
            if (ConfigFacade.getEnvironment() == 258546) {
                req.miniprogramType =
                        WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 正式版
            } else {
                req.miniprogramType =
                        WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW // 体验版
            }
            api.sendReq(req)
        }
    }
}
