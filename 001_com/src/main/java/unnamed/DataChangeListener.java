/*
 * Callback notified with the RecyclerView adapter whose data has changed.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public interface DataChangeListener {
    void onDataChanges(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter);
}
