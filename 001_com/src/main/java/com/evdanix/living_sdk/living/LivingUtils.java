/*
 * Static helpers that convert units and read screen sizes, choose and open a chat channel (QQ or
 * XiaoNeng), send broadcasts, check the network and running tasks, filter chat messages, and
 * debounce clicks. joinQQ and joinXiaoNeng share the static sp field, and each writes
 * PRESENTER_SHOWTYPE_XN as true into the "appshowbiz" preferences before it opens a chat.
 * Broadcast senders set a "receiver_operator" extra (0 or 1), so one receiver for an action can
 * tell them apart. isFastDoubleClick keeps state in the static lastClickTime, so all callers share
 * one 500 ms window.
 */
package com.evdanix.living_sdk.living;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evdanix.living_sdk.LivingResIds;
import com.evdanix.living_sdk.core.util.SPUtils;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.xiaoneng.XNUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class LivingUtils {

    /**
     * Preference key that joinQQ and joinXiaoNeng both set to true, in the store named by
     * APPSHOWBIZ.
     */
    public static final String PRESENTER_SHOWTYPE_XN = "ps_xn";
    public static final String APPSHOWBIZ = "appshowbiz";
    /**
     * Shared preference wrapper. joinQQ always replaces it with a new instance, while joinXiaoNeng
     * creates one only when it is still null.
     */
    public static SPUtils sp;

    /**
     * For example, 10.3 dp at density 2.0 gives 20.6 + 0.5 = 21.1, which the int cast truncates to
     * 21 px.
     */
    public static int dip2px(Context context, float dipValue) {
        //缩放的比例
        final float scale = context.getResources().getDisplayMetrics().density;
        //根据屏幕分辨率转化为最终的px（加0.5是为了四舍五入）
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getWidth(Activity context) {
        // getMetrics reports the area available to the app, which can be smaller than the physical
        // screen; getDpi reads the full size instead.
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        return width;
    }

    /**
     * 获取屏幕的高度
     */
    public static int getHeight(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        return height;
    }

    /**
     * Channel value returned by getDuiaChatType.
     */
    public enum DUIA_CHAT_TYPE {
        QQ, XIAONENG
    }

    /**
     * Requests an online-config update, then reads "DUIA_CHAT". Only the exact, case-sensitive
     * "QQ" or LivingConstants.XIAONENG_ONLINE_PARAM maps to a type; null or any other value falls
     * back to QQ.
     */
    public static DUIA_CHAT_TYPE getDuiaChatType(Context context) {
        OnlineConfigAgent onlineConfig = OnlineConfigAgent.getInstance();
        onlineConfig.updateOnlineConfig(context);
        String property = onlineConfig.getConfigParams(context, "DUIA_CHAT");
        if (property != null) {
            if (property.equals("QQ")) {
                return DUIA_CHAT_TYPE.QQ;
            } else if (property.equals(LivingConstants.XIAONENG_ONLINE_PARAM)) {
                return DUIA_CHAT_TYPE.XIAONENG;
            }
        }
        return DUIA_CHAT_TYPE.QQ;
    }

    // 加入QQ群
    public static void joinQQ(Context context, String qqGroupKey) {
        // The flag is stored before the install check, so it is set even when QQ is missing or the
        // key is blank.
        sp = new SPUtils(context, APPSHOWBIZ);
        sp.putBoolean(PRESENTER_SHOWTYPE_XN, true);
        String qqStr = "com.tencent.mobileqq";
        if (isAppInstalled(context, qqStr)) {
            // A key that isNull treats as empty (null, "", "null" or "[]") makes the call do
            // nothing, with no toast.
            if (!isNull(qqGroupKey)) {
                String url = "mqqwpa://im/chat?chat_type=crm&uin=" + qqGroupKey + "&version=1&src_type=web&web_src=http:://wpa.b.qq.com";
                Uri data = Uri.parse(url);
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(data);
                    // NEW_TASK lets the chat start from a non-Activity context such as the
                    // application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    LivingToast.showToast(context, context.getString(LivingResIds.string.qq_version_old), Toast.LENGTH_SHORT);
                }
            }
        } else {
            LivingToast.showToast(context, context.getString(LivingResIds.string.qq_un_install), Toast.LENGTH_SHORT);
        }
    }

    // 上小能
    public static void joinXiaoNeng(Context context) {
        // Reuses the instance left by an earlier joinQQ call if there is one.
        if (sp == null) {
            sp = new SPUtils(context, APPSHOWBIZ);
        }
        sp.putBoolean(PRESENTER_SHOWTYPE_XN, true);
        XNUtils.OpenXiaoNeng(context);
    }

    /**
     * 判断对应包名的App是否安装
     *
     * @param context
     * @param packagename
     * @return
     */

    public static boolean isAppInstalled(Context context, String packagename) {
        // Collects every installed package name and checks for an exact match; a null package list
        // yields false.
        PackageManager packageManager = null;
        packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packagename);
    }

    /**
     * True for null, the empty string, the literal text "null" and an empty JSON array "[]".
     * Whitespace such as " " counts as non-empty.
     */
    public static boolean isNull(String strJson) {
        return (strJson == null) || (strJson.length() == 0) || ("null".equals(strJson)) || (strJson.equals("[]"));
    }

    /**
     * 发送广播
     *
     * @param context
     * @param str
     */
    public static void login(Context context, String str) {
        // Sends action str with receiver_operator 0; xiaonengSendBroadcast uses the same extra
        // with 1.
        Intent intentBroadcast = new Intent();
        intentBroadcast.setAction(str);
        intentBroadcast.putExtra("receiver_operator", 0);
        context.sendBroadcast(intentBroadcast);
    }

    /**
     * //进入小能页
     *
     * @param context
     */
    public static void xiaonengSendBroadcast(Context context, String str,
                                             String qq_number, int voiceOrPhoto_skuId, int margintop, String urls) {
        Intent intentBroadcast = new Intent();
        intentBroadcast.setAction(str);
        intentBroadcast.putExtra("skuId", voiceOrPhoto_skuId);
        intentBroadcast.putExtra("qq_number", qq_number);
        intentBroadcast.putExtra("bgurl", urls);
        intentBroadcast.putExtra("margintop", margintop);
        intentBroadcast.putExtra("receiver_operator", 1);
        context.sendBroadcast(intentBroadcast);
    }

    public static void umengFeedBackBroadCast(Context context, String str) {
        // No extras are added, so a receiver sees only the action.
        Intent intentBroadcast = new Intent();
        intentBroadcast.setAction(str);
        context.sendBroadcast(intentBroadcast);
    }

    public static final boolean hasNetWorkConection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // isAvailable reports that a network can be used, which is not the same as being connected
        // right now.
        if (info != null && info.isAvailable()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取移动网络情况
     *
     * @param context
     * @return
     */
    public static final boolean hasGPRSConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the mobile network type is checked, so a device on Wi-Fi alone gives false.
        NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (info != null && info.isAvailable()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkChatByNet(String s) {
        boolean checkChat = false;
        // Exact, case-sensitive match against six marker strings. Any text around a marker, such
        // as " @@M@@", gives false.
        String[] strings = "@@M@@,@@T@@,##join##,##grade##,##JOIN##,##GRADE##".split(",");
        for (int i = 0; i < strings.length; i++) {
            if (s.equals(strings[i])) {
                checkChat = true;
                break;
            }
        }

        return checkChat;
    }


    /**
     * 检查输入是否正确
     *
     * @param s 弹幕
     * @return
     */

    public static boolean checkChat(String s) {
        boolean check = false;
        // Patterns are split on commas, so no pattern here may contain a comma. Each pattern is
        // compiled on every call, and one that fails to compile is skipped by the empty catch
        // below.
        String[] strings = "^\u65e5[^\u5e38\u8bb0\u7a0b],^\u64cd[^\u4f5c],^\u65e5$,^\u64cd$,^\u903c$,\u8279+,\u5988[\\s]*(\u7684|\u86cb|\u903c),\u4f60[\\s]*(\u5988|\u59b9|\u5976|\u5927\u7237|\u4e2b),\u8349[\\s]*(\u6ce5\u5988|\u4f60\u5988|\u6ce5\u9a6c),\u9000[\\s]*(\u94b1|\u6b3e|\u8d39),\u50bb[\\s]*(\u903c|\u5dee|B|b|\u53c9|\u5b50),\u522b[\\s]*(\u62a5|\u4e0a\u5f53|\u4ea4|\u5439),\u4e0d[\\s]*(\u8981\u62a5|\u8981\u4ea4|\u8981\u4e0a\u5f53),(\u76f4|\u63a8|\u4f20)[\\s]*\u9500,(\u8e22|\u5751)[\\s]*(\u6211|\u4eba),(\u628a\u6211)\u8e22,\u8001(\u5b50|\u5a18),(\u9a82|\u5f04|\u53bb|\u804a)\u6b7b,\u4f60\u4eec*.*(\u5047\u7684|\u8d5a\u94b1),\u4e0d\u662f(\u514d\u8d39\u5417|\u514d\u8d39\u7684\u5417),\u8fdb\u5165(\u4e3b\u9898|\u6b63\u9898),(\u8089|\u72d7|\u4e8c|\u5446|s|S)[\\s]*\u903c"
                .split(",");
        for (int i = 0; i < strings.length; i++) {
            try {
                // find() matches anywhere in s, and the loop stops at the first hit.
                check = Pattern.compile(strings[i]).matcher(s).find();
                if (check) {
                    break;
                }

            } catch (Exception e) {

            }

        }
        if (check) {
            return true;
        } else {
            // Plain substring check, used only when no pattern matched; this local array shadows
            // the static field sp. Duplicate entries only cost an extra check.
            String[] sp = "\u5927\u7237,\u5a4a\u5b50,cao,\u5e9f\u8bdd,\u4e0d\u592a\u597d,\u6263\u6263,\u52a0\u7fa4,\u4e3e\u62a5,##JOIN##,\u4f18\u60e0,qq,\u522b\u62a5,\u5783\u573e,\u65e5\u7ed3,\u6dd8\u5b9d,\u65e0\u9700\u8d39\u7528,\u52a0Q,\u65e5\u7ed3,\u4e0d\u597d,\u5947\u8469,\u4e2d\u516c,\u5dee\u52b2,\u4e8c\u903c,566,233,\u80b2\u5fb7,\u534e\u56fe,\u5c4f\u853d,\u6208\u6bd4,\u4e2a\u6bd4,\u728a\u5b50,\u9cd6,\u738b\u516b,\u73a9\u610f,\u728a\u5b50,\u5c3c\u739b,\u8111\u6b8b,\u5ba3\u4f20\u624b\u6bb5,\u8425\u9500,\u4e0d\u662f\u514d\u8d39\u5417,\u5c41,\u8138,tuo,\u6eda,\u542c\u817b,\u715e\u7b14,\u6d17\u8111,\u70ae,\u81ed,\u505a\u7231,\u64e6,sb,shabi,\u62d6,\u6258,\u72d0\u903b,\u80e1\u6d1b,\u5e7f\u544a,\u9a97,\u59b9\u7684,\u4e2b,\u9a6c\u6241,\u5439\u725b,\u4ec1\u548c,\u6052\u4f01,\u4e2d\u534e\u4f1a,\u6295\u8bc9,\u6001\u5ea6\u4e0d\u597d,\u4e1c\u5965,huluo,\u83ca\u82b1,\u5ffd\u60a0,\u592a\u5dee,\u8bfe\u4e0d\u597d,\u795e\u7ecf,\u9ebb\u75f9,fuck"
                    .split(",");
            for (int i = 0; i < sp.length; i++) {
                if (s.contains(sp[i])) {
                    check = true;
                    break;
                }
            }
            return check;
        }

    }

    /**
     * 删除字符
     *
     * @param str
     * @return
     */
    public static String removeSpan(String str) {
        String span0 = "<SPAN>";
        String span1 = "<span>";
        // Tags are stripped only when the text starts with an all-upper or all-lower span tag, and
        // then every listed tag is removed anywhere. "<span>hi</span>" becomes "hi", while
        // "hi<span>" is left as is, and mixed case such as "<Span>" is never touched.
        if (str.startsWith(span0) || str.startsWith(span1)) {
            str = str.replaceAll("<SPAN>", "").replaceAll("<span>", "").replaceAll("</span>", "").replaceAll("</SPAN>", "");
        }
        return str;
    }

    /**
     * 获取手机的型号
     *
     * @return
     */
    public static String getMobileNamae() {
        return android.os.Build.MODEL;
    }

    /**
     * 判断Activity是否启动
     *
     * @return isTopActivity true 启动 否则 false
     */
    public static boolean isTopActivity(Context context, String cmdName) {

        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is read, and its top activity class name is matched by
        // substring, so a short cmdName can match several activities.
        ActivityManager.RunningTaskInfo cinfo = manager.getRunningTasks(1).get(0);
        String cmpNameTemp = cinfo.topActivity.getClassName();
        if (cmpNameTemp.contains(cmdName)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断app是否在后台运行
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> appProcesses = activityManager
                .getRunningTasks(1);

        // An empty task list counts as foreground and returns false.
        if (!appProcesses.isEmpty()) {
            // The first in the list of RunningTasks is always the foreground
            // task.
            ActivityManager.RunningTaskInfo foregroundTaskInfo = appProcesses.get(0);


            String foregroundTaskPackageName = foregroundTaskInfo.topActivity
                    .getPackageName();

            if (!foregroundTaskPackageName
                    .equals(context.getPackageName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * 检查设备是否有实体菜单键
     *
     * @param context
     * @return
     */
    public static boolean ifHasMenuKey(Context context) {
        boolean rom_menukey;

        rom_menukey = ViewConfiguration.get(context).hasPermanentMenuKey();
        return rom_menukey;
    }

    public static String getActivityName(Context mContext, int i) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Only one task is requested, so any i of 1 or more returns null; i = 0 gives the top
        // activity's component string.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        String ist = null;
        if (null != runningTaskInfos) {
            if (runningTaskInfos.size() > i) {
                ist = runningTaskInfos.get(i).topActivity.toString();
            }
        }
        return ist;
    }

    /**
     * 插入排序 *
     */
    public static ArrayList insertAsc2(ArrayList<String> a) {
        // Sorts the list in place by the numeric value of each string and returns the same list.
        // For ["3","1","2"], i=1 shifts "3" right and writes "1" to slot 0, giving ["1","3","2"];
        // i=2 shifts "3" again and writes "2" to slot 1, giving ["1","2","3"]. A non-numeric entry
        // throws NumberFormatException.
        int size = a.size();
        for (int i = 1; i < size; i++) {
            Long t = Long.parseLong(a.get(i));
            int j = i;
            while ((j > 0) && (Long.parseLong(String.valueOf(a.get(j - 1))) >= t)) {
                a.set(j, a.get(j - 1));
                j--;
            }

            if (Long.parseLong(String.valueOf(a.get(j))) != t) {
                a.set(j, String.valueOf(t));
            }
        }
        return a;
    }

    /**
     * 获取屏幕尺高度
     * 0：宽度  1：高度
     *
     * @param activity
     * @param woh
     * @return
     */

    public static int getDpi(Activity activity, int woh) {
        // Calls getRealMetrics through reflection to get the full display size. woh 0 gives the
        // width and any other value gives the height; 0 is returned if the call fails.
        int dpi = 0;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            if (woh == 0) {
                dpi = dm.widthPixels;
            } else {
                dpi = dm.heightPixels;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }

    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusHeight(Context context) {

        // Reads the platform's internal status_bar_height dimen id by reflection and converts it
        // to pixels; -1 means the lookup failed.
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    public static void updateGSVideoViewParam(View view) {
        // Replaces any existing layout params, so rules and margins set earlier on the view are
        // lost; the size becomes wrap-content both ways.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(rl);
    }

    public static void updateGSDocViewParam(View view) {
        // Same replacement as above, but the width fills the parent.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(rl);
    }

    //防止快速点击（防双击）
    private static long lastClickTime;

    /**
     * Returns true when called within 500 ms of the last accepted call, and lastClickTime moves
     * only when false is returned. For example, after a call accepted at 1000 ms, a call at 1300
     * gets true and one at 1600 gets false (600 ms later), so 1600 becomes the new reference.
     * lastClickTime starts at 0, so the first call returns false.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
