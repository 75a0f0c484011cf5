/*
 * Shows a full-screen popup, inflated from recruit_pop_demand_selector, that holds two
 * three-column grids, each run by its own DemandSelectorAdapter. Callers chain setData and
 * setLastSelect, then build, then show the popup. Which item is chosen lives inside the adapters.
 * The popup asks them through getSelect only when confirm is tapped, and passes both results to
 * the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.SelectorDemandEntity;
import com.evdanix.recruit.ui.demand.adapter.DemandSelectorAdapter;

import java.util.List;

/**
 * Drop-down demand selector of the recruit pages: one choice among the company sizes and one
 * among the salaries; "reset" picks the first of each, "confirm" reports both and closes.
 */
public class DemandSelectorPopup extends PopupWindow {
    private final Context context;
    private List<SelectorDemandEntity> mainDemand;
    private List<SelectorDemandEntity> subDemand;
    /**
     * A value of -1 means there is no earlier choice, and bind then resets that grid instead of
     * marking an id.
     */
    private int lastMainId = -1;
    private int lastSubId = -1;
    private DemandSelectListener listener;

    public DemandSelectorPopup(Context context) {
        // The popup is MATCH_PARENT in both directions, and the last argument makes it focusable.
        super(LayoutInflater.from(context).inflate(R.layout.recruit_pop_demand_selector, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.context = context;
        // The background is black at alpha 0x80, about half transparent, so the page behind stays
        // dimly visible.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setOutsideTouchable(true);
    }

    public DemandSelectorPopup setData(List<SelectorDemandEntity> mainDemand, List<SelectorDemandEntity> subDemand) {
        this.mainDemand = mainDemand;
        this.subDemand = subDemand;
        return this;
    }

    public DemandSelectorPopup setLastSelect(int mainId, int subId) {
        lastMainId = mainId;
        lastSubId = subId;
        return this;
    }

    public void setOnSelectListener(DemandSelectListener listener) {
        this.listener = listener;
    }

    /**
     * This must run after setData and setLastSelect, because the adapters are made here from the
     * fields as they stand. Calling it again makes new adapters and listeners for the same views.
     */
    public DemandSelectorPopup build() {
        View root = getContentView();
        final DemandSelectorAdapter mainAdapter = bind((RecyclerView) root.findViewById(R.id.rv_demand_main), mainDemand, lastMainId);
        final DemandSelectorAdapter subAdapter = bind((RecyclerView) root.findViewById(R.id.rv_demand_sub), subDemand, lastSubId);
        root.findViewById(R.id.tv_demand_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset applies each adapter's reset state and redraws both grids. The popup stays
                // open and the listener is not called.
                mainAdapter.resetSelectState();
                subAdapter.resetSelectState();
                mainAdapter.notifyDataSetChanged();
                subAdapter.notifyDataSetChanged();
            }
        });
        root.findViewById(R.id.tv_demand_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm only closes the popup.
                if (listener != null) {
                    listener.onSelect(mainAdapter.getSelect(), subAdapter.getSelect());
                }
                dismiss();
            }
        });
        // Tapping the shaded area closes the popup without reporting anything.
        root.findViewById(R.id.v_demand_shade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }

    private DemandSelectorAdapter bind(RecyclerView list, List<SelectorDemandEntity> items, int lastId) {
        final DemandSelectorAdapter adapter = new DemandSelectorAdapter(context, items);
        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each item tap is handed to the adapter's notifyChangedByPosition, and the popup
                // keeps no choice of its own.
                adapter.notifyChangedByPosition(position);
            }
        });
        if (lastId == -1) {
            adapter.resetSelectState();
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyChangedById(lastId);
        }
        return adapter;
    }
}
