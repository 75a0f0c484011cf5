/*
 * Shows a list of selectable demand options in a RecyclerView, with the selection kept in each
 * entity's select flag rather than in the adapter. The notify and reset methods rewrite the flags
 * of every entry, and the notify methods redraw all rows. getSelect reads back the first flagged
 * entry. Each bound row stores its position as the view tag, so the click listener can report that
 * position to the registered OnItemClickListener.
 */
package com.evdanix.recruit.ui.demand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.SelectorDemandEntity;

import java.util.List;

import unnamed.OnItemClickListener;

public class DemandSelectorAdapter extends RecyclerView.Adapter<DemandSelectorAdapter.ItemViewHolder> {
    /**
     * The constructor and setData store the caller's list by reference, and the select flags are
     * written straight into its entities.
     */
    private List<SelectorDemandEntity> items;
    private OnItemClickListener onItemClickListener;
    private Context context;

    public DemandSelectorAdapter(Context context, List<SelectorDemandEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Scans in order and returns the first entry whose flag is set, or null when the list is null,
     * empty or has nothing selected.
     */
    public SelectorDemandEntity getSelect() {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                SelectorDemandEntity item = items.get(i);
                if (item.isSelect()) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Marks every entry whose id equals the argument and clears all others; if no id matches,
     * nothing stays selected, and duplicate ids would all be marked. It still calls
     * notifyDataSetChanged when items is null.
     */
    public void notifyChangedById(int id) {
        if (items != null) {
            for (SelectorDemandEntity item : items) {
                item.setSelect(id == item.getId());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Selects by index instead of id: for position 2 in a five-item list only index 2 is flagged,
     * and a negative or too-large position clears every flag.
     */
    public void notifyChangedByPosition(int position) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelect(i == position);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        SelectorDemandEntity item = items.get(position);
        // The tag is rewritten on every bind, so a recycled view reports its current position when
        // clicked, not the one it had when created.
        holder.itemView.setTag(position);
        holder.contentText.setText(item.getContent());
        // Both the row and its text view get the selected state, so drawables on either can change
        // with it.
        holder.itemView.setSelected(item.isSelect());
        holder.contentText.setSelected(item.isSelect());
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.recruit_item_recruit_demand, parent, false);
        return new ItemViewHolder(rootView);
    }

    /**
     * Flags only the first entry and clears the rest, but unlike the notify methods it does not
     * redraw, so the caller must notify the adapter to show the change.
     */
    public void resetSelectState() {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelect(i == 0);
            }
        }
    }

    /**
     * Replaces the list without notifying; call a notify method afterwards to refresh the rows.
     */
    public void setData(List<SelectorDemandEntity> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_selector_demand);
            // The listener is attached once per holder and reads onItemClickListener at click
            // time, so setting it after rows exist still works; the Integer cast relies on
            // onBindViewHolder having stored the position tag.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, (Integer) v.getTag());
                    }
                }
            });
        }
    }
}
