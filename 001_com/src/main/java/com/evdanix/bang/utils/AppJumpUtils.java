/*
 * Collects static navigation helpers. They open WeChat and copy an account name to the clipboard,
 * forward banner and ad taps as RxBus2 events, start the login screen with scene, position and sku
 * extras, and open customer-service chats through CustomerServiceChatHelper. The chat path taken
 * by startXiaoNeng depends on values read through OnlineConfigAgent. jumpRobot and the
 * config-driven path of startXiaoNeng open a chat only when isUpStat reports the entry number
 * ready.
 */
package com.evdanix.bang.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.evdanix.bang.R;
import com.evdanix.bang.entity.resentity.ResAdBean;
import com.evdanix.bang.entity.resentity.ResBannerBean;
import com.evdanix.library.duia_utils.SystemUtils;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.xntongji.XnTongjiUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import duia.duiaapp.login.ui.userlogin.login.view.LoginActivity;

import unnamed.CustomerServiceChatHelper;
import unnamed.AppActivityManager;
import unnamed.MemberInfoFacade;
import unnamed.ConfigFacade;
import unnamed.RxBus2;
import unnamed.BangToastUtils;
import unnamed.SettingsStore;
import unnamed.AppContextHolder2;
import unnamed.UserInfoHelper;

/**
 * des:app跳转方法
 */
public class AppJumpUtils {

    // 获取当前Activity
    public static Activity getCurrentActivity() {
        return AppActivityManager.getInstance().getTopActivity();
    }

    //微信
    public static void jumpToWx(Activity activity) {
        // The API object is built only to check whether WeChat is installed. Its app id comes from
        // a string resource.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, activity.getString(R.string.diff_ali_wechat_appid), false);
        int str;
        if (api.isWXAppInstalled()) {
            Intent intent = new Intent();
            // Starts WeChat's launcher activity explicitly by component, in a new task, in the
            // same way a home-screen launch would.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            activity.startActivity(intent);

            //  获取系统剪贴板 主号
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
            ClipData clip = ClipData.newPlainText("Label", activity.getString(R.string.bang_wx_gongzhong_hao));
            // 把数据集设置（复制）到剪贴板
            clipboard.setPrimaryClip(clip);
            // Each branch only chooses a string resource id, and the single toast after the if
            // shows it.
            str=R.string.newbang_main_attention_wx;
        } else {
            str=R.string.newbang_main_attention_no_wx;
        }
        BangToastUtils.showShort(activity.getString(str));
    }


    /**
     * banner跳转
     */
    public static void bannerJump(Context context, ResBannerBean data) {
        // Navigation is left to whichever RxBus2 subscriber handles ResBannerBean. This method
        // only posts the bean.
        RxBus2.getDefault().post(data);
    }

    /**
     * 广告跳转
     */
    public static void AdJump(Context context, ResAdBean data) {
        // The same hand-off as bannerJump, but for ResAdBean subscribers.
        RxBus2.getDefault().post(data);
    }


    public static void settingWeChatConsumerServiceWeb() {
        // 查询当前环境
        if (ConfigFacade.getEnvironment() != 127474) {
            ConfigFacade.getEnvironment();
        }
        // Builds a query string in the order skuId, appType, channel, scene, position, deviceId,
        // serialNumber, userId, idfaOrImei, debug, mobile. For example, sku 5 starts it as
        // "?skuId=5&appType=".
        long sku = MemberInfoFacade.getSkuId(AppContextHolder2.getContext());
        String url = "?skuId=";
        url += sku + "";
        String appType = "&appType=" + ConfigFacade.getAppType();
        url += appType;
        String channel = "&channel=" + ConfigFacade.getChannel();
        url += channel;
        // 对接参数 - 场景
        String recommandPageType = "&scene=" + CrmUtils.NEWEST_SCENE;
        url += recommandPageType;
        // 对接参数 - 位置
        String rPageCode = "&position=" + CrmUtils.NEWEST_POSITION;
        url += rPageCode;
        // 设备id
        String deviceId = "&deviceId=" + SystemUtils.getDeviceId();
        url += deviceId;
        // 流水号
        String serialNumber = "&serialNumber=" + AppUtils.getSerialNumber(AppContextHolder2.getContext(), CrmUtils.NEWEST_CUSTOMER_SERVICE_SERIAL_NUMBER);
        url += serialNumber;
        // 用户id
        String userId = "&userId=" + UserInfoHelper.getUserId();
        url += userId;
        // idfa/imei
        String idfaImei = "&idfaOrImei=" + XnTongjiUtils.getIMEI(AppContextHolder2.getContext());
        url += idfaImei;
        // 是否是debug
        String isDebug = "&debug=" + ConfigFacade.isDebug();
        url += isDebug;
        String mobile = "&mobile=";
        // A missing mobile number is sent as -1, which gives "&mobile=-1".
        if (!TextUtils.isEmpty(UserInfoHelper.getMobile())) {
            mobile += UserInfoHelper.getMobile();
        } else {
            mobile += -1;
        }
        url += mobile;
    }


    /**
     * 启动登录
     */
    public static void startDuiaLoginActivity(Context context, Bundle bundle,int sku,String scene,String position) {
        // bundle must not be null, because sku, scene and position are written into it with put
        // calls.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK allows a non-activity context to start the screen, and SINGLE_TOP reuses a
        // login screen that is already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("scheme", bundle);
        bundle.putInt("sku",sku);
        bundle.putString("scene",scene);
        bundle.putString("position",position);
        context.startActivity(intent);
    }
    public static void startDuiaLoginActivity(Context context,String scene,String position, Bundle bundle) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Only a non-activity context needs NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A null bundle is replaced with a new one, and an empty scene or position falls back to
        // "other" or "r_other".
        if(bundle==null){
            bundle=new Bundle();
        }
        if (TextUtils.isEmpty(scene)){
            scene="other";
        }
        if (TextUtils.isEmpty(position)){
            position="r_other";
        }
        if (scene=="other"||position=="r_other"){
            bundle.putString("scene", "other");
            bundle.putString("position", "r_other");
        }else {
            bundle.putString("scene", scene);
            bundle.putString("position", position);
        }
        // The sku comes from MemberInfoFacade and is narrowed from long to int.
        bundle.putInt("sku", (int) MemberInfoFacade.getSkuId(context));
        intent.putExtra("scheme",bundle );
        context.startActivity(intent);
    }



    /**
     * 跳转小能
     */
    public static void startXiaoNeng(Context context, Boolean isHasNetWork, int entNumber, String scene) {

        // A "learning_consultant" value of "4" selects the in-app chat, titled from
        // "customer_service_title", and returns without running the rest. If isUpStat is false for
        // the entry number, nothing opens.
        String newestKFStyle = OnlineConfigAgent.getInstance().getConfigParams(AppContextHolder2.getContext(), "learning_consultant");
        if (!TextUtils.isEmpty(newestKFStyle) && newestKFStyle.equals("4")) {
            //获取坐席名字
            String nickName = OnlineConfigAgent.getInstance().getConfigParams(context, "customer_service_title");
            CustomerServiceChatHelper instance = CustomerServiceChatHelper.INSTANCE;
            if (instance.isUpStat(entNumber)) {
                instance.startCustomerServiceActivity(context, entNumber, scene, CrmUtils.filterScene(scene), nickName);
            }
            return;
        }

        String xnType = OnlineConfigAgent.getInstance().getConfigParams(context, "xnType");
        if (xnType.equals("3")) {
            AppJumpUtils.settingWeChatConsumerServiceWeb();
        }

        // The Umeng event id is the sku followed by "xiaoneng", so sku 5 gives "5xiaoneng".
        MobclickAgent.onEvent(AppContextHolder2.getContext(), MemberInfoFacade.getSkuId(AppContextHolder2.getContext()) + "xiaoneng");
        String xnSiteId = OnlineConfigAgent.getInstance().getConfigParams(AppContextHolder2.getContext(), "xiaoNengSiteId");
        String xnSdkkey = OnlineConfigAgent.getInstance().getConfigParams(AppContextHolder2.getContext(), "xiaoNengSdkkey");
        TextUtils.isEmpty(xnSiteId);
        TextUtils.isEmpty(xnSdkkey);
        Log.d("startXiaoNengActivity", "settingid = ${settingid}");
        String settingid = SettingsStore.getInstance().getString("SP_XN_SETTINGID");
    }

    public static void jumpRobot(Context context, int type) {

        // A type of 0 selects the robot entry number and scene "c_rt_planner". Any other type
        // selects the triad robot and "c_rt_consult". Both use position "home_page".
        int entNumber = 0;
        if (type == 0) {
            entNumber = KefuTalkConstans.getRobotEntNumber();
        } else {
            entNumber = KefuTalkConstans.getTriadRobotEntNumber();
        }
        CustomerServiceChatHelper instance = CustomerServiceChatHelper.INSTANCE;
        Log.e("RecommendFragment", "binding:" + instance.isUpStat(entNumber));
        // The chat opens only when isUpStat is true for the entry number. Otherwise the method
        // only logs.
        if (instance.isUpStat(entNumber)) {
            String scene = "";
            if (type == 0) {
                scene = "c_rt_planner";
            } else {
                scene = "c_rt_consult";
            }
            instance.startCustomerServiceActivity(context, entNumber, scene, "home_page", ("教师" + "学习规划师"));
        }
    }

    /**
     * Unlike jumpRobot, this starts the chat with the caller's entry number, scene and position
     * without checking isUpStat.
     */
    public static void jumpRobot2(Context context, int entNumber, String scene, String position) {
        CustomerServiceChatHelper instance = CustomerServiceChatHelper.INSTANCE;
        Log.e("RecommendFragment", "binding:" + instance.isUpStat(entNumber) + " entNumber：" + entNumber);
        instance.startCustomerServiceActivity(context, entNumber, scene, position, ("教师" + "学习规划师"));
    }
}
