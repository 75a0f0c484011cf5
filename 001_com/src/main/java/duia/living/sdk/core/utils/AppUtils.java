/*
 * Reads facts about the running app from the package manager, using the context held by
 * AppContextHolder5, and turns relative file paths into absolute, percent-encoded URLs. The name
 * and version queries catch any failure and return a fallback instead of throwing: an empty
 * string, null or 0. Every package query is synchronized on the class, so concurrent calls run one
 * at a time. getFileUrl reads the environment name from LivingCreater to pick the host it
 * prefixes.
 */
package duia.living.sdk.core.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import duia.living.sdk.core.helper.init.LivingCreater;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import unnamed.AppContextHolder5;

public class AppUtils {
    /**
     * Resolves the label resource id from the app's manifest entry and looks it up in the current
     * resources, so the text follows the device locale. If the lookup fails, for example when the
     * label has no resource id, the catch returns an empty string.
     */
    public static synchronized String getAppName() {
        try {
            PackageManager packageManager = AppContextHolder5.context().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    AppContextHolder5.context().getPackageName(), 0);
            int labelRid = packageInfo.applicationInfo.labelRes;
            return AppContextHolder5.context().getResources().getString(labelRid);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A BitmapDrawable launcher icon is returned directly. Other drawable types are drawn onto
     * a new bitmap.
     */
    public static synchronized Bitmap getBitmap() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = AppContextHolder5.context().getApplicationContext()
                    .getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(AppContextHolder5.context()
                    .getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // The launcher icon's intrinsic size decides the size of the bitmap built below when the
        // icon is not already a BitmapDrawable.
        Drawable d = packageManager.getApplicationIcon(applicationInfo);
        if (d instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) d;
            return bd.getBitmap();
        }
        // Drawables without a fixed size, such as a plain color, report -1, so Math.max clamps
        // each side to at least 1 pixel; createBitmap rejects zero or negative sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, d.getIntrinsicWidth()),
                Math.max(1, d.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds are set to the full canvas so the drawable fills the new bitmap instead of
        // drawing with whatever bounds it had before.
        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        d.draw(canvas);
        return bitmap;
    }

    public static synchronized String getVersionName() {
        try {
            PackageManager packageManager = AppContextHolder5.context().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    AppContextHolder5.context().getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static synchronized int getVersionCode() {
        try {
            PackageManager packageManager = AppContextHolder5.context().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    AppContextHolder5.context().getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The packageName read back equals the name passed to the lookup, so a successful call echoes
     * the context's package name; null means the lookup threw.
     */
    public static synchronized String getPackageName() {
        try {
            PackageManager packageManager = AppContextHolder5.context().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    AppContextHolder5.context().getPackageName(), 0);
            return packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getFileUrl(String url) {
        if (url == null) {
            return "";
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            // Only the "test" environment selects the test host; "rdtest", "release" and any other
            // value all use the same production base.
            if (LivingCreater.getInstance().api_env.equalsIgnoreCase("test")) {
                url = "http://tu.test.cdn.example/" + url;
            } else if (LivingCreater.getInstance().api_env.equalsIgnoreCase("rdtest")) {
                url = "http://tu.cdn.example/" + url;
            } else if (LivingCreater.getInstance().api_env.equalsIgnoreCase("release")) {
                url = "http://tu.cdn.example/" + url;
            }else {
                url = "http://tu.cdn.example/" + url;
            }
        }
        try {
            // URLEncoder applies form encoding, turning spaces into + and a literal + into %2B, so
            // the replace that follows changes only former spaces into %20.
            url = URLEncoder.encode(url, "utf-8");
            url = url.replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
        }
        return url.replaceAll("%3A", ":").replaceAll("%2F", "/");
    }
}
