/*
 * Static helpers that report build fields, read the app's version name and round to two decimals.
 * The non-trivial methods first call PatchProxy.proxy, and when its result reports isSupported,
 * that result is returned instead of running the local body.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.math.BigDecimal;

public class DeviceInfo2 {

    /**
     * Passed to every PatchProxy.proxy call in this class; the local code runs only when the
     * returned result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * 获取设备品牌
     */
    public static String getDeviceBrand() {

        return android.os.Build.BRAND;

    }


    public static String getSystemModel() {

        return android.os.Build.MODEL;

    }

    public static String getTem_Model() {

        return android.os.Build.MODEL;

    }

    public static String getTem_SDK() {

        return android.os.Build.VERSION.SDK;

    }

    public static String getTem_Release() {

        return android.os.Build.VERSION.RELEASE;

    }

    public static String getSystemInfo() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 1207, new Class[]{}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        String info = "";

        String tem_Model = getTem_Model();

        String tem_Release = getTem_Release();

        String tem_SDK = getTem_SDK();

        // Joins model, release and SDK level with underscores, e.g. model Pixel 5, release 13 and
        // SDK 33 give Pixel 5_13_33.
        info = tem_Model + "_" + tem_Release + "_" + tem_SDK;

        return info;

    }


    /**
     * 获取当前版本号
     */
    public static String getVerName(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1208, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }


        // Stays empty when the package lookup throws NameNotFoundException, so callers get an
        // empty string rather than an exception.
        String verName = "";


        try {

            verName = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();

        }


        return verName;

    }


    /**
     * 保留2位小数
     */
    public static double getDoubleTwo(double f) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(f)}, null, changeQuickRedirect, true, 1209, new Class[]{double.class}, Double.TYPE);
        if (proxy.isSupported) {
            return ((Double) proxy.result).doubleValue();
        }
        // new BigDecimal(double) keeps the exact binary value, so 2.675, stored slightly below
        // that, rounds half-up to 2.67 and not 2.68.
        BigDecimal b = new BigDecimal(f);

        double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        return f1;

    }

    /**
     * Both permission checks return true without looking at the context; the camera check declares
     * Throwable but throws nothing.
     */
    public static boolean checkAudioPermission(final Context context) {
        return true;
    }

    public static boolean checkCameraPermission(final Context context) throws Throwable {
        return true;
    }
}
