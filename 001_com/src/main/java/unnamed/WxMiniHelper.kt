/*
 * Fetches a mini-program original id off the main thread and then, on the main thread, builds a
 * page path from the user's mobile, the app type, the SKU, the scene and the position values, and
 * launches that WeChat mini program. A null resInfo does nothing, and the empty error Consumer
 * drops failures silently.
 */
package unnamed

import android.content.Context
import android.widget.Toast

import com.evdanix.three_in_one.init.ThreeInOneInitHelper
import com.evdanix.three_in_one.net.ThreeInOneHelper
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmStatic

object WxMiniHelper {
    @JvmStatic
    fun jumpCareWxMini(cxt: Context, sceneC: Int = 26) {
        ThreeInOneHelper.makeGuideRequest().miniProgramOriginalId.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    val resInfo = model.resInfo
                    if (resInfo != null) {
                        jumpFocusLPWxMini(resInfo, cxt, sceneC)
                    }
                }, Consumer { })
                .isDisposed
    }

    private fun jumpFocusLPWxMini(ghId: String, cxt: Context, sceneC: Int) {
        //sceneC=8 模考 ，模考需要固定appType 29 ，和固定 sku 772
        val skuId = if (sceneC == 8) 772L else MemberInfoFacade.getSkuId(cxt)//sku 学段资源的ID
        val appType = if (sceneC == 8) 29 else ConfigFacade.getAppType()

        //加入场景值
        val scene = ThreeInOneInitHelper.instance
                .threeInOneInitCallBack.miniProgramScene

        //加入位置值
        val position = ThreeInOneInitHelper.instance
                .threeInOneInitCallBack.miniProgramPosition


        // The values are inserted into the query string without encoding.
        var miniPath = "pages/generalization/index?mobile=${UserInfoHelper.getMobile()}&appType=${appType}&sku=$skuId&sceneC=$sceneC&scene=$scene&position=$position&action=5&platform=1"
        var miniPathType = 0
        // Outside the environment that matches this value, the path is shown as a toast and the
        // preview type is used; otherwise the type stays 0.
        if (258546 != ConfigFacade.getEnvironment()) {//线下环境
            ToastUtils.showLong(miniPath)
            miniPathType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW
        }
        launchMiniProgram(cxt, ghId, miniPath, miniPathType)
    }


    private fun launchMiniProgram(context: Context, miniName: String, miniPath: String, type: Int) {
        val wxAppId = ThreeInOneInitHelper.instance
                .threeInOneInitCallBack
                .wxAppId
        val iwxapi = WXAPIFactory.createWXAPI(context, wxAppId)
        // Without WeChat installed, only a toast is shown and no request is sent.
        if (!iwxapi.isWXAppInstalled) {
            Toast.makeText(context, "下载微信后可跳转", Toast.LENGTH_SHORT).show()
            return
        }
        // WeChat is opened before the launch request is sent.
        iwxapi.openWXApp()
        val req = WXLaunchMiniProgram.Req()//必须和后台发布的小程序使用相同的原始ID
        req.userName = miniName//小程序原始ID
        req.path = miniPath//小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        req.miniprogramType = type//启动类型 WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW:体验版 MINIPROGRAM_TYPE_TEST:测试版 MINIPROGRAM_TYPE_RELEASE:正式版
        iwxapi.sendReq(req)
    }
}
