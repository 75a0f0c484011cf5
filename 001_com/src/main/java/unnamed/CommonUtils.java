/*
 * Extends CommonUtils2 with overloads that take a Context; the network checks ignore it and use
 * the application context, while the screen width, date and version helpers delegate to library
 * utilities.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.evdanix.library.duia_utils.FrescoUtils;
import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.library.duia_utils.SystemUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * CommonUtils2 的全部方法，加上带 Context 的网络判断、日期和版本名等。
 */
public class CommonUtils extends CommonUtils2 {

    public static boolean hasNetWorkConection(Context context) {
        return hasNetWorkConection();
    }

    public static boolean hasNetWorkConnection(Context context) {
        return hasNetWorkConection();
    }

    // isDp 为 true 时返回 dp 值，否则返回像素
    public static int getScreenWidth(Context context, boolean isDp) {
        int width = ScreenUtil.getScreenWidth(context);
        // The raw pixel width is converted through DrawableUtils.px2dip only when isDp is true.
        return isDp ? DrawableUtils.px2dip(context, width) : width;
    }

    public static int px2dip(float pxValue) {
        return DrawableUtils.px2dip(AppContextHolder5.context(), pxValue);
    }

    public static Uri getUriByNetUrl(String url) {
        return FrescoUtils.getUriByNetUrl(url);
    }

    // 毫秒时间转为 yyyy-MM-dd，0 时返回空字符串
    public static String getStringDateFromMilliseconds(long milliseconds) {
        // Zero is treated as no date, so callers get an empty string rather than the epoch date.
        if (milliseconds == 0) {
            return "";
        }
        // A new formatter per call, since SimpleDateFormat is not thread-safe; the default locale
        // and time zone decide the output.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(milliseconds));
    }

    // 传入的时间是否是今天
    public static boolean IsToday(long time) {
        Calendar now = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        // Both year and day of year must match in the default time zone; day of year alone would
        // also match the same date in another year. Example: 23:59 and 00:01 the next day differ
        // in DAY_OF_YEAR, so false.
        return cal.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && cal.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    // 应用版本名（如 6.2.6.9）
    public static String getAppVersionCode(Context context) {
        return SystemUtils.getVersionName(context);
    }
}
