package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog's settings and the dialog built from them, as the {@link AppInitializer} builders hand
 * them out: a custom content view shown at a gravity, its background colour and whether a touch
 * outside closes it. The dialog itself ({@link #innerDialog}) is made on the first {@link #show()}.
 */
public class MdAlertDialog {
    public Context context;
    public View customView;
    public int gravity = Gravity.CENTER;
    public boolean canceledOnTouchOutside;
    /** Colour resource behind the content; 0 keeps the theme's window background. */
    public int bgRes;
    public Dialog innerDialog;
    /** Share of the screen width the window takes (0 keeps the content's width). */
    public float widthPercent;
    /** Centres the window horizontally at its gravity. */
    public boolean gravityCenter;
    /** An alert's title, message, button texts and listener ({@link AppInitializer#buildMdAlert}). */
    public CharSequence title;
    public CharSequence message;
    public String firstBtnText = "确定";
    public String secondBtnText = "取消";
    public ConfirmListener confirmListener;
    /** A bottom list's title size (0 keeps the layout's), title colour resource (0 keeps the layout's), item texts and item click listener ({@link BottomAlertView}). */
    public int titleTextSize;
    public int titleColorRes;
    public java.util.List<? extends CharSequence> itemTexts;
    public ItemClickListener itemClickListener;

    /** Told the text and index of the list item the user picked. */
    public interface ItemClickListener {
        void onItemClick(CharSequence text, int position);
    }
    /** The dialog shown last, which {@link AppInitializer#dismiss()} closes. */
    static MdAlertDialog lastShown;

    public MdAlertDialog setBtnText(String first, String second) {
        firstBtnText = first;
        secondBtnText = second;
        return this;
    }

    /** Where the window's centre sits, as a share of the screen height from the top (0 keeps the gravity's place). */
    public float position;
    /** Whether the screen behind the window is dimmed. */
    public boolean hasShadow = true;

    public boolean isCanceledTouchOutside() {
        return canceledOnTouchOutside;
    }

    public void setCanceledTouchOutside(boolean canceled) {
        canceledOnTouchOutside = canceled;
    }

    public MdAlertDialog setHasShadow(boolean hasShadow) {
        this.hasShadow = hasShadow;
        return this;
    }

    /** The dialog made by the first {@link #show()}; null before it. */
    public Dialog getDialog() {
        return innerDialog;
    }

    public MdAlertDialog setBackground(int colorRes) {
        bgRes = colorRes;
        return this;
    }

    public MdAlertDialog show() {
        if (innerDialog == null && customView == null) {
            if (context == null) {
                context = AppActivityManager.getInstance().getTopActivity();
            }
            innerDialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(firstBtnText, (d, which) -> {
                        if (confirmListener != null) {
                            confirmListener.onFirst();
                        }
                    })
                    .setNegativeButton(secondBtnText, (d, which) -> {
                        if (confirmListener != null) {
                            confirmListener.onSecond();
                        }
                    })
                    .create();
        }
        if (innerDialog == null) {
            innerDialog = new Dialog(context);
            innerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            innerDialog.setContentView(customView);
            Window window = innerDialog.getWindow();
            if (window != null) {
                window.setGravity(gravity);
                if (bgRes != 0) {
                    window.setBackgroundDrawableResource(bgRes);
                }
                if (!hasShadow) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                if (position > 0) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.y = (int) ((position - 0.5f) * context.getResources().getDisplayMetrics().heightPixels);
                    window.setAttributes(attributes);
                }
            }
        }
        innerDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        innerDialog.show();
        Window shownWindow = innerDialog.getWindow();
        if (shownWindow != null && (widthPercent > 0 || gravityCenter)) {
            if (gravityCenter) {
                shownWindow.setGravity(gravity | Gravity.CENTER_HORIZONTAL);
            }
            if (widthPercent > 0) {
                int width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthPercent);
                shownWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        lastShown = this;
        return this;
    }
}
