/*
 * Shows toasts from the application context through one shared Toast slot: each show cancels the
 * previous toast, builds a new one from either a pending custom view or plain text, applies the
 * pending gravity and offsets, shows it, then resets view and position to defaults, so setView and
 * setGravity affect only the next show. The Safe variants post that same work to the main looper,
 * and the centered helpers inflate a layout and set view and gravity before posting. showToast
 * takes a separate path that wraps the toast's internal handler by reflection so exceptions during
 * its message handling are swallowed.
 */
package com.evdanix.library.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Toast统一管理类
 */
public final class ToastHelper {

    /**
     * Throws even when called by reflection, so the class is used only through its static methods.
     */
    private ToastHelper() {/* 不允许实例化 */
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    // 用于在主线程中显示Toast
    private static Handler sHandler = new Handler(Looper.getMainLooper());

    // 自定义Toast
    @SuppressLint("StaticFieldLeak")
    private static View customView;
    /**
     * The toast last shown by the shared path; cancel() and every show replace it, so at most one
     * toast from this class is tracked at a time.
     */
    private static Toast sToast;

    /**
     * Pending position, read by the next show and then restored by resetParams.
     */
    private static int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    private static int xOffset = 0;
    /**
     * 64dp converted to pixels and rounded by adding 0.5 before truncation: density 2.75 gives 176
     * + 0.5 = 176.5, stored as 176. This runs at class initialization, so
     * ApplicationsHelper.context() must already work when the class is first touched.
     */
    private static int yOffset = (int) (64 * ApplicationsHelper.context()
            .getResources().getDisplayMetrics().density + 0.5);

    /**
     * Reflective handles to Toast's private mTN field and its mHandler field; they stay null if
     * the lookup below fails.
     */
    private static Field sField_TN;
    private static Field sField_TN_Handler;

    static {
        // Lookup failures are ignored; hook then fails on the null fields inside its own try, and
        // showToast still shows the toast, unwrapped.
        try {
            sField_TN = Toast.class.getDeclaredField("mTN");
            sField_TN.setAccessible(true);
            sField_TN_Handler = sField_TN.getType()
                    .getDeclaredField("mHandler");
            sField_TN_Handler.setAccessible(true);
        } catch (Exception e) {
        }
    }

    // public static void cancel()用于手动取消Toast
    public static void cancel() {
        // Clearing the reference stops getView from returning the cancelled toast's view.
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    // public static View getView()获取自定义View
    public static View getView() {
        // A view pending for the next show wins over the view of the toast already shown; null
        // when neither exists.
        return customView != null ? customView :
                (sToast != null ? sToast.getView() : null);
    }

    /**
     * Swaps the toast's internal handler for a wrapper that delegates to the old one; any failure
     * leaves the toast as it was.
     */
    private static void hook(Toast toast) {
        try {

            Object tn = sField_TN.get(toast);
            Handler preHandler = (Handler) sField_TN_Handler.get(tn);
            // The wrapper is created on the calling thread, and Handler's no-arg constructor needs
            // a Looper there; without one the thrown exception is caught below.
            sField_TN_Handler.set(tn, new SafelyHandlerWarpper(preHandler));

        } catch (Exception e) {
        }
    }

    /**
     * Called at the end of every shared-path show, which makes custom view and position one-shot
     * settings.
     */
    private static void resetParams() {
        customView = null;
        gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        xOffset = 0;
        // Same formula as the field initializer; the two must agree for the default to stay 64dp.
        yOffset = (int) (64 * ApplicationsHelper.context().getResources()
                .getDisplayMetrics().density + 0.5); // 默认y偏移64dp
    }

    // public static void setGravity(int gravity, int xOffset, int yOffset)
    // 用于设置Toast显示的位置（偏移单位：像素）
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        // Offsets are in pixels and are kept only until the next show.
        ToastHelper.gravity = gravity;
        ToastHelper.xOffset = xOffset;
        ToastHelper.yOffset = yOffset;
    }

    // public static void setView(int layoutId)用于通过布局文件加载自定义View
    public static void setView(int layoutId) {
        LayoutInflater inflate = (LayoutInflater) ApplicationsHelper.context()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout_ attributes from the XML have no parent to
        // apply to.
        customView = inflate.inflate(layoutId, null);
    }

    // public static void setView(View view)用于设置自定义View
    public static void setView(View view) {
        // Kept until the next show, which uses it and then clears it.
        customView = view;
    }

    private static void show(int resId, int duration) {
        // toString drops any styling spans from the resource text.
        show(ApplicationsHelper.context().getResources().getText(resId).toString(), duration);
    }

    private static void show(int resId, int duration, Object... args) {
        // The resource string is the format: a resource "%d items" with args 3 becomes "3 items";
        // args that do not match the format throw an IllegalFormatException.
        show(String.format(ApplicationsHelper.context().getResources().getString(resId), args),
                duration);
    }

    private static void show(CharSequence text, int duration) {
        // Cancelling first makes rapid calls replace the visible toast instead of queueing behind
        // it.
        cancel();
        // With a custom view the text argument is ignored; the view must already carry its
        // content, as the centered helpers arrange.
        if (customView != null) {
            sToast = new Toast(ApplicationsHelper.context());
            sToast.setView(customView);
            sToast.setDuration(duration);
        } else {
            sToast = Toast.makeText(ApplicationsHelper.context(), text, duration);
        }

        // Applied in both branches.
        sToast.setGravity(gravity, xOffset, yOffset);
        sToast.show();

        // Reset after showing so the next call starts from the bottom-centered default with no
        // custom view.
        resetParams();
    }

    /**
     * Even with no args the string goes through String.format, so a literal % must be written as
     * %%.
     */
    private static void show(String format, int duration, Object... args) {
        show(String.format(format, args), duration);
    }

    // public static void showCenterMessage(String message);居中显示的实时信息
    public static void showCenterMessage(String message) {
        LayoutInflater inflater = LayoutInflater.from(ApplicationsHelper.context());
        View layout = inflater.inflate(R.layout.duia_share_tc_toast_center_message,
                null);
        TextView text = layout.findViewById(R.id.tv_toast);
        ImageView imageView = layout.findViewById(R.id.iv_toast);

        text.setText(message);
        // View and gravity are set at once on the calling thread while the show itself is posted;
        // any show running in between uses and clears them.
        setView(layout);
        setGravity(Gravity.CENTER, 0, 0);
        // The text passed here is ignored because a custom view is set; the TextView above carries
        // the message.
        showShortSafe(message);
    }

    // 居中显示信息，flagLong为true时显示SHORT时长，否则显示LONG时长
    public static void showCenterMessage(String message, boolean flagLong) {
        LayoutInflater inflater = LayoutInflater.from(ApplicationsHelper.context());
        View layout = inflater.inflate(R.layout.duia_share_tc_toast_center_message,
                null);
        TextView text = layout.findViewById(R.id.tv_toast);
        ImageView imageView = layout.findViewById(R.id.iv_toast);

        text.setText(message);
        setView(layout);
        setGravity(Gravity.CENTER, 0, 0);
        if (flagLong) {
            showShortSafe(message);
        } else {
            showLongSafe(message);
        }
    }

    // 居中显示加载信息（SHORT时长）
    public static void showLoading(String message) {
        LayoutInflater inflater = LayoutInflater.from(ApplicationsHelper.context());
        View layout = inflater.inflate(R.layout.duia_share_tc_toast_center_message,
                null);
        TextView text = layout.findViewById(R.id.tv_toast);

        text.setText(message);
        setView(layout);
        setGravity(Gravity.CENTER, 0, 0);
        showShortSafe(message);
    }

    // public static void showLong(int resId)用于显示LONG时长的Toast
    public static void showLong(int resId) {
        show(resId, Toast.LENGTH_LONG);
    }

    // public static void showLong(int resId, Object... args)用于显示LONG时长的Toast
    public static void showLong(int resId, Object... args) {
        show(resId, Toast.LENGTH_LONG, args);
    }

    // public static void showLong(CharSequence text)用于显示LONG时长的Toast
    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    // public static void showLong(String format, Object... args)用于显示LONG时长的Toast
    public static void showLong(String format, Object... args) {
        show(format, Toast.LENGTH_LONG, args);
    }

    // public static void showLongSafe(int resId)用于在主线程显示LONG时长的Toast
    public static void showLongSafe(final int resId) {
        // Runs on the main looper whatever the calling thread; the resource is resolved when the
        // runnable runs.
        sHandler.post(new Runnable() {

            @Override
            public void run() {
                show(resId, Toast.LENGTH_LONG);
            }
        });
    }

    // public static void showLongSafe(int resId, Object... args)用于在主线程显示LONG时长的Toast
    public static void showLongSafe(final int resId, final Object... args) {
        sHandler.post(new Runnable() {

            @Override
            public void run() {
                show(resId, Toast.LENGTH_LONG, args);
            }
        });
    }

    // public static void showLongSafe(CharSequence text)用于在主线程显示LONG时长的Toast
    public static void showLongSafe(final CharSequence text) {
        sHandler.post(new Runnable() {

            @Override
            public void run() {
                show(text, Toast.LENGTH_LONG);
            }
        });
    }

    // public static void showLongSafe(String format, Object... args)用于在主线程显示LONG时长的Toast
    public static void showLongSafe(final String format, final Object... args) {
        sHandler.post(new Runnable() {

            @Override
            public void run() {
                show(format, Toast.LENGTH_LONG, args);
            }
        });
    }

    // public static void showShort(int resId)用于显示SHORT时长的Toast
    public static void showShort(int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    // public static void showShort(int resId, Object... args)用于显示SHORT时长的Toast
    public static void showShort(int resId, Object... args) {
        show(resId, Toast.LENGTH_SHORT, args);
    }

    // public static void showShort(CharSequence text)居中显示SHORT时长的Toast
    public static void showShort(CharSequence text) {
        // Unlike the other showShort overloads, this one uses the centered custom layout; text
        // must be non-null because of toString.
        showCenterMessage(text.toString());
    }

    // public static void showShort(String format, Object... args)用于显示SHORT时长的Toast
    public static void showShort(String format, Object... args) {
        show(format, Toast.LENGTH_SHORT, args);
    }

    // public static void showShortSafe(int resId)用于在主线程显示SHORT时长的Toast
    public static void showShortSafe(final int resId) {
        sHandler.post(new Runnable() {

            @Override
            public void run() {
                show(resId, Toast.LENGTH_SHORT);
            }
        });
    }

    // public static void showShortSafe(int resId, Object... args)用于在主线程显示SHORT时长的Toast
    public static void showShortSafe(final int resId, final Object... args) {
        sHandler.post(new Runnable() {

            @Override
            public void run() {
                show(resId, Toast.LENGTH_SHORT, args);
            }
        });
    }

    // public static void showShortSafe(CharSequence text)用于在主线程显示SHORT时长的Toast
    public static void showShortSafe(final CharSequence text) {
        sHandler.post(new Runnable() {

            @Override
            public void run() {
                show(text, Toast.LENGTH_SHORT);
            }
        });
    }

    // public static void showShortSafe(String format, Object... args)用于在主线程显示SHORT时长的Toast
    public static void showShortSafe(final String format, final Object... args) {
        sHandler.post(new Runnable() {

            @Override
            public void run() {
                show(format, Toast.LENGTH_SHORT, args);
            }
        });
    }

    /**
     * Bypasses the shared slot: cancel() does not reach this toast, pending view and gravity are
     * not applied, and resetParams is not called.
     */
    public static void showToast(Context context, CharSequence msg, int time) {
        Toast toast = Toast.makeText(context, msg, time);
        hook(toast);
        toast.show();
    }

    /**
     * Handler placed in the toast's internal handler field by hook.
     */
    private static class SafelyHandlerWarpper extends Handler {

        /**
         * The toast's original handler; all real handling is forwarded to it.
         */
        private Handler impl;

        public SafelyHandlerWarpper(Handler impl) {
            this.impl = impl;
        }

        @Override
        public void dispatchMessage(Message msg) {
            // super.dispatchMessage runs the message's callback or handleMessage; any Exception
            // from either is discarded instead of reaching the looper thread, while Errors still
            // propagate.
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            impl.handleMessage(msg); // 需要委托给原Handler执行
        }
    }
}
