/*
 * Checks the category strip adapter by building three categories and selecting position 0. It then
 * binds rows through the adapter's own create and bind methods and clicks them. Only the selected
 * row shows its marking line. A click on the selected row reports nothing, and repeated clicks on
 * another row report it only once.
 */
package com.evdanix.wulivideo.ui.tspeak.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.wulivideo.entity.CategoryEntity;

import duia.duiaapp.wulivideo.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The T-speak category strip (TSpeakViewPager and TSpeakFragmentNew fill it with the local
 * "all" entry first): the selected row is marked, a tap on another row is reported once, a tap
 * on the selected row is not.
 */
@RunWith(RobolectricTestRunner.class)
public class TSpeakGroupAdapterTest {

    @Test
    public void selectedRowIsMarkedAndOnlyOtherRowsReportTaps() {
        List<CategoryEntity> categories = new ArrayList<>();
        for (String name : new String[]{"all", "math", "law"}) {
            CategoryEntity entity = new CategoryEntity();
            // Ids follow the list position (0, 1 and 2), so a reported 2 matches both the row's
            // position and its category id.
            entity.setId(categories.size());
            entity.setName(name);
            categories.add(entity);
        }
        TSpeakGroupAdapter adapter = new TSpeakGroupAdapter(categories);
        // Position 0 is selected before binding, so the bound rows show the marking for that
        // choice.
        adapter.notifySelIndex(0);
        List<Integer> taps = new ArrayList<>();
        adapter.setOnItemClickListener(taps::add);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // Binding with a bare FrameLayout as the parent is enough here, because no RecyclerView is
        // involved.
        RecyclerView.ViewHolder selected = bind(adapter, parent, 0);
        RecyclerView.ViewHolder other = bind(adapter, parent, 2);

        assertEquals("all", ((TextView) selected.itemView.findViewById(R.id.item_tspeak_group_title)).getText().toString());
        assertEquals(View.VISIBLE, selected.itemView.findViewById(R.id.item_tspeak_group_line).getVisibility());
        assertEquals(View.INVISIBLE, other.itemView.findViewById(R.id.item_tspeak_group_line).getVisibility());
        selected.itemView.performClick();
        other.itemView.performClick();
        // The second click on the same row adds nothing to the list, which is why it holds a
        // single 2.
        other.itemView.performClick();
        assertEquals(List.of(2), taps);
    }

    /**
     * Goes through the adapter's onCreateViewHolder and onBindViewHolder, so the click listeners
     * it sets while binding are in place.
     */
    private static TSpeakGroupAdapter.GroupViewHolder bind(TSpeakGroupAdapter adapter, FrameLayout parent, int position) {
        TSpeakGroupAdapter.GroupViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }
}
