/*
 * A static facade in which each method forwards to the imported share-library ToastHelper. That is
 * a different class from unnamed.ToastHelper, which extends this one.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.evdanix.library.share.ToastHelper;

/**
 * Toast 入口，交给 ToastHelper 显示。
 */
public class ToastUtils {

    public static void cancel() {
        ToastHelper.cancel();
    }

    // 居中显示
    public static void showCenterMessage(String message) {
        ToastHelper.showCenterMessage(message);
    }

    // 直播间用：skinStatus 为白天/夜间模式，两种模式显示同样的居中提示
    public static void showCenterMessage(boolean skinStatus, String message) {
        ToastHelper.showCenterMessage(message);
    }

    public static void showShort(CharSequence text) {
        ToastHelper.showShort(text);
    }

    public static void showShort(int resId) {
        ToastHelper.showShort(resId);
    }

    public static void showShort(String format, Object... args) {
        ToastHelper.showShort(format, args);
    }

    public static void showLong(CharSequence text) {
        ToastHelper.showLong(text);
    }

    // 可在任意线程调用
    public static void showShortSafe(CharSequence text) {
        ToastHelper.showShortSafe(text);
    }

    public static void showToast(Context context, CharSequence msg, int duration) {
        ToastHelper.showToast(context, msg, duration);
    }

    // duration 为 Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
    public static void show(CharSequence text, int duration) {
        // Any duration other than LENGTH_LONG, custom values included, takes the short path. Both
        // branches use the Safe variants, unlike showShort and showLong.
        if (duration == Toast.LENGTH_LONG) {
            ToastHelper.showLongSafe(text);
        } else {
            ToastHelper.showShortSafe(text);
        }
    }
}
