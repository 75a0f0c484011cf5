package unnamed;

import android.view.View;

/**
 * A row of the recruit selector lists was tapped: the row's view and its position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
