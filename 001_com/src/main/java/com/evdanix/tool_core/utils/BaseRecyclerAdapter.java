/*
 * Base RecyclerView adapter that keeps rows in a public list and inflates views with an inflater
 * from the constructor's context. Subclasses bind rows in getView. onBindViewHolder calls getView
 * after wiring click and long-click forwarding on the row's itemView. The mutation helpers change
 * the list first and then notify RecyclerView, which is what keeps displayed rows in step with the
 * data.
 */
package com.evdanix.tool_core.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Public, so code can edit it directly, but such edits send no notification until the next
     * notify or helper call.
     */
    public ArrayList<T> items = new ArrayList<>();
    public LayoutInflater inflater;
    private OnItemClickListener2 itemClickListener;
    private OnItemLongClickListener2 itemLongClickListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public BaseRecyclerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * With a null parent, the layout params of the inflated root are not generated from its XML
     * attributes.
     */
    public View inflate(@LayoutRes int layouId) {
        return inflate(layouId, null);
    }

    public View inflate(@LayoutRes int layouId, @Nullable ViewGroup container) {
        return inflater.inflate(layouId, container, false);
    }

    /**
     * 在某个位置插入数据
     *
     * @param model
     * @param position
     */
    public void insterData(T model, int position) {
        // Position must be from 0 to size inclusive, or ArrayList.add throws
        // IndexOutOfBoundsException before anything is notified.
        items.add(position, model);
        notifyItemInserted(position);
    }

    /**
     * 添加数据
     *
     * @param model
     */
    public void addData(List<T> model) {
        // The start is taken before addAll. For example, with 3 rows, adding 2 notifies insertions
        // at 3 and 4. An empty list notifies nothing, and a null list throws.
        int startPosition = getItemCount();
        items.addAll(model);
        for (int index = 0; index < model.size(); index++) {
            notifyItemInserted(startPosition + index);
        }
    }

    /**
     * 更新数据
     *
     * @param model
     */
    public void updateData(List<T> model) {
        // Replaces all rows and redraws everything, with no per-item animations.
        items.clear();
        items.addAll(model);
        notifyDataSetChanged();
    }

    public void cleanAll() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size-1.
     */
    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * A new listener pair is set on every bind. The listener fields are read only at click time,
     * so a listener set after binding still takes effect, and a null field simply ignores the
     * event.
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Read when the event fires, so the click passes the current position even if rows moved
        // without a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onItemLongClick(v, holder.getLayoutPosition());
                }
                // Returning false leaves the long press unconsumed, so other handling of the same
                // press is not suppressed.
                return false;
            }
        });
        getView(holder, position);
    }

    /**
     * Called on each bind after the listeners are attached, so a subclass that sets its own
     * listeners on itemView overrides them.
     */
    protected abstract void getView(VH holder, int position);

    /**
     * Passing null turns off click forwarding for all rows without rebinding.
     */
    public void setOnItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener2 itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(View v, int position);
    }

    public interface OnItemLongClickListener2 {
        void onItemLongClick(View v, int position);
    }
}
