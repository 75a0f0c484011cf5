/*
 * Collects separate static helpers for the living module: dp-to-pixel and screen-size lookups,
 * online config reads, a login broadcast, network and chat-marker checks, a binary search over
 * numeric strings, a double-click guard and DES encryption of a string. isFastDoubleClick is the
 * only method that keeps state between calls, in lastClickTime.
 */
package com.evdanix.living_sdk.living.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;

import com.evdanix.living_sdk.core.util.SPUtils;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class LivingUtils {

    public static SPUtils sp ;

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getWidth(Activity context) {
        DisplayMetrics metric = new DisplayMetrics();
        // getMetrics gives the app's usable area, which can be smaller than the physical screen
        // that getDpi reports.
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels; // 屏幕宽度（像素）
        return width;
    }

    public static int getHeight(Activity context) {
        DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels; // 屏幕高度（像素）
        return height;
    }

    /**
     * 获取在线参数中的聊天版本
     */
    public static String getDuiaChatVersion(Context mContext) {
        OnlineConfigAgent onlineConfigAgent = OnlineConfigAgent.getInstance();
        // Both config getters call updateOnlineConfig before reading their key.
        onlineConfigAgent.updateOnlineConfig(mContext);
        return onlineConfigAgent.getConfigParams(mContext,"DuiaChatVersion");
    }
    public static String getCCLoginType(Context mContext) {
        OnlineConfigAgent onlineConfigAgent = OnlineConfigAgent.getInstance();
        onlineConfigAgent.updateOnlineConfig(mContext);
        return onlineConfigAgent.getConfigParams(mContext,"CC_LOGIN_TYPE");
    }
    /**
     * 发送登录广播
     */
    public static void login(Context mContext, String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        // The extra name is a literal that matches LivingConstants.RECEIVER_OPERATOR.
        intent.putExtra("receiver_operator", LivingConstants.LOGIN_RECEIVER);
        mContext.sendBroadcast(intent);
    }



    /**
     * 判断网络是否可用<需要加上访问网络状态权限 android.permission.ACCESS_NETWORK_STATE>
     * @param context
     * @return
     */
    public static final boolean hasNetWorkConection(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that counts as no
        // connection.
        return info != null && info.isAvailable();
    }

    /**
     * 检查是否是网络消息
     * */
    public static boolean checkChatByNet(String chatString){
        boolean flag = false;
        // This is an exact, case-sensitive match against six markers; join and grade are listed in
        // both cases because equals does not ignore case. A null chatString throws.
        String chatString2[] = "@@M@@,@@T@@,##join##,##grade##,##JOIN##,##GRADE##".split(",");
        for (int i = 0; i < chatString2.length; i++) {
            if (chatString.equals(chatString2[i])) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * 二分查找，返回最后一次比较的位置
     */
    public static int binarySearch(ArrayList<String> data, int key){
        // Needs data sorted ascending by numeric value, with every element parseable as a long. It
        // returns the index of a match, or else the last mid probed. For [10, 20, 30] and key 25,
        // mid goes 1 then 2, so the result is 2. An empty list returns 0.
        int min = 0;
        int length = data.size() - 1;
        int max = length;
        int mid = 0;

        while(min <= max){
            mid = (min+max)/2;
            if(key == Long.parseLong(data.get(mid))){
                break;
            }else if(key < Long.parseLong(data.get(mid))){
                max = mid - 1;
            }else{
                min = mid + 1;
            }
        }
        return mid;
    }

    /**
     * 获取Activity实际宽或高
     * @param activity
     * @param DMType 0获取宽度,1获取高度
     * @return
     */
    public static int getDpi(Activity activity,int DMType){
        int DM = 0;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        Class c = null;
        try {
            // getRealMetrics is called by reflection and fills dm with the full display size,
            // including system bars. On any failure DM stays 0; any DMType other than 0 gives the
            // height.
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            if (DMType==0){
                DM = dm.widthPixels;

            }else {
                DM = dm.heightPixels;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return DM;
    }

    /**
     * 获取状态栏高度
     * @param context
     * @return
     */
    public static int getStatusHeight(Context context){

        int statusHeight = -1;
        try {
            // The hidden status_bar_height resource id is read from the framework's internal R
            // class by reflection and then resolved to pixels. If any step fails, the result is
            // -1.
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

    private static long lastClickTime;
    private static final int SPACE_TIME = 500;
    /**
     * 判断是否是快速双击
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // A click under 500 ms after the last accepted one returns true and leaves lastClickTime
        // unchanged. Clicks at 0, 300 and 600 ms return false, true, false.
        if ( time - lastClickTime < SPACE_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 使用ECB模式的DES加密算法
     * @param DesKey 加密密钥(至少8字节)
     * @return 加密字符串
     */
    public static String DESEncrypt(String URLString, String DesKey) {
        try {
            SecureRandom sr = new SecureRandom();
            // DESKeySpec uses only the first 8 bytes of the UTF-8 key and throws if there are
            // fewer than 8.
            DESKeySpec dks = new DESKeySpec(DesKey.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);
            // The bare name "DES" takes the provider's default mode and padding.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key, sr);
            // getBytes() uses the platform default charset, while the key is read as UTF-8.
            byte data[] = URLString.getBytes();
            byte encryptedData[] = cipher.doFinal(data);
            String encrypt = android.util.Base64.encodeToString(encryptedData, Base64.DEFAULT);
            // Base64.DEFAULT inserts line breaks. The text is then URL-encoded twice, so '+'
            // becomes %2B and then %252B.
            return URLEncoder.encode(URLEncoder.encode(encrypt, "UTF-8"), "UTF-8");
        } catch (Exception ex) {
            // Any failure, including a key shorter than 8 bytes, is rethrown unchecked with the
            // cause attached.
            throw new RuntimeException("加密错误，错误信息：", ex);
        }
    }
}
