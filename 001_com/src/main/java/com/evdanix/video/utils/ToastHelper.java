/*
 * Shows toasts through one shared static state: a context, the current Toast, an optional custom
 * view, and gravity and offsets that apply to the next toast only. setContext must run first,
 * because every show path and the offset reset read the stored context. The *Safe variants post to
 * a main-looper Handler, so callers on any thread end up in show on the UI thread; the plain
 * variants call show directly. showToast separately wraps the toast's internal handler by
 * reflection, so exceptions thrown while its messages are dispatched are swallowed.
 */
package com.evdanix.video.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.video.R;

import java.lang.reflect.Field;

public final class ToastHelper {

  /**
   * Defaults for the next toast. show() restores them after every display, so a setGravity call
   * affects one toast only.
   */
  private static int gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
  private static int xOffset = 0;
  private static int yOffset;

  private static View customView;

  private static Toast sToast;

  private static Context context;

  /**
   * An instance method that fills static fields, so calling it on any instance configures the
   * class-wide state.
   */
  public void setContext(Context context) {
    ToastHelper.context = context;
    // Converts 70dp to pixels with rounding. For example, density 2.0 gives 70*2+0.5 = 140.5,
    // truncated to 140 px; until this runs, yOffset stays 0.
    ToastHelper.yOffset = (int)(70 * context.getResources().getDisplayMetrics().density + 0.5);
  }

  public ToastHelper() {

  }

  /**
   * Bound to the main looper when the class loads, so runnables posted by the Safe methods run on
   * the UI thread.
   */
  private static Handler sHandler = new Handler(Looper.getMainLooper());

  private static Field sField_TN;
  private static Field sField_TN_Handler;

  static {
    // Looks up Toast's private "mTN" field and its type's "mHandler" once. If either lookup
    // throws, the fields stay null, hook fails inside its own catch, and toasts are shown
    // unwrapped.
    try {
      sField_TN = Toast.class.getDeclaredField("mTN");
      sField_TN.setAccessible(true);
      sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
      sField_TN_Handler.setAccessible(true);
    } catch (Exception e) {
    }
  }

  private static void hook(Toast toast) {
    try {
      Object tn = sField_TN.get(toast);
      Handler preHandler = (Handler)sField_TN_Handler.get(tn);
      // Installs a wrapper around the original handler, so normal handling still reaches
      // preHandler while dispatch exceptions are dropped.
      sField_TN_Handler.set(tn, new SafelyHandlerWarpper(preHandler));
    } catch (Exception e) {
    }
  }

  /**
   * Only this method applies the hook. It also ignores the stored gravity and custom view, and the
   * show(...) paths below do not hook.
   */
  public static void showToast(Context context, CharSequence text, int duration) {
    Toast toast = Toast.makeText(context, text, duration);
    hook(toast);
    toast.show();
  }

  public static void setGravity(int gravity, int xOffset, int yOffset) {
    ToastHelper.gravity = gravity;
    ToastHelper.xOffset = xOffset;
    ToastHelper.yOffset = yOffset;
  }

  /**
   * Inflates with a null parent, so the view gets no layout params from a container; the context
   * must already be set.
   */
  public static void setView(int layoutId) {
    LayoutInflater inflate =
        (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    customView = inflate.inflate(layoutId, null);
  }

  public static void setView(View customView) {
    ToastHelper.customView = customView;
  }

  /**
   * Prefers a pending custom view, then the view of the last toast; cancel() clears that toast.
   */
  public static View getView() {
    if (customView != null) {
      return customView;
    } else if (sToast != null) {
      return sToast.getView();
    }
    return null;
  }

  public static void showShortSafe(final CharSequence text) {
    sHandler.post(new Runnable() {
      public void run() {
        show(text, Toast.LENGTH_SHORT);
      }
    });
  }

  public static void showShortSafe(final int resId) {
    sHandler.post(new Runnable() {
      public void run() {
        show(resId, Toast.LENGTH_SHORT);
      }
    });
  }

  public static void showShortSafe(final int resId, final Object... args) {
    sHandler.post(new Runnable() {
      public void run() {
        show(resId, Toast.LENGTH_SHORT, args);
      }
    });
  }

  public static void showShortSafe(final String format, final Object... args) {
    sHandler.post(new Runnable() {
      public void run() {
        show(format, Toast.LENGTH_SHORT, args);
      }
    });
  }

  public static void showLongSafe(final CharSequence text) {
    sHandler.post(new Runnable() {
      public void run() {
        show(text, Toast.LENGTH_LONG);
      }
    });
  }

  public static void showLongSafe(final int resId) {
    sHandler.post(new Runnable() {
      public void run() {
        show(resId, Toast.LENGTH_LONG);
      }
    });
  }

  public static void showLongSafe(final int resId, final Object... args) {
    sHandler.post(new Runnable() {
      public void run() {
        show(resId, Toast.LENGTH_LONG, args);
      }
    });
  }

  public static void showLongSafe(final String format, final Object... args) {
    sHandler.post(new Runnable() {
      public void run() {
        show(format, Toast.LENGTH_LONG, args);
      }
    });
  }

  /**
   * Unlike the other short and long helpers, this one routes through showCenterMessage, so the
   * text always appears in the custom centered layout.
   */
  public static void showShort(final CharSequence text) {
    String str1 = text.toString();
    ToastHelper.showCenterMessage(str1);
  }

  public static void showShort(final int resId) {
    show(resId, Toast.LENGTH_SHORT);
  }

  public static void showShort(final int resId, final Object... args) {
    show(resId, Toast.LENGTH_SHORT, args);
  }

  public static void showShort(final String format, final Object... args) {
    show(format, Toast.LENGTH_SHORT, args);
  }

  public static void showLong(final CharSequence text) {
    show(text, Toast.LENGTH_LONG);
  }

  public static void showLong(final int resId) {
    show(resId, Toast.LENGTH_LONG);
  }

  public static void showLong(final int resId, final Object... args) {
    show(resId, Toast.LENGTH_LONG, args);
  }

  public static void showLong(final String format, final Object... args) {
    show(format, Toast.LENGTH_LONG, args);
  }

  private static void show(final int resId, final int duration) {
    show(context.getResources().getText(resId).toString(), duration);
  }

  private static void show(final int resId, final int duration, final Object... args) {
    show(String.format(context.getResources().getString(resId), args), duration);
  }

  private static void show(final String format, final int duration, final Object... args) {
    show(String.format(format, args), duration);
  }

  /**
   * Cancels any previous toast first, so sToast tracks at most one. With a custom view set, the
   * text argument is ignored and the view's own content is shown.
   */
  private static void show(CharSequence text, int duration) {
    cancel();
    if (customView != null) {
      sToast = new Toast(context);
      sToast.setView(customView);
      sToast.setDuration(duration);
    } else {
      sToast = Toast.makeText(context, text, duration);
    }
    sToast.setGravity(gravity, xOffset, yOffset);
    sToast.show();
    // Clearing the custom view and offsets here means each setView or setGravity call is consumed
    // by exactly one toast.
    resetParams();
  }

  private static void resetParams() {
    customView = null;
    gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    xOffset = 0;
    yOffset = (int)(70 * context.getResources().getDisplayMetrics().density + 0.5);
  }

  public static void cancel() {
    if (sToast != null) {
      sToast.cancel();
      sToast = null;
    }
  }

  /**
   * dispatchMessage runs the normal dispatch, which for messages without a callback ends in
   * handleMessage and so in the wrapped handler; any Exception thrown there is caught and
   * discarded.
   */
  private static class SafelyHandlerWarpper extends Handler {
    private Handler impl;

    public SafelyHandlerWarpper(Handler impl) {
      this.impl = impl;
    }

    @Override
    public void dispatchMessage(Message msg) {
      try {
        super.dispatchMessage(msg);
      } catch (Exception e) {
      }
    }

    @Override
    public void handleMessage(Message msg) {
      impl.handleMessage(msg);
    }
  }

  /**
   * Builds the custom view now but shows it later. showShortSafe only posts the display, and show
   * reads the static customView when the post runs, so another setView before then would replace
   * it.
   */
  public static void showCenterMessage(String str) {
    View view = LayoutInflater.from(context).inflate(R.layout.video_layout_toast, null);
    TextView textView = (TextView)view.findViewById(R.id.tv_videotoast_video);
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)textView.getLayoutParams();
    // Fixes the text view height at 45dp, converted to pixels by DensityUtil.
    lp.height = DensityUtil.dip2px(context, 45);
    textView.setText(str);
    setView(view);
    setGravity(gravity, 0, yOffset);
    showShortSafe(str);
  }
}
