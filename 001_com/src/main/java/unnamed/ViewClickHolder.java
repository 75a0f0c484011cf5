/*
 * Pairs a view with its click listener, exposed through read-only getters.
 */
package unnamed;

import android.view.View;

public class ViewClickHolder {
    private View view;
    private View.OnClickListener clickListener;

    public View getView() {
        return view;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
