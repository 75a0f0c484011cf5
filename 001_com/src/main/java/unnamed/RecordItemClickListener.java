package unnamed;

import android.view.View;

/**
 * A send record row was tapped: the row and its position.
 */
public interface RecordItemClickListener {
    void onItemClick(View view, int position);
}
