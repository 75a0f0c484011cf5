/*
 * Receives taps from CommonAdapter rows; the long-press result decides whether the press is
 * consumed.
 */
package duia.living.sdk.core.commonadapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * CommonAdapter 的条目点击/长按回调：parent 为 RecyclerView，o 为该位置的数据。
 */
public interface OnItemClickListener {

    void onItemClick(ViewGroup parent, View view, Object o, int position);

    boolean onItemLongClick(ViewGroup parent, View view, Object o, int position);
}
