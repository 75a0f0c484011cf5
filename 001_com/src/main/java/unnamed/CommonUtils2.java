package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.library.duia_utils.SystemUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

/**
 * 通用工具：字符串/集合判断、尺寸换算、屏幕信息、网络状态、软键盘、背景 drawable 等。
 */
public class CommonUtils2 {

    // 非空判断：null、空白和字符串 "null" 都算空（同 AppContextHolder2.checkString）
    public static boolean checkString(String source) {
        return AppContextHolder2.checkString(source);
    }

    public static boolean hasString(String... sources) {
        for (String source : sources) {
            if (!checkString(source)) {
                return false;
            }
        }
        return true;
    }

    public static String subStrNull(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        return str.replace("null", "");
    }

    public static boolean isStringSame(String s1, String s2) {
        return checkString(s1) && checkString(s2) && s1.equals(s2);
    }

    public static boolean checkList(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * 序列化方式深拷贝，元素需实现 Serializable；失败时返回 null
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) {
        if (src == null) {
            return null;
        }
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
            return (List<T>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int dip2px(float dpValue) {
        return ScreenUtil.dip2px(AppContextHolder5.context(), dpValue);
    }

    public static int sp2px(float spValue) {
        return ScreenUtil.sp2px(AppContextHolder5.context(), spValue);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppContextHolder5.context(), colorRes);
    }

    public static String getString(int stringRes) {
        return AppContextHolder5.context().getString(stringRes);
    }

    public static int getScreenWidth() {
        return ScreenUtil.getScreenWidth(AppContextHolder5.context());
    }

    public static int getScreenHeight() {
        return ScreenUtil.getScreenHeight(AppContextHolder5.context());
    }

    private static DisplayMetrics getRealMetrics() {
        WindowManager wm = (WindowManager) AppContextHolder5.context().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    // 屏幕真实宽度（含虚拟按键所占的部分）
    public static int getAllScreenWith() {
        return getRealMetrics().widthPixels;
    }

    // 应用可用高度（不含虚拟按键）
    public static int getAppScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    // 是否有虚拟按键：真实尺寸大于可用尺寸
    public static boolean hasSoftKeys() {
        DisplayMetrics real = getRealMetrics();
        DisplayMetrics display = AppContextHolder5.context().getResources().getDisplayMetrics();
        return real.widthPixels - display.widthPixels > 0 || real.heightPixels - display.heightPixels > 0;
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtil.getStatusHeight(context);
    }

    public static boolean isLand() {
        return AppContextHolder5.context().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    // 大屏（平板）：屏幕短边不小于 600dp
    public static boolean isLargeScreenBypx() {
        DisplayMetrics metrics = AppContextHolder5.context().getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density >= 600;
    }

    public static boolean hasNetWorkConection() {
        return NetWorkUtils.hasNetWorkConection(AppContextHolder5.context());
    }

    public static void closeSoftInput(Context context) {
        if (context instanceof Activity) {
            hideKeyboard((Activity) context);
        }
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 圆角背景：radiusDp 圆角、strokeDp 边框宽度（dp），strokeColorRes 边框颜色、bgColorRes 填充颜色（颜色资源）
     */
    public static GradientDrawable setDrawable(int radiusDp, int strokeDp, int strokeColorRes, int bgColorRes) {
        return DrawableUtils.setDrawable(AppContextHolder5.context(), radiusDp, strokeDp, strokeColorRes, bgColorRes);
    }

    /**
     * 同 setDrawable，但只有左上、右上两个角是圆角，用于从底部弹出的面板
     */
    public static GradientDrawable setDrawableLR(int radiusDp, int strokeDp, int strokeColorRes, int bgColorRes) {
        GradientDrawable drawable = setDrawable(radiusDp, strokeDp, strokeColorRes, bgColorRes);
        float r = dip2px(radiusDp);
        drawable.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        return drawable;
    }

    public static GradientDrawable getDrawable(int radiusDp, int colorRes) {
        return DrawableUtils.getDrawable(AppContextHolder5.context(), radiusDp, colorRes);
    }

    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / bm.getWidth(), (float) newHeight / bm.getHeight());
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    // 文件（图片、课件）地址：相对路径补全为图片服务器地址
    public static String getFileUrl(String url) {
        return ApiUrls.getTuUrl(url);
    }

    public static String getUniqueID(Context context) {
        return AppContextHolder2.getUniqueID(context);
    }

    public static int getVersionCode(Context context) {
        return SystemUtils.getAppVersionCode(context);
    }

    // 隐式 Intent 是否有可以处理它的应用
    public static boolean isInstall(Intent intent) {
        return !AppContextHolder5.context().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    private static boolean isAppInstalled(Context context, String packageName) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packages) {
            if (info.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWeixinAvilible() {
        return isAppInstalled(AppContextHolder5.context(), "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isAppInstalled(context, "com.tencent.mobileqq") || isAppInstalled(context, "com.tencent.tim");
    }

    // 打开应用市场的应用详情页
    public static void startMarket(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 手机号：1 开头的 11 位数字
    public static boolean isMobileNO(String mobile) {
        return mobile != null && Pattern.matches("^1\\d{10}$", mobile);
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", email);
    }

    // 手机号中间四位显示为 *
    public static String formatMobile(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    // 密码：6-16 位字母或数字
    public static boolean isOKPW(String password) {
        return password != null && Pattern.matches("^[A-Za-z0-9]{6,16}$", password);
    }

    // 是否含有非法字符（只允许中文、字母、数字和下划线），含有时返回 true
    public static boolean checkPassWord(String name) {
        return name != null && !Pattern.matches("^[\\u4e00-\\u9fa5A-Za-z0-9_]*$", name);
    }

    // 含中文、字母、数字和“·”以外的字符时为 true（学籍表单和昵称以 true 拒绝该名字）
    public static boolean containsSpecialChar(String str) {
        return str != null && Pattern.compile("[^\\u4e00-\\u9fa5A-Za-z0-9·]").matcher(str).find();
    }

    // 密码框只收字母和数字：别的字符输入时被拦下，hint 显示；输入合规时 hint 隐藏
    public static void setEditTextInhibitInputSpeChat(EditText editText, final TextView hint) {
        InputFilter lettersAndDigits = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')) {
                        kept.append(c);
                    }
                }
                boolean dropped = kept.length() < end - start;
                if (hint != null) {
                    hint.setVisibility(dropped ? View.VISIBLE : View.GONE);
                }
                return dropped ? kept.toString() : null;
            }
        };
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = lettersAndDigits;
        editText.setFilters(filters);
    }

    // 是否含有系统 emoji（BMP 以外的字符）
    public static boolean containsEmoji(String source) {
        return source != null && Pattern.compile("[^\\u0000-\\uFFFF]").matcher(source).find();
    }

    /**
     * RSA 公钥加密（PKCS1 填充），publicKey 为 Base64 的 X.509 公钥，结果为无换行的 Base64
     */
    public static String RSAEncrypt(String data, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
