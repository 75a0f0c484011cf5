/*
 * Base class for the RecyclerView adapters here. It keeps the items in the public data list,
 * reports that list's size as the item count, and attaches the item click and long-click callbacks
 * on every bind before handing the row to the subclass's bindItemView. Each data-changing method
 * first changes the list and then notifies RecyclerView, either with a full refresh or once per
 * inserted position.
 */
package com.evdanix.wulivideo.ui.tspeak.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有RecyclerView适配器父类
 */

public abstract class BaseRecyclerAdapter<T,VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    //定义行为接口，具体实现由调用者定义
    private OnItemClickListener itemClickListener;
    /**
     * Both listeners may stay null. The row handlers check them only when an event fires, so they
     * can be set before or after binding.
     */
    private OnItemLongClickListener itemLongClickListener;


    //数据源
    public ArrayList<T> data = new ArrayList<>();
    /**
     * Built from the constructor's context and used by both inflate overloads.
     */
    public LayoutInflater inflater;
    /**
     * 构造方法，获取inflater对象
     * @param context context
     */

    public BaseRecyclerAdapter(Context context){
        inflater = LayoutInflater.from(context);
    }


    /**
     * 获取数据源总条数
     */
    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * 获取实体数据的方法
     */

    public T getItem(int position){
        // Throws IndexOutOfBoundsException for a position outside 0..size-1.
        return data.get(position);
    }


    /**
     * 加载布局文件的方法
     */

    public View inflate(int layoutRes){
        // With a null parent, the layout params of the layout's root are not applied.
        return inflater.inflate(layoutRes,null);
    }

    /**
     * 加载布局文件的方法，重载
     */

    public View inflate(int layoutRes, ViewGroup parent){
        // attachToRoot is false so that RecyclerView adds the view itself, while the parent still
        // supplies the layout params.
        return inflater.inflate(layoutRes,parent,false);
    }

    /**
     * 更新适配器数据源，给外部用的
     */
    public void updateData(List<T> newTs) {
        // Replaces the whole list; an empty list clears the view.
        data.clear();
        data.addAll(newTs);
        notifyDataSetChanged();
    }
    /**
     * 清除适配器数据源
     */
    public void cleanAll() {
        data.clear();
        notifyDataSetChanged();
    }
    /**
     * 添加数据，默认尾部添加
     */
    public void addData(List<T> data) {
        //当前适配器中条目总数，即新添加的起始位置
        int index = getItemCount();
        // For example, with 3 rows present and 2 added, index is 3 and the loop notifies positions
        // 3 and 4.
        this.data.addAll(data);
        for (int i = 0; i < data.size(); i++) {
            //基于notifyItemInserted方法的插入动画
            notifyItemInserted(i + index);
        }
    }

    public void insterData(T entity,int position){
        // position must lie within 0..size, as ArrayList.add requires; inserting at size appends.
        data.add(position,entity);
        notifyItemInserted(position);
    }

    /**
     * 单击回调监听器
     */
    public interface  OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * 长按回调监听器
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View itemView, int position);
    }

    /**
     * 设置监听事件
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    /**
     * 设置长按监听事件
     */
    public void setOnItemLongClickListener(OnItemLongClickListener listener){
        this.itemLongClickListener = listener;
    }

    /**
     * 绑定包含监听事件的ViewHolder
     */
    @Override
    public void onBindViewHolder(final VH holder, int position) {
        // The position is read when the event fires, so after inserts or removals without a
        // rebind, clicks report the current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v,holder.getLayoutPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onItemLongClick(v,holder.getLayoutPosition());
                }
                // A handled long press is consumed, so the click does not fire after it; without a
                // long-click listener the press goes on to a normal click.
                return itemLongClickListener != null;
            }
        });
        // Runs after the listeners are attached, so a subclass that sets its own listener on
        // itemView replaces them.
        bindItemView(holder, position);
    }

    /**
     * 子类需要实现的方法，绑定条目的细节
     */
    protected abstract void bindItemView(VH holder, int position);
}
