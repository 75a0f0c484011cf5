// Stand-in for DanmakuFlameMaster's DanmakuView (master.flame.danmaku.ui.widget.DanmakuView; the library's binary is not served here): the
// view the app's danmaku view extends. No danmaku engine runs in this build, so it is a plain transparent View.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DanmakuView extends View {

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
