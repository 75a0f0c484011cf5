/*
 * Generic RecyclerView adapter that keeps its rows in mDataList and sends the matching change
 * notification from each mutator. onBindViewHolder wires the row's click and long-click listeners
 * to the registered callbacks. It then calls getView, where subclasses fill in the holder for that
 * position.
 */
package com.evdanix.video.base;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.video.utils.BaseViewImpl;
import com.evdanix.video.utils.BindingClickHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public List<T> mDataList = new ArrayList<T>();
    public LayoutInflater mLayoutInflater;

    public BaseRecyclerAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public T getItem(int position) {
        return mDataList.get(position);
    }

    public View inflate(int id) {
        return inflate(id, (ViewGroup) null);
    }

    public View inflate(int id, ViewGroup root) {
        return mLayoutInflater.inflate(id, root, false);
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen; a null list throws NullPointerException.
     */
    public void updateData(List<T> datas) {
        this.mDataList.clear();
        this.mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    public void cleanAll() {
        this.mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Sends one insert notification per new item, counting from the old end. With 3 rows and 2 new
     * items, positions 3 and 4 are reported.
     */
    public void addData(List<T> datas) {
        int position = getItemCount();
        this.mDataList.addAll(datas);
        for (int i = 0; i < datas.size(); i++) {
            notifyItemInserted(position + i);
        }
    }

    /**
     * position must lie between 0 and the current size, or ArrayList.add throws
     * IndexOutOfBoundsException.
     */
    public void insterData(T data, int position) {
        mDataList.add(position, data);
        notifyItemInserted(position);
    }

    protected abstract void getView(VH holder, final int position);

    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickCallBack {
        void onItemLongClick(View view, int position);
    }

    public OnItemClickCallBack mOnItemClickCallBack;
    private OnItemLongClickCallBack mOnItemLongClickCallBack;

    public void setOnItemClickListener(OnItemClickCallBack callBack) {
        this.mOnItemClickCallBack = callBack;
    }

    public void setOnItemLongClickListener(OnItemLongClickCallBack callBack) {
        this.mOnItemLongClickCallBack = callBack;
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        // The position is read when the event fires, so a click reports the row position as of
        // the click, not as of the last bind.
        BindingClickHelper.noFastClicks(holder.itemView, new BaseViewImpl.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("BindingClickHelper", "onclick");
                if (mOnItemClickCallBack != null) {
                    mOnItemClickCallBack.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });

        // Listeners are set again on every bind, so they always refer to the holder being bound.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClickCallBack != null) {
                    mOnItemLongClickCallBack.onItemLongClick(v, holder.getLayoutPosition());
                }
                // Returning false leaves the long press unconsumed, so the view's normal click
                // handling can still run when the finger lifts.
                return false;
            }
        });
        // Subclass binding runs last, after the listeners, with the position RecyclerView gave for
        // this bind.
        getView(holder, position);
    }
}
