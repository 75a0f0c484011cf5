/*
 * A dialog whose window sits at the bottom of the screen with no decor padding and fills the full
 * width and height, playing a custom window animation; both constructors run the same window
 * setup.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.evdanix.recruit.R;

public class BottomFullDialog extends Dialog {
    public BottomFullDialog(Context context) {
        super(context);
        init();
    }

    public BottomFullDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        Window w = getWindow();
        //显示在底部
        w.setGravity(Gravity.BOTTOM);
        //去除dialog默认的padding
        //设置宽高
        WindowManager.LayoutParams attributes = w.getAttributes();
        w.getDecorView().setPadding(0, 0, 0, 0);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        // A zero y offset keeps the bottom-anchored window flush with the screen edge.
        attributes.y = 0;
        w.setAttributes(attributes);
        w.setWindowAnimations(R.style.DialogWindowAnim);
    }

    @Override
    public void show() {
        super.show();
    }
}
