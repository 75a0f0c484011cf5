package unnamed;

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
        return this;
    }
}
