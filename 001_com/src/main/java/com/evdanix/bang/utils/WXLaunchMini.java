/*
 * Opens a WeChat mini program through the Tencent OpenSDK. The API is created with the app id from
 * resources, and a launch request is sent only when WeChat is installed.
 */
package com.evdanix.bang.utils;

import android.content.Context;
import android.widget.Toast;

import com.evdanix.bang.R;
import com.evdanix.bang.app.DuiaAppInfoHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.MemberInfoFacade;
import unnamed.SettingsStore;
import unnamed.AppContextHolder2;

/**
 * 启动微信小程序工具类
 */
public class WXLaunchMini {
    /**
     * Sets the SP_KEY_SHOW_ATTENTION flag, then opens the index page with apptype, sku and scene
     * query parameters. For example, source 3 appends "&scene=3".
     */
    public static void LanuchCustonServiceOrgin(int source){
        SettingsStore.getInstance().put("SP_KEY_SHOW_ATTENTION",true);

        String path = "pages/index/index?apptype=" + DuiaAppInfoHelper.getInstance().getAppType()+"&sku="+ MemberInfoFacade.getSkuId(AppContextHolder2.getContext());
        path = path + "&scene=" + source;

        WXLaunchMini.launchMiniProgram(AppContextHolder2.getContext(),"YOUR_MINI_PROGRAM_ID", path);
    }

    public static void launchMiniProgram(Context context,String username, String path) {
        // miniprogramType 0 is passed as the default.
        launchMiniProgram(context, username, path, 0);
    }

    public static void launchMiniProgram(Context context,String username, String path, int miniprogramType) {
        IWXAPI mWXapi = WXAPIFactory.createWXAPI(context, context.getString(R.string.diff_ali_wechat_appid));
        // When WeChat is missing, a short toast is shown and nothing is sent.
        if (!mWXapi.isWXAppInstalled()){
            Toast.makeText(context, "下载微信后可跳转", Toast.LENGTH_SHORT).show();
            return;
        }else{
            // WeChat is opened before the mini-program request is sent.
            mWXapi.openWXApp();
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = username;
        req.path = path;

        /**
         * 可选打开 开发版，体验版和正式版
         */
        req.miniprogramType = miniprogramType;
        mWXapi.sendReq(req);
    }
}
