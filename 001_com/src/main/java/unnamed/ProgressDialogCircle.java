package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/** A loading dialog showing the given layout in the given dialog theme (the voice page's buffering circle). */
public class ProgressDialogCircle extends Dialog {

    private final int layoutRes;

    public ProgressDialogCircle(Context context, int themeResId, int layoutRes) {
        super(context, themeResId);
        this.layoutRes = layoutRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
    }
}
