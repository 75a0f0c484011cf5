/*
 * Broadcast receiver that turns actions sent from live and replay screens into work in the host
 * app: forwarding a login, sharing to QQ or WeChat, opening a wallet mini program, showing the
 * login screen, opening a report page and posting consultation events. The login action is built
 * from the package name and checked first. All other actions go through a switch on fixed strings,
 * and unknown actions fall through it without effect. The static helpers launchMiniProgram and
 * shareMiniProgram are called from that switch, and each checks that WeChat is installed before
 * sending anything to it.
 */
package com.evdanix.livebundle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.duiba.base_core.eventbus.QiYeWxEvent;
import com.evdanix.duiba.base_core.eventbus.XianNengEvent;
import com.evdanix.duiba.base_core.global.config.ApiEnvHelper;
import com.evdanix.duiba.base_core.global.config.ApplicationHelper;
import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.module_frame.living.APPReflect;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.ui.userlogin.login.view.LoginActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import pay.clientZfb.paypost.creater.PayCreater;
import pay.freelogin.WapJumpUtils;
import pay.freelogin.WapLoginFree;
import pay.webview.PayWebActivity;

import unnamed.ActivityNavigator;
import unnamed.MemberInfoFacade;
import unnamed.ConfigFacade;
import unnamed.CommonUtils;
import unnamed.ToastUtils;
import unnamed.AppContextHolder;
import unnamed.UserInfoHelper;

/**
 * 说明： 用户广播接收
 */
public class LivingReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both early returns make sure that the later intent.getAction().equals calls never run on
        // a null action.
        if (intent == null) { return; }
        if (TextUtils.isEmpty(intent.getAction())) { return; }
        // The login action depends on the package, so it cannot be a switch case constant; for a
        // package "a.b" it is "a.b.loginSuccess".
        String packageName = ApplicationHelper.Companion.getMAppContext().getPackageName();
        String loginAction = packageName + ".loginSuccess";
        intent.getStringExtra("show_Type");
        intent.getStringExtra("screen_Type");
        // The location extra may be null, and it drives the login position lookup and the
        // consultation event names below.
        String visitPage = intent.getStringExtra("location");
        //服务端与客户端action，不要修改
        if (intent.getAction().equals(loginAction)) {//用户登录成功
            // Login data is forwarded only while a user is logged in, but the method returns in
            // both cases, so a login broadcast never reaches the switch.
            if (UserInfoHelper.isLogin()) {
                APPReflect.livingToLoginSuccess(intent,
                        LoginUserInfoHelper.getInstance().isVipSku(SkuHelper.INSTANCE.getSKU_ID_CURRENT()),
                        LoginUserInfoHelper.getInstance().getUserInfo().getId(),
                        LoginUserInfoHelper.getInstance().getUserInfo().getUsername(),
                        LoginUserInfoHelper.getInstance().getUserInfo().getPicUrl()
                );
            }
            return;
        }
        switch (intent.getAction()) {
            case "duia.living.outside.SHARE_QQ":
                // A Handler created without a Looper binds to the current thread's looper, so the
                // QQ share runs after onReceive has returned rather than inside it.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        //qq
                        APPReflect.onLivingShare(intent, QQ.NAME);
                    }
                });
                break;
            //自定义行为action，请注意
            case "duia.living.outside.SHARE_SINA":
                Toast.makeText(context, "暂未开通", Toast.LENGTH_SHORT).show();
                break;
            case "duia.living.outside.SHARE_FRIENDCIRCLE":
                // The moments share runs at once, unlike the QQ share, which is posted to the
                // Handler.
                APPReflect.onLivingShare(intent, WechatMoments.NAME);
                break;
            case "duia.living.outside.SHARE_WECHAT":
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                // When WeChat is missing, the method returns before the share and before the task
                // completion call below.
                if (!iwxapi.isWXAppInstalled()) {
                    ToastUtils.showCenterMessage("安装微信客户端方可分享，抱歉");
                    return;
                }
                // The callback passes title, url and path on to shareMiniProgram, which checks the
                // installation again using the app id taken from resources.
                APPReflect.onLivingShareXCX(intent, Wechat.NAME, new APPReflect.IShareWachat() {
                    @Override
                    public void onShreWachat(String title, String webpageUrl, String wxPath) {
                        shareMiniProgram(context, title, webpageUrl, wxPath);
                    }
                });
                // The task is reported as soon as the share request has been handed off, not when
                // the share succeeds, because the share listener methods are empty.
                ReuseCoreApi.completeTasks(UserInfoHelper.getUserId(), 4, 0);
                break;
            case "duia.living.outside.BALANCE":
                // The mini program's user name is read from the online config key "wallet_wechat",
                // and the path carries appType, skuId, the user id as shareUserId, platform=1, the
                // login token and the mobile number.
                launchMiniProgram(context, OnlineConfigAgent.getInstance().getConfigParams(context, "wallet_wechat"), "/pages/index/index?appType=" + ConfigFacade.getAppType() + "&" + "skuId=" + MemberInfoFacade.getSkuId(context) + "&shareUserId=" + UserInfoHelper.getUserId() + "&platform=1" + "&loginToken=" + UserInfoHelper.getLoginToken()
                        + "&mobile=" + UserInfoHelper.getMobile());
                break;
            case "duia.living.outside.JUMP_LOGIN":
                // An empty location maps to "other" for the position lookup, while the raw and
                // possibly null location is still stored under "location".
                String key = TextUtils.isEmpty(visitPage) ? "other" : visitPage;
                Intent loginLivingIntent = new Intent(context, LoginActivity.class);
                Bundle loginLivingBundle = new Bundle();
                loginLivingIntent.putExtra("scheme", loginLivingBundle);
                loginLivingBundle.putInt("sku", SkuHelper.INSTANCE.getSKU_ID_CURRENT());
                loginLivingBundle.putString("scene", Args.scene);
                loginLivingBundle.putString("position", APPReflect.getLivingToLoginPos(key));
                loginLivingBundle.putString("from_living", "from_living");
                loginLivingBundle.putString("location", visitPage);
                // The receiver's context is not an Activity, and starting an activity from such a
                // context needs FLAG_ACTIVITY_NEW_TASK.
                loginLivingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The activity is started only if it resolves, which avoids an
                // ActivityNotFoundException.
                if (loginLivingIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(loginLivingIntent);
                }
                break;
            case "duia.living.outside.JUMP_REGISTER":
                // Register builds the same LoginActivity intent with the same extras as the
                // JUMP_LOGIN case; only the local variable names differ.
                String keyRegister = TextUtils.isEmpty(visitPage) ? "other" : visitPage;
                Intent registerLivingIntent = new Intent(context, LoginActivity.class);
                Bundle registerLivingBundle = new Bundle();
                registerLivingIntent.putExtra("scheme", registerLivingBundle);
                registerLivingBundle.putInt("sku", SkuHelper.INSTANCE.getSKU_ID_CURRENT());
                registerLivingBundle.putString("scene", Args.scene);
                registerLivingBundle.putString("position", APPReflect.getLivingToLoginPos(keyRegister));
                registerLivingBundle.putString("from_living", "from_living");
                registerLivingBundle.putString("location", visitPage);
                registerLivingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (registerLivingIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(registerLivingIntent);
                }
                break;
            case "duia.living.outside.SEEOUT_LIVING": //观看直播
            case "duia.living.outside.SEEOUT_RECORD":
                intent.getIntExtra("watchProgress", -1);
                intent.getIntExtra("isFinish", -1);
                break;
            case "duia.living.outside.lreport":// 举报
                // The report page opens only when a network connection is present; otherwise a
                // toast is shown and nothing starts.
                if (NetWorkUtils.hasNetWorkConection(context)) {
                    WapLoginFree wapLoginFree = new WapLoginFree();
                    wapLoginFree.setClassId("");
                    wapLoginFree.setHasVerify(0);
                    wapLoginFree.setPlatform(1);
                    wapLoginFree.setVersion(CommonUtils.getVersionCode(AppContextHolder.context()));
                    wapLoginFree.setDeviceId(ConfigFacade.getDeviceId());
                    wapLoginFree.setAppType(PayCreater.getInstance().appType);
                    // The same type code "51" builds the URL and is also passed as the urlType
                    // extra.
                    String reportUrl = WapJumpUtils.getWapUrl("51", wapLoginFree);
                    Intent intent1 = new Intent(context, PayWebActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.putExtra("url", reportUrl);
                    intent1.putExtra("urlType", "51");
                    intent1.putExtra("scene", "");
                    context.startActivity(intent1);
                } else {
                    ToastUtils.showShort("网络连接异常，请检查您的网络");
                }
                break;
            case "duia.living.outside.JUMP_CONSULTATION"://跳转在线咨询
                String eventName = "";
                String eventPage = "";
                // consultationType defaults to 1; only the value 2 takes the QiYeWxEvent path, and
                // every other value posts a XianNengEvent.
                int gatherId = intent.getIntExtra("consultationType", 1);
                // A location that matches none of the four labels leaves eventName and eventPage
                // as empty strings, and they are still posted.
                if ("回放底部".equals(visitPage)) {//回放底部
                    eventName = "c_xzbhfdbzx_livegconsult";
                    eventPage = "liveg_index";

                } else if ("直播底部".equals(visitPage)) { //直播底部
                    eventName = "c_xzbdbzx_livegconsult";
                    eventPage = "liveg_index";
                } else if ("直播横屏咨询".equals(visitPage)) { //直播横屏咨询
                    eventName = "c_xzbhpzx_livegconsult";
                    eventPage = "liveg_index";
                } else if ("回放横屏咨询".equals(visitPage)) { //回放横屏咨询
                    eventName = "c_xzbhfhpzx_livegconsult";
                    eventPage = "liveg_index";
                }
                if (gatherId == 2) {
                    if (UserInfoHelper.isLogin()) {
                        EventBus.getDefault().post(new QiYeWxEvent(eventName, eventPage));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("sku", Integer.parseInt(MemberInfoFacade.getSkuId(context) + ""));
                        bundle.putString("scene", Args.scene);
                        bundle.putString("position", APPReflect.getLivingToLoginPos(TextUtils.isEmpty(visitPage) ? "other" : visitPage));
                        bundle.putString("task", "finish");
                        bundle.putString("from_living", "from_living");
                        bundle.putString("location", visitPage);
                        Intent loginIntent = ActivityNavigator.getSchemeIntent(61591, bundle);
                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (loginIntent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(loginIntent);
                        }
                    }
                } else {
                    // csId is 1048 for "test", 1036 for "rdtest" and 1025 for "release"; any other
                    // environment keeps -1, and eventName is passed both as the first and as the
                    // last argument.
                    int csId = -1;
                    if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("test")) {
                        csId = 1048;  //测试环境
                    } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("rdtest")) {
                        csId = 1036; //rdtest环境
                    } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("release")) {
                        csId = 1025; //线上环境
                    }
                    EventBus.getDefault().post(new XianNengEvent(eventName, eventPage, csId, eventName));
                }
                break;
        }
    }

    /**
     * Opens the WeChat mini program whose original id is userName at the given path, and shows a
     * toast instead when WeChat is not installed.
     */
    public static void launchMiniProgram(Context context, String userName, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.diff_ali_wechat_appid));
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "下载微信后可跳转", Toast.LENGTH_SHORT).show();
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = path; ///拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // "release".equals is used, so a null environment selects the preview type.
        if ("release".equals(ApiEnvHelper.INSTANCE.getAPI_ENV())) {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        } else {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
        }
        api.sendReq(req);
    }

    /**
     * Shares a WeChat mini program card through ShareSDK, and only after checking that WeChat is
     * installed.
     */
    public static void shareMiniProgram(Context context, String title, String webpageUrl, String wxPath) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, context.getString(R.string.diff_ali_wechat_appid));
        if (!wxapi.isWXAppInstalled()) {
            ToastUtils.showCenterMessage("安装微信客户端方可分享，抱歉");
            return;
        }
        Platform friend = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams message = new Platform.ShareParams();
        message.setTitle(title);
        message.setUrl(webpageUrl);
        // The web page url also serves as the card's image url.
        message.setImageUrl(webpageUrl);
        if (CommonUtils.checkString(wxPath)) {
            String channel = ConfigFacade.getChannel();
            if (CommonUtils.checkString(channel)) {
                if (channel.equals("debug")) {
                }
            }
            // The extra parameters are appended with "&", so for example "pages/a?x=1" becomes
            // "pages/a?x=1&skuId=5&platform=1&appType=3".
            message.setWxPath(wxPath + "&skuId=" + MemberInfoFacade.getSkuId(context) + "&platform=1&appType=" + ConfigFacade.getAppType());
        }
        // The mini program type is 0 only when getEnvironment() returns 258546; every other value
        // gives 2.
        message.setWxMiniProgramType(ConfigFacade.getEnvironment() == 258546 ? 0 : 2);
        message.setWxUserName("YOUR_MINI_PROGRAM_ID");
        // 微信小程序分享类型
        message.setShareType(11);
        // All three callbacks are empty, so the outcome of the share, including errors and
        // cancels, is ignored.
        friend.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });

        // 执行分享
        friend.share(message);
    }


}
