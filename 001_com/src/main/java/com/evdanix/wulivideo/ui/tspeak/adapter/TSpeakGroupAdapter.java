/*
 * Shows category names as selectable rows, with an optional caller-supplied header view at
 * position 0. The selected row is stored in selectedIndex as an adapter position, so it counts the
 * header row when one is set. Bound rows use selectedIndex to choose their text size, weight,
 * colour and underline. Clicking an unselected row reports its position to the listener and
 * updates selectedIndex, and callers redraw rows through the notify methods.
 */
package com.evdanix.wulivideo.ui.tspeak.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.CommonUtils2;
import com.evdanix.wulivideo.entity.CategoryEntity;

import duia.duiaapp.wulivideo.R;

import java.util.ArrayList;
import java.util.List;

public class TSpeakGroupAdapter extends RecyclerView.Adapter<TSpeakGroupAdapter.GroupViewHolder> {
    /**
     * Adapter position of the highlighted row, header included; it starts at 1, which is the first
     * category when a header is set.
     */
    int selectedIndex = 1;
    private OnGroupClickListener itemClickListener;
    /**
     * Taken from the parent in onCreateViewHolder and used for colour lookups while binding, so it
     * is set only once a holder exists.
     */
    Context context;
    List<CategoryEntity> categories = new ArrayList<>();
    private View headerView;

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    public TSpeakGroupAdapter(List<CategoryEntity> categories){
        this.categories = categories;
    }

    public void notifyData(List<CategoryEntity> categories, int selectedIndex){
        this.categories = categories;
        this.selectedIndex = selectedIndex;
        this.notifyDataSetChanged();
    }

    public void notifyData(List<CategoryEntity> categories){
        this.categories = categories;
        this.notifyDataSetChanged();
    }

    public void notifySelIndex(int selectedIndex){
        this.selectedIndex = selectedIndex;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 marks the header and is returned only for position 0 while a header is set;
        // every other row is type 1.
        if (headerView == null) {
            return 1;
        } else if (position == 0) {
            return 0;
        }
        return 1;

    }

    @Override
    public GroupViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        context = parent.getContext();
        // The header holder wraps the caller's view unchanged; its title and line fields go unused
        // because binding returns early for type 0.
        if (headerView != null && viewType == 0) return new GroupViewHolder(headerView);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tp_item_tspeack_group, parent, false);
        GroupViewHolder holder = new GroupViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) return;
        // Reads categories at the position less the header row, so with a header set position 1
        // reads index 0.
        holder.titleView.setText(categories.get(headerView == null ? position : position - 1).getName());
        // The selected row is 17sp, bold, cl_333333 and shows its underline; other rows are 15sp,
        // normal, cl_999999 and keep an invisible underline that still takes up space.
        holder.titleView.setTextSize(selectedIndex == position ? 17 : 15);
        holder.titleView.setTypeface(selectedIndex == position ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        holder.titleView.setTextColor(selectedIndex == position ? context.getResources().getColor(R.color.cl_333333) : context.getResources().getColor(R.color.cl_999999));
        holder.lineView.setVisibility(selectedIndex==position?View.VISIBLE: View.INVISIBLE);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the row that is already selected does nothing. The listener receives
                // the adapter position, so with a header the first category reports 1.
                // selectedIndex changes here without a notify call, so row styles update only when
                // a notify method next runs.
                if(selectedIndex!=position){
                    if(itemClickListener!=null)itemClickListener.onclick(position);
                    selectedIndex = position;
                }
            }
        });
    }

    public void setOnItemClickListener(OnGroupClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // For example, five categories with a header give six rows; if checkList rejects the list,
        // the count is 1 with a header and 0 without.
        if (CommonUtils2.checkList(categories)) {
            return headerView == null ? categories.size() : categories.size() + 1;
        }
        return headerView == null ? 0 : 1;
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleView;
        View lineView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            lineView = itemView.findViewById(R.id.item_tspeak_group_line);
            titleView = (TextView) itemView.findViewById(R.id.item_tspeak_group_title);
        }
    }

    public interface OnGroupClickListener{
        void onclick(int position);
    }
}
