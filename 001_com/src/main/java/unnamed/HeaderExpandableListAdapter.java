package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

/**
 * Expandable-list adapter that also supplies the pinned group header of
 * HeaderPinnedExpandableListView: the header view once, then its update for the first visible group.
 */
public abstract class HeaderExpandableListAdapter extends BaseExpandableListAdapter {

    public abstract View getHeaderView(ViewGroup parent);

    public abstract void onUpdateHeaderView(int firstVisibleGroupPosition, View headerView);
}
