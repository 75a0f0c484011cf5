/*
 * Collects static helpers for the app's screens and services. These cover measuring the system
 * navigation and status bars, naming exams by integer sku id, choosing service base URLs by
 * switching on the AppConfigManager environment code, and launching live rooms, video playback, a
 * web order page and a WeChat mini program. Live-room data takes a fixed path: transerForLiveBean
 * copies an OpenClassesEntity into a LiveBean, conver2Bundle adds user and sku details into a
 * Bundle, and jumpToliving reads those same keys back into an APPLivingVodBean for the live SDK.
 * The environment-based helpers all read the same config value, so labels, hosts and header names
 * stay consistent for one run. A per-sku daily counter is kept in the default SharedPreferences.
 */
package com.evdanix.bang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evdanix.bang.R;
import com.evdanix.bang.ui.home.bean.LiveBean;
import com.evdanix.duiba.base_core.global.config.AppTypeHelper;
import com.evdanix.library.duia_utils.SystemUtils;
import com.evdanix.module_frame.living.APPLivingVodBean;
import com.evdanix.module_frame.living.APPLivingVodHelper;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.signature.MD5;
import com.evdanix.tool_core.entity.OpenClassesEntity;
import com.evdanix.unique_id.DuiaUniqueID;
import com.evdanix.videotransfer.VideoTransferHelper;
import com.evdanix.videotransfer.entity.VideoCustomController;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.crypto.Cipher;

import pay.clientZfb.paypost.creater.PayCreater;
import pay.freelogin.CommonUtils;
import pay.freelogin.WapJumpUtils;
import pay.freelogin.WapLoginFree;
import pay.webview.PayWebActivity;

import unnamed.MemberInfoFacade;
import unnamed.AppConfigManager;
import unnamed.AppContextHolder2;
import unnamed.UserInfoHelper;
import unnamed.ClassTipStateHelper;

public class AppUtils {
    /**
     * Prefix of the preference key for the daily start counter; the sku id follows after an
     * underscore. setEveryDayStartNumber writes the same text as a literal, so the two spellings
     * have to stay identical.
     */
    public static final String SSX_EVERY_DAY_SECOND_START = "everyday_second_start";
    public static final String COURSE_SKU_LIST_KEY = "course_sku_list_key";
    public static void SkuChange() {
    }

    //获取虚拟键盘的高度
    public static int getVirtualBarHeight(Context context) {
        // Stays 0 when any reflective step throws, so callers get no inset instead of an
        // exception.
        int vh = 0;
        WindowManager windowManager = (WindowManager) context               .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            // getRealMetrics is reached through reflection and fills dm with the full panel size,
            // bars included, while getHeight gives only the app-usable height. Example: real 2340
            // minus usable 2208 returns 132.
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vh;

    }
    public static boolean checkDeviceHasNavigationBar(Context context){
        // Starts from the framework bool resource config_showNavigationBar; qemu.hw.mainkeys then
        // overrides it when it is "1" (no bar) or "0" (bar). Any other value, or a reflection
        // failure, keeps the resource answer.
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // getIdentifier returns 0 when the resource does not exist, so the default false is kept.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {}
        return hasNavigationBar;

    }
    /**
     * 判断是否有虚拟按键栏
     */
    public static boolean checkHasNavigationBar(Activity activity){
            // Compares the whole-panel metrics with the app's metrics, and any shortfall in either
            // dimension counts as a bar, so a side bar in landscape is also reported. Example:
            // real 1080x2340 against app 1080x2208 returns true.
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            display.getRealMetrics(realDisplayMetrics);
            int realHeight = realDisplayMetrics.heightPixels;
            int realWidth = realDisplayMetrics.widthPixels;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            int displayHeight = displayMetrics.heightPixels;
            int displayWidth = displayMetrics.widthPixels;
            return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }

    //获得底部导航栏的高度
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Reads the framework dimen navigation_bar_height without checking whether a bar is shown,
        // so callers pair it with one of the checks above.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }
    //获得顶部状态栏的高度
    public int getStatusBarHeight(Context context) {
        // Same lookup as getNavigationBarHeight but for status_bar_height. Unlike its neighbours
        // this is an instance method, so it needs an AppUtils object.
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android"
        );
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }
    /**
     * @return 判断虚拟按键栏是否存在
     */
    public static boolean isNavigationBarExist(@NonNull Activity activity) {
        // Scans only the direct children of the decor view and returns true at the first one whose
        // resource entry name is navigationBarBackground.
        ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
        if (vp != null) {
            for (int i = 0; i < vp.getChildCount(); i++) {
                vp.getChildAt(i).getContext().getPackageName();
                // Children without an id (-1) are skipped before the lookup, because
                // getResourceEntryName throws for an id it cannot resolve.
                if (vp.getChildAt(i).getId() != -1 && "navigationBarBackground".equals(activity.getResources().getResourceEntryName(vp.getChildAt(i).getId()))) {
                    Log.d("navbar_check", "vp.getChildAt(i).getId() = " + activity.getResources().getResourceEntryName(vp.getChildAt(i).getId()));
                    return true;
                }
            }
        }
        return false;
    }
    public static boolean isConfigNeedFocusOnLP(Context context) {
        // Reads the online parameter Pop_ups_test. A null or empty value falls back to "true", so
        // the result is false only when the server sends text other than the exact lowercase
        // "true".
        String isFocus = OnlineConfigAgent.getInstance().getConfigParams(context, "Pop_ups_test");
        String s = isFocus == null || TextUtils.isEmpty(isFocus) ? "true" : isFocus;
        return s.equals("true");
    }
    /**
     * 获取视频的标题内容
     */
    public static String getTitleforVideoListBySkuId(int skuId){
        // Returns the course-list label for a sku id, or "" for any id not listed, so "" means
        // unknown to callers.
        String videoTitle = "";
        switch (skuId){
            case 1:
                videoTitle = "会计实操";
                break;
            case 8:
                videoTitle = "会计初级职称";
                break;
            case 31:
                videoTitle = "注册会计师";
                break;
            case 118:
                videoTitle = "幼儿教师资格证";
                break;
            case 361:
                videoTitle = "证券从业资格";
                break;
            case 503:
                videoTitle = "基金从业资格";
                break;
            case 133:
                videoTitle = "会计中级职称";
                break;
            case 200:
                videoTitle = "小学教师资格证";
                break;
            case 201:
                videoTitle = "中学教师资格证";
                break;
            case 522:
                videoTitle = "幼儿教师招聘";
                break;
            case 523:
                videoTitle = "小学教师招聘";
                break;
            case 524:
                videoTitle = "中学教师招聘";
                break;
        }
        return videoTitle;
    }
    /**根据skuId获取考试名称*/
    public static String getSkuNameBySkuId(int skuId) {
        // Covers the same twelve sku ids as getTitleforVideoListBySkuId with exam names instead of
        // course labels. A new exam needs a case in both switches, and unlisted ids give "".
        String skuName = "";
        switch (skuId){
            case 8:
                skuName = "会计初级职称考试";
                break;
            case 1:
                skuName = "会计从业资格考试";
                break;
            case 200:
                skuName = "小学教师资格证考试";
                break;
            case 201:
                skuName = "中学教师资格证考试";
                break;
            case 118:
                skuName = "幼儿教师资格证考试";
                break;
            case 31:
                skuName = "注册会计师考试";
                break;
            case 361:
                skuName = "证券从业资格考试";
                break;
            case 503:
                skuName = "基金从业资格考试";
                break;
            case 133:
                skuName = "会计中级职称考试";
                break;
            case 522:
                skuName = "幼儿教师招聘考试";
                break;
            case 523:
                skuName = "小学教师招聘考试";
                break;
            case 524:
                skuName = "中学教师招聘考试";
                break;
        }
        return skuName;
    }
    /**获取当前环境名称*/
    public static String getEnvironment(){
        // Yields the label that conver2Bundle sends to the live room as env and that
        // launchMiniProgram compares with "release". Every code other than the two named ones,
        // including the extra one getImageUrl handles, is reported as test.
        String environment = "";
        switch (AppConfigManager.getInstance().getEnvironment()) {
            case 193010:
                environment = "rdtest";
                break;
            case 258546:
                environment = "release";
                break;
            default:
                environment = "test";
                break;
        }
        return environment;
    }

    public static LiveBean transerForLiveBean(OpenClassesEntity live){
        // Copies the entity into the home-page LiveBean field by field. The id is cast to int,
        // which keeps only the low 32 bits of the entity's value.
        LiveBean liveBean = new LiveBean();
        liveBean.setLiveId(live.getLiveId());
        liveBean.setCcliveId(live.getCcliveId());
        liveBean.setTeacherName(live.getTeacherName());
        liveBean.setLivePicUrl(live.getLivePicUrl());
        liveBean.setTitle(live.getTitle());
        liveBean.setStates(live.getStates());
        liveBean.setTeacherOriImg(live.getTeacherOriImg());
        liveBean.setSubscribeNum(live.getSubscribeNum());
        liveBean.setStartTime(live.getStartTime());
        liveBean.setStartDate(live.getStartDate());
        liveBean.setRecordRoomId(live.getRecordRoomId());
        liveBean.setPaperId(live.getPaperId());
        liveBean.setOperatorCompany(live.getOperatorCompany());
        liveBean.setCcPlaybackId(live.getCcPlaybackId());
        liveBean.setEndTime(live.getEndTime());
        liveBean.setAuthorityUserId(live.getAuthorityUserId());
        liveBean.setState(live.getState());
        liveBean.setId((int) live.getId());
        return  liveBean;
    }
    /**直播间参数设定数据结构*/
    public static Bundle conver2Bundle(LiveBean liveBean, Context context){
        // Builds the Bundle that jumpToliving reads. Keys such as skuNmae and livetype are read
        // back with exactly these spellings, so renaming either side breaks the hand-off. The user
        // id and sku id are cast to int to fit putInt.
        Bundle bundle = new Bundle();
        bundle.putString("startTime", liveBean.getStartTime());
        bundle.putString("endTime", liveBean.getEndTime());
        bundle.putString("liveId", liveBean.getLiveId());
        bundle.putString("title", liveBean.getTitle());
        bundle.putInt("id", liveBean.getId());
        bundle.putInt("showRedpacket", liveBean.getRedpackNotice());
        bundle.putInt("livetype", liveBean.getOperatorCompany());
        bundle.putString("userImage", UserInfoHelper.getUserPic());
        bundle.putString("username", UserInfoHelper.getUserName());
        bundle.putString("skuNmae", MemberInfoFacade.getSkuName(context));
        bundle.putInt("userId", (int) UserInfoHelper.getUserId());
        bundle.putInt("skuId", (int) MemberInfoFacade.getSkuId(context));
        bundle.putString("env", getEnvironment());
        bundle.putString("teacherId", liveBean.getAuthorityUserId());
        bundle.putBoolean("isSkuvip", UserInfoHelper.isSkuVip(MemberInfoFacade.getSkuId(context)));
        return  bundle;
    }
    /**跳转直播间*/
    public static void jumpToliving(Context context, Bundle bundle){
        // Logged-in users get their id, picture and name, and sku VIPs also get action 512 with
        // the course id and title. Common fields follow, then action 64 or 32 chosen by livetype,
        // then 1024, 2048 for non-512 requests, and 1, before the bean goes to APPLivingVodHelper.
        APPLivingVodBean appLivingVodBean = new APPLivingVodBean();
        if (UserInfoHelper.isLogin()) {
            appLivingVodBean.isLogin = UserInfoHelper.isLogin();
            appLivingVodBean.userID = (int) UserInfoHelper.getUserId();
            appLivingVodBean.picUrl = bundle.getString("userImage");
            appLivingVodBean.username = bundle.getString("username");
            appLivingVodBean.userID = bundle.getInt("userId");
            appLivingVodBean.studentId = (int) (UserInfoHelper.getUserId());
            if (bundle.getBoolean("isSkuvip")) {
                appLivingVodBean.setAction(512);
                appLivingVodBean.courseId = bundle.getInt("id");
                appLivingVodBean.courseName = bundle.getString("title");
            }
        } else {
            // Guests get only isLogin false; the user fields keep the bean's defaults.
            appLivingVodBean.isLogin = false;
        }
        appLivingVodBean.setAction(16);
        appLivingVodBean.classID = bundle.getInt("id");
        appLivingVodBean.courseId = bundle.getInt("id");
        appLivingVodBean.startTime = bundle.getString("startTime");
        appLivingVodBean.endTime = bundle.getString("endTime");
        appLivingVodBean.teacherId = bundle.getString("teacherId");
        appLivingVodBean.showRedpacket = bundle.getInt("showRedpacket");
        // livetype holds the LiveBean's operatorCompany, and only value 1 takes this branch.
        // Concatenating with "" here turns a missing liveId into the text "null" rather than a
        // null reference.
        if (bundle.getInt("livetype") == 1) {
            appLivingVodBean.setAction(64);
            appLivingVodBean.liveId = "" + bundle.getString("liveId");
        } else {
            appLivingVodBean.setAction(32);
            appLivingVodBean.liveId = bundle.getString("liveId");
        }
        appLivingVodBean.title = bundle.getString("title");
        appLivingVodBean.skuID = bundle.getInt("skuId");
        appLivingVodBean.skuName = bundle.getString("skuNmae");
        // 512 is set only in the VIP branch above, so guests and non-VIP users are the ones that
        // also get 2048.
        if (appLivingVodBean.containAction(512)) {
            appLivingVodBean.setAction(1024);
        } else {
            appLivingVodBean.setAction(1024);
            appLivingVodBean.setAction(2048);
        }
        appLivingVodBean.setAction(1);
        APPLivingVodHelper.jumpLivingSDK(appLivingVodBean);
    }

    /**
     * 直播间毫秒转小时 分钟
     */
    public static String getHandMByMilliseconds(long millisecond) {
        // Formats an epoch-millisecond instant as 24-hour HH:mm in the device's default time zone.
        // The date is dropped, so the same clock time on two different days prints identically.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");

        String hms = format.format(millisecond);

        return hms;

    }

    /**返回对应环境下bang_header的header名字*/
    public static String getBangHeaderFlag(){
        // The header name is the fixed prefix followed by the current base URL, so each
        // environment gives a different name; getKeTangHeaderFlag builds its name the same way.
        return "BANG_HEADER" + getBangBaseUrl();
    }

    /**返回对应环境下KETANG_HEADER的header名字*/
    public static String getKeTangHeaderFlag(){
        return "KETANG_HEADER"+ getKeTangBaseUrl();
    }
    /**图片地址*/
    public static String getImageUrl(){
        // Unlike the API URL helpers, this has a separate case for a fourth environment code.
        // Unmatched codes fall back to a host different from the test image host. resolvImageUrl
        // builds the same mapping inline.
        String url  = "";
        switch (AppConfigManager.getInstance().getEnvironment()){

            case 127474:
                url = "http://tu.test.learnhub.example/";
                break;
            case 193010:
                url = "http://tu.rd.learnhub.example/";
                break;
            case 258546:
                url = "http://tu.learnhub.example/";
                break;
            default:
                url = "http://ssxyp.api.test.learnhub.example/";
                break;
        }
        return url;
    }

    public static String getBangBaseUrl(){
        // Only the two named environment codes pick their own hosts, and every other code uses the
        // test host. The URL ends with a slash, so callers append relative paths.
        String baseUrl = "";
        switch (AppConfigManager.getInstance().getEnvironment()){
            case 193010:
                baseUrl = "https://bang.rd.learnhub.example/api/";
                break;
            case 258546:
                baseUrl = "https://bang.learnhub.example/api/";
                break;
            default:
                baseUrl = "http://bang.test.learnhub.example/api/";
                break;
        }
        return baseUrl;
    }
    public static String getKeTangBaseUrl(){
        // Same three-way split as getBangBaseUrl, for the ketang API.
        String baseUrl = "";
        switch (AppConfigManager.getInstance().getEnvironment()){
            case 193010:
                baseUrl = "http://ketang.api.rd.learnhub.example/";
                break;
            case 258546:
                baseUrl = "https://ketang.api.learnhub.example/";
                break;
            default:
                baseUrl = "http://ketang.api.test.learnhub.example/";
                break;
        }
        return baseUrl;
    }
    public static String getGuideBaseUrl() {
        // Same three-way split, for the guide API.
        String baseUrl = "";
        switch (AppConfigManager.getInstance().getEnvironment()) {
            case 193010:
                baseUrl = "http://guide.api.rd.learnhub.example/";
                break;
            case 258546:
                baseUrl = "https://guide.api.learnhub.example/";
                break;
            default:
                baseUrl = "http://guide.api.test.learnhub.example/";
                break;
        }
        return baseUrl;
    }
    public static String getSsxBaseUrl() {
        // Same three-way split, for the ssxyp API; all three hosts here use plain http.
        String baseUrl = "";
        switch (AppConfigManager.getInstance().getEnvironment()) {
            case 193010:
                baseUrl = "http://ssxyp.api.rd.learnhub.example/";
                break;
            case 258546:
                baseUrl = "http://ssxyp.api.learnhub.example/";
                break;
            default:
                baseUrl = "http://ssxyp.api.test.learnhub.example/";
                break;
        }
        return baseUrl;
    }

    private static String[] getEveryDaySecondStart(Context context, String skuId) {
        // Returns the stored "yyyyMMdd:count" value for this sku split into date and count.
        // Returns null when nothing has been stored, and callers must check for it.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String everyDayStart = sp.getString(SSX_EVERY_DAY_SECOND_START + "_" + skuId, "");
        if (!TextUtils.isEmpty(everyDayStart)) {
            return everyDayStart.split(":");
        }
        return null;
    }
    public static int setEveryDayStartNumber(Context context, String skuId) {
        // Counts calls per sku per calendar day. The first call of a day stores and returns 1, and
        // each later call that day returns the stored count plus one. Example: stored "D:2" where
        // D is today's yyyyMMdd gives 3, and on the next day it gives 1 again.
        int tagTemp = 1;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String timeToday = simpleDateFormat.format(calendar.getTimeInMillis());
        String[] everyDayStart = getEveryDaySecondStart(context, skuId);
        if (everyDayStart != null && timeToday.equals(everyDayStart[0])) {
            tagTemp = Integer.parseInt(everyDayStart[1]) + 1;
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a second call right after still reads the new count.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("everyday_second_start" + "_" + skuId, timeToday + ":" + tagTemp).apply();
        return tagTemp;
    }

    public static String dealWithNum(int num){
        // Caps badge text: 99 shows as 99, 100 and above show as 99+, and negative numbers pass
        // through unchanged.
        return num>99 ? "99+" : String.valueOf(num);
    }


    /**获取手机设备唯一ID*/
    public static String getDeviceId() {
        return DuiaUniqueID.Companion.getINSTANCE().getUniqueID();
    }

    public static String getPackageName() {
        return AppContextHolder2.getContext().getPackageName();
    }



    /**跳转问学生订单页面*/
    public static void gotoMyOrderList(Context mContext) {
        // Builds a login-free web URL from the logged-in user's id, stored password hash, an
        // exempt token, the device id and the current sku. It then opens the URL in PayWebActivity
        // with url type 46.
        int userId = LoginUserInfoHelper.getInstance().getUserId();
        String md5Password = LoginUserInfoHelper.getInstance().getUserInfo().getPassword();
        String token = ClassTipStateHelper.getExemptToken();
        long skuId = MemberInfoFacade.getSkuId(mContext);
        String deviceToken = "";
        try {
            // If reading the device id throws, the empty string is kept and the URL is still
            // built.
            deviceToken = SystemUtils.getDeviceId();
        } catch (Exception e) {
        }

        //创建免登录对象，完成请求的参数
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setAppType(AppTypeHelper.INSTANCE.getAPP_TYPE());
        wapLoginFree.setStatus("2");
        wapLoginFree.setSku(String.valueOf(skuId));
        String url = WapJumpUtils.getWapUrl(userId, md5Password, token, deviceToken, "46", wapLoginFree);
        Intent intent = new Intent(mContext, PayWebActivity.class);
        // NEW_TASK lets this start from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("urlType", 46);
        intent.putExtra("scene", "my_index");
        intent.putExtra("url", url);
        // The page opens only when the pay module's callback reports a device id that
        // CommonUtils.checkString accepts. Otherwise a toast asks the user to grant the
        // phone-information permission.
        if (CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
            mContext.startActivity(intent);
        } else {
            Toast.makeText(mContext, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**校验包名得到的bool*/
    public static boolean isAppInstalled(Context context, String packagename) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        // Collects every installed package name and tests membership. On recent Android versions
        // the list covers only packages visible to this app, so a missing name may be hidden
        // rather than uninstalled.
        List<String> packageNames = new ArrayList<>();

        // 用于存储所有已安装程序的包名
        // 从installedPackages中将包名逐一取出，存入packageNames中
        if (installedPackages != null) {
            for (PackageInfo packageInfo : installedPackages) {
                packageNames.add(packageInfo.packageName);
            }
        }
        // 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packagename);
    }

    /**
     * 将固定位置的字符替换为指定符号
     */
    public static String getMaskSelf(String content, String symbol, int startNum, int endNum) {
        // Replaces characters in positions [startNum, endNum) with one copy of symbol each. endNum
        // is clamped to the length, and content shorter than startNum comes back unchanged.
        // Example: ("abcdefgh", "*", 2, 5) gives "ab***fgh".
        if (content == null) {
            return "";
        }
        if (content.length() < startNum) {
            return content;
        }

        String mark = "";
        if (content.length() < endNum) {
            endNum = content.length();
        }
        // mark is used only for its length, which equals endNum minus startNum after the clamp.
        mark = content.substring(startNum, endNum);
        StringBuilder builder = new StringBuilder();
        int i = startNum;
        while (i < endNum) {
            builder.append(symbol);
            i++;
        }

        // 按位置替换，而非替换第一次出现的相同内容
        String str = content.substring(0, startNum) + builder.toString() + content.substring(startNum + mark.length());
        return str;
    }

    public static String getSerialNumber(Context mContext, String openId) {

        StringBuilder sb = new StringBuilder();
        // The device id and openId are joined with no separator before hashing.
        sb.append(SystemUtils.getDeviceId()).append(openId);

        return MD5.GetMD5Code(sb.toString());
    }

    /**
     * Passed as publicKey to encryptWithRSA, which expects Base64 text of an X.509-encoded RSA
     * public key.
     */
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCJGTIkIs1Xb5IWZzIwKSEVXwIYUkcOF29TSGNyWwaMLvm83KPcE5CTkUMa7uW3L47TqEt6M6hdqzMCYauxHzOGHjxFWhz1vuZnjC2liLLYcS3m+8Hb7sTaf+oVljf4reE18wcHku0ZRvh/ZG0xLOXBl2BfycM9TCz0M0pv0XScAwIDAQAB";

    public static String encryptWithRSA(String data, String publicKey) throws Exception {
        // Decodes the Base64 key and builds an RSA public key from its X.509 encoding. The UTF-8
        // bytes of data are then encrypted as one PKCS#1 v1.5 block, so they must fit in the key
        // size minus 11 bytes (117 for a 1024-bit key), and longer input makes doFinal throw.
        // Base64.DEFAULT output contains line breaks.
        byte[] decoded = Base64.decode(publicKey, Base64.DEFAULT);
        RSAPublicKey pubkey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decoded));
        // 加密
        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubkey);
        String outStr = Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
        return outStr;
    }

    public static void jumpVideoPlayActivity(Context context, int lectureId, int courseId, String courseName) {
        //先创建外部文件目录
        File[] externalFilesDirs = ContextCompat.getExternalFilesDirs(context, "");
        // getExternalFilesDirs may return null entries for storage that is not mounted. Those are
        // skipped, and each existing entry that has no directory yet is created before playback
        // starts.
        for (File externalFilesDir : externalFilesDirs) {
            if (null != externalFilesDir && !externalFilesDir.exists()) {
                externalFilesDir.mkdirs();
            }
        }

        MemberInfoFacade.getSkuId(context);

        // Course type 0 with the given course and lecture ids is handed to VideoTransferHelper,
        // which starts playback.
        VideoCustomController videoController = new VideoCustomController();
        videoController.setCourseType(0);
        videoController.setCourseId(courseId);
        videoController.setLectureId(lectureId);
        VideoTransferHelper.getInstance().gotoVideoPlay(videoController);
    }

    /**
     * 打开微信小程序
     * */

    public static void launchMiniProgram(Context context, String path) {
        // The WeChat API is created with the app id from the string resource. Without WeChat
        // installed, the user sees only a toast and no request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.diff_ali_wechat_appid));
        if( !api.isWXAppInstalled()) {
            Toast.makeText(context, "下载微信后可跳转", Toast.LENGTH_SHORT).show();
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = path;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        // In release the published mini program opens (type 0); any other environment opens type
        // 2, the SDK's preview build.
        if ("release".equals(getEnvironment())) {
            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        } else {
            req.miniprogramType = 2;// 可选打开 开发版，体验版和正式版
        }
        api.sendReq(req);
    }

    public static String resolvImageUrl(String imgUrl) {
        // Absolute URLs starting with lowercase "http:" or "https:" pass through unchanged.
        // Anything else, including null, gets the environment's image host prepended, so a null
        // input yields the host followed by "null".
        if ((imgUrl != null && imgUrl.startsWith("http:")) || (imgUrl != null && imgUrl.startsWith("https:"))) {
            return imgUrl;
        } else {
            switch (AppConfigManager.getInstance().getEnvironment()) {
                case 258546:
                    return "http://tu.learnhub.example/" + imgUrl;
                case 127474:
                    return "http://tu.test.learnhub.example/" + imgUrl;
                case 193010:
                    return "http://tu.rd.learnhub.example/" + imgUrl;
                default:
                    return "http://ssxyp.api.test.learnhub.example/" + imgUrl;
            }
        }
    }
}
