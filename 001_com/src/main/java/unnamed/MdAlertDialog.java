package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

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
            }
        }
        innerDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        innerDialog.show();
        return this;
    }
}
