/*
 * Static helpers used across the live SDK. They cover DES encryption of text, a numeric binary
 * search over string lists, chat-marker checks, screen, density and status-bar measurements,
 * bitmap conversion and scaling, network and keyboard helpers, a double-click guard, remote config
 * lookups and a broadcast sender. getMacFromDevice drives the private Wi-Fi helpers tryGetMAC,
 * tryOpenMAC and tryCloseMAC. lastClickTime is the only private state kept between calls and is
 * used only by isFastDoubleClick.
 */
package duia.living.sdk.core.helper.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.evdanix.onlineconfig.api.OnlineConfigAgent;

import duia.living.sdk.core.utils.ToolUtils;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import unnamed.AppContextHolder5;
import com.evdanix.living_sdk.core.util.SPUtils;

/**
 * 公共工具类
 */
public class LivingUtils {
    public static SPUtils sp;
    // 上一次点击事件的时间戳
    private static long lastClickTime;
    /**
     * DES加密算法——Base64
     */
    public static String DESEncrypt(String message, String secretKey) {
        // The key is the UTF-8 bytes of secretKey. DESKeySpec uses the first 8 bytes and throws if
        // there are fewer, which ends in the RuntimeException below. The message bytes use the
        // platform default charset.
        try {
            // DES算法要求有一个可信任的随机数源
            SecureRandom sr = new SecureRandom();
            // 创建一个DESKeySpec对象
            DESKeySpec desKey = new DESKeySpec(secretKey.getBytes("UTF-8"));
            // 创建一个密匙工厂
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            // 将DESKeySpec对象转换成SecretKey对象
            SecretKey securekey = keyFactory.generateSecret(desKey);
            // Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance("DES");
            // 用密匙初始化Cipher对象,ENCRYPT_MODE用于将 Cipher 初始化为加密模式的常量
            cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
            // 现在，获取数据并加密
            // 正式执行加密操作
            byte[] encryptedBytes = cipher.doFinal(message.getBytes());
            // Base64.DEFAULT inserts line breaks, and the result is URL-encoded twice, so a
            // receiver must decode twice. For example, "/" becomes "%2F" and then "%252F", and a
            // newline becomes "%0A" and then "%250A".
            return URLEncoder.encode(URLEncoder.encode(Base64.encodeToString(encryptedBytes, Base64.DEFAULT), "UTF-8"), "UTF-8");
        } catch (Exception e) {
            // Every failure, including a short key or an unsupported algorithm, is rethrown as an
            // unchecked exception with the original cause attached.
            throw new RuntimeException("加密错误，错误信息：", e);
        }
    }

    /**
     * 判断list的值
     */
    public static int binarySearch(ArrayList<String> list, int data) {
        // The list must hold numeric strings sorted in ascending numeric order. Each probed entry
        // is parsed as a long, so non-numeric text throws NumberFormatException.
        int start = 0;
        int end = list.size() - 1;
        int mid = 0;
        long datatemp = data;
        while (start <= end) {
            mid = (end + start) / 2;
            long midValue = Long.parseLong(list.get(mid));
            if (datatemp == midValue)
                return mid;
            else if (datatemp < midValue)
                end = mid - 1;
            else
                start = mid + 1;
        }
        // Without a match, the last probed index is returned. With ["10","20","30"] and data 25,
        // the search probes index 1 (20, so start becomes 2), then index 2 (30, so end becomes 1),
        // and returns 2. For data 5 it returns 0, and an empty list also returns 0.
        return mid;
    }

    /**
     * 判断当前消息是否是网络消息
     */
    public static boolean checkChatByNet(String content) {
        // Six exact markers, compared case-sensitively: the join and grade markers are listed in
        // both lower and upper case. A null content throws NullPointerException.
        String chat_net = "@@M@@,@@T@@,##join##,##grade##,##JOIN##,##GRADE##";
        String[] split = chat_net.split(",");
        for (int i = 0; i < split.length; i++) {
            if (content.equals(split[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当前系统版本是否为API 23
     */
    private static boolean checkIssdk() {
        // The SDK string is parsed, and text that is not a number counts as 0, so the result is
        // true only on API 23 (M).
        int sdk = 0;
        try {
            sdk = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdk = 0;
        }
        return sdk == Build.VERSION_CODES.M;
    }

    public static int dip2px(Context c, float dip) {
        float scale = c.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel: 90 dp at density 2.75 gives
        // 247.5 + 0.5, which becomes 248.
        int px = (int) (dip * scale + 0.5f);
        return px;
    }

    public final static Bitmap drawableToBitmap(Drawable drawable) {
        // An opaque drawable gets RGB_565 with no alpha channel; any other opacity keeps alpha
        // with ARGB_8888.
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
        // The bitmap size is the drawable's intrinsic size. Drawables that report -1 for it, such
        // as plain colors, make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), config);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must cover the whole bitmap, or draw would paint into whatever bounds the
        // drawable already had.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        Log.e("drawableToBitmap", "drawable.getIntrinsicWidth():" + drawable.getIntrinsicWidth() + ">>drawable.getIntrinsicHeight():" + drawable.getIntrinsicHeight());
        return bitmap;
    }

    /**
     * 获取CC直播登录方式
     */
    public static String getCCLoginType(Context ctx) {
        String ccLoginType = OnlineConfigAgent.getInstance()
                .getConfigParams(ctx, "CC_LOGIN_TYPE");
        // A missing or empty remote value falls back to "2".
        if (TextUtils.isEmpty(ccLoginType)) ccLoginType = "2";
        LoggerHelper.e("getCCLoginType" + ccLoginType, "", false, "直播>");
        return ccLoginType;
    }

    /**
     * 获取屏幕真实宽度（type为0）或高度的像素值
     */
    public static int getDpi(Activity context, int type) {
        // getRealMetrics is called through reflection, so the size includes system bars. If the
        // call fails, 0 is returned. type 0 selects width, and any other value selects height.
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        int value = 0;
        try {
            Class c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics",
                    DisplayMetrics.class);
            method.invoke(display, dm);
            value = (type == 0) ? dm.widthPixels : dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getDuiaChatVersion(Context ctx) {
        // The remote value is returned as-is, with no default, unlike getCCLoginType.
        String str = OnlineConfigAgent.getInstance()
                .getConfigParams(ctx, "DuiaChatVersion");
        return str;
    }

    /**
     * 获取手机屏幕的高度
     */
    public static int getHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics reports the app's display area, which can be smaller than the real size from
        // getDpi.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获取设备的 MAC 地址
     *
     * @param maxRetry 获取 MAC 地址的最大尝试次数
     */
    private static String getMacFromDevice(Context context, int maxRetry) {
        // One read is tried first. If it does not give an empty string, that value is returned and
        // Wi-Fi is left untouched.
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String addr = tryGetMAC(wm);
        if (!"".equals(addr)) {
            return addr;
        }
        boolean isOpen = tryOpenMAC(wm);
        // Otherwise Wi-Fi is turned on if it was off, and the address is read up to maxRetry
        // times, sleeping 100 ms before every attempt except the first. This blocks the caller for
        // about (maxRetry - 1) * 100 ms at most. An interrupted sleep is logged and the loop goes
        // on.
        for (int i = 0; i < maxRetry; i++) {
            if (i != 0) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            addr = tryGetMAC(wm);
            if (!"".equals(addr)) {
                break;
            }
        }
        // Wi-Fi is switched back off only if tryOpenMAC turned it on, leaving the user's original
        // state.
        if (isOpen) {
            tryCloseMAC(wm);
        }
        return addr;
    }

    /**
     * 获取手机状态栏的高度
     */
    public static int getStatusHeight(Context context) {

        // -1 is returned when the internal status_bar_height dimension cannot be found through
        // reflection, so callers can tell failure from a real height.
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

    /**
     * 获取手机屏幕的宽度
     */
    public static int getWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取网络连接状态
     */
    public final static boolean hasNetWorkConection(Context context) {
        ConnectivityManager cwjManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo cwjInfo = cwjManager.getActiveNetworkInfo();
        // False when there is no active network at all, and also when one exists but is not
        // available.
        return cwjInfo != null && cwjInfo.isAvailable();
    }

    public static void hiddenInput(Activity activity) {
        try {
            // When no view has focus, reading the window token throws NullPointerException. The
            // catch absorbs it and the keyboard is left as it is.
            if (((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()
                    && ToolUtils.NonNull(activity, activity.getCurrentFocus(), activity.getCurrentFocus().getWindowToken())) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A click within 500 ms of the last accepted click is reported as fast. A rejected click
        // does not move the timestamp. Clicks at 0, 300 and 600 ms give false, true and false, and
        // the single static timestamp is shared by every caller.
        if (timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    // 是否为竖屏模式
    public static boolean isPortrait() {
        // Every orientation other than landscape, including undefined, counts as portrait.
        return !(AppContextHolder5.context().getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * 发送登录广播
     */
    public static void login(Context context, String record) {
        // The record argument is used as the broadcast action, and the intent carries
        // receiver_operator = 0.
        Intent localIntent = new Intent();
        localIntent.setAction(record);
        localIntent.putExtra("receiver_operator", 0);
        context.sendBroadcast(localIntent);
    }

    /**
     * 关闭 WIFI 连接
     *
     * @param wm WifiManager
     */
    private static void tryCloseMAC(WifiManager wm) {
        wm.setWifiEnabled(false);
    }

    /**
     * 获取 MAC 地址
     *
     * @param wm WifiManager
     * @return 结果
     */
    private static String tryGetMAC(WifiManager wm) {
        WifiInfo wi = wm.getConnectionInfo();
        // Returns null when there is no connection info or no address.
        if (null == wi || null == wi.getMacAddress()) {
            return null;
        }
        // Colons are removed and the hex is upper-cased, turning six colon-separated pairs into
        // one 12-character string.
        return wi.getMacAddress().replaceAll(":", "").trim().toUpperCase();
    }

    /**
     * 打开WIFI连接
     *
     * @param wm WifiManager
     * @return 结果
     */
    private static boolean tryOpenMAC(WifiManager wm) {
        final int wifiState = wm.getWifiState();
        // Wi-Fi is enabled only when it is neither enabled nor enabling. The return value is true
        // only when this call turned it on, which tells getMacFromDevice whether to turn it off
        // again.
        if (wifiState != WifiManager.WIFI_STATE_ENABLED
                && wifiState != WifiManager.WIFI_STATE_ENABLING) {
            wm.setWifiEnabled(true);
            return true;
        }
        return false;
    }


    public static Drawable zoom(@NonNull
                                        Bitmap newBm, int newWidth) {
        int bmWidth = newBm.getWidth();
        int bmHeight = newBm.getHeight();
        // One factor is applied to both axes, so the aspect ratio is kept. For example, a
        // 400-pixel-wide bitmap with newWidth 200 is scaled by 0.5.
        float scaleWidht = ((float) newWidth) / bmWidth;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidht, scaleWidht);
        Log.e("drawableToBitmap", "newBm.width:" + (bmWidth - dip2px(AppContextHolder5.context(), 5)) + ">>newBm.height:" + bmHeight);
        Bitmap createBitmap;
        try {
            // The source is cropped, starting at x = 6 with a width of bmWidth minus 5 dp in
            // pixels. When 6 plus that width exceeds bmWidth, as at density 1 (6 + 395 > 400),
            // createBitmap throws and the catch scales the uncropped bitmap instead.
            createBitmap = Bitmap.createBitmap(newBm, 6, 0, bmWidth - dip2px(AppContextHolder5.context(), 5), bmHeight, matrix, true);
        } catch (Exception e) {
            createBitmap = Bitmap.createBitmap(newBm, 0, 0, bmWidth, bmHeight, matrix, true);
        }
        return new BitmapDrawable(createBitmap);
    }
}
