/*
 * Base RecyclerView adapter that owns the item list and tells RecyclerView about each change.
 * Subclasses only bind rows in getView. onBindViewHolder first attaches click and long-click
 * listeners, which pass the holder's current position to whatever listeners the two setters
 * installed.
 */
package com.evdanix.mock.utils;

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

    public LayoutInflater inflater;
    public ArrayList<T> dataList = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Items go at the end and positionStart is the old size, so with 3 items and 2 added,
     * positions 3 and 4 are notified one at a time.
     */
    public void addData(List<T> addList) {
        int positionStart = getItemCount();
        dataList.addAll(addList);
        for (int i = 0; i < addList.size(); i++) {
            notifyItemInserted(positionStart + i);
        }
    }

    public void cleanAll() {
        dataList.clear();
        notifyDataSetChanged();
    }


    /**
     * Throws IndexOutOfBoundsException for any position outside 0 to size-1.
     */
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Subclass binding hook, called at the end of every onBindViewHolder, after the listeners are
     * in place.
     */
    protected abstract void getView(VH holder, int position);

    public View inflate(@LayoutRes int layoutId) {
        return inflate(layoutId, null);
    }

    /**
     * attachToRoot is false, so parent only supplies layout params and the returned view is not
     * added to it; RecyclerView attaches it later.
     */
    public View inflate(@LayoutRes int layoutId, @Nullable ViewGroup parent) {
        return inflater.inflate(layoutId, parent, false);
    }

    /**
     * position must be between 0 and the current size inclusive, otherwise ArrayList.add throws.
     */
    public void insterData(T t, int position) {
        dataList.add(position, t);
        notifyItemInserted(position);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        // The position is read when the event fires, so a listener reports the current layout
        // position rather than the one from the last bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // May be RecyclerView.NO_POSITION (-1) while the holder is not part of the current
                // layout.
                final int j = holder.getLayoutPosition();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, j);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final int j = holder.getLayoutPosition();
                if (itemLongClickListener != null) {
                    itemLongClickListener.onItemLongClick(v, j);
                }
                // Returning false leaves the long press unconsumed, so the view's ordinary click
                // handling may still run.
                return false;
            }
        });
        getView(holder, position);
    }


    public interface OnItemClickListener2 {
        void onItemClick(View itemView, int position);
    }

    public interface OnItemLongClickListener2 {
        void onItemLongClick(View itemView, int position);
    }

    private OnItemClickListener2 itemClickListener;
    private OnItemLongClickListener2 itemLongClickListener;

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener2 listener) {
        itemLongClickListener = listener;
    }

    /**
     * Replaces every item and redraws the whole list without per-item animations.
     */
    public void updateData(List<T> listData) {
        dataList.clear();
        dataList.addAll(listData);
        notifyDataSetChanged();
    }

}
