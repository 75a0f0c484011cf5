/*
 * Wraps an inner RecyclerView.Adapter as a single vlayout item, so a horizontally scrolling row
 * can sit inside a DelegateAdapter page. The one item is a RecyclerView created with a one-row
 * horizontal GridLayoutManager. The inner adapter is attached to that RecyclerView at bind time,
 * so setAdapter takes effect at the next bind.
 */
package com.evdanix.bang.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class VLayoutHorizontalAdapter extends DelegateAdapter.Adapter {

    private RecyclerView.Adapter adapter;
    private LinearLayoutHelper mLinearLayoutHelper;
    /**
     * Never changed after construction, so the grid always has a single row.
     */
    private int spanCount=1;
    /**
     * The caller-supplied view type is returned for the single item; DelegateAdapter needs it to
     * keep this item's views apart from other sub-adapters.
     */
    private int mType=0;
    private RecyclerView.ItemDecoration decoration;

    public VLayoutHorizontalAdapter(RecyclerView.Adapter adapter,int type) {
        this.adapter = adapter;
        mLinearLayoutHelper = new LinearLayoutHelper();
        mType=type;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public int getItemCount() {
        // The whole inner list occupies one outer item.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return mType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        super.onBindViewHolderWithOffset(holder, position, offsetTotal);
        //在绑定的时候从新设置新的数据给recyclerview
        ((RecyclerView)holder.itemView).setAdapter(getAdapter());
        adapter.notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLinearLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView recyclerView=new RecyclerView(viewGroup.getContext());
        // Decorations must be set before the holder is created; setItemDecoration has no effect on
        // a RecyclerView that already exists.
        recyclerView.setLayoutManager(new GridLayoutManager(viewGroup.getContext(),spanCount, RecyclerView.HORIZONTAL,false));
        if(decoration!=null){
            recyclerView.addItemDecoration(decoration);
        }
        return new BaseViewHolder(recyclerView);
    }

    public void setAdapter(RecyclerView.Adapter adapter2){
       adapter=adapter2;
    }

    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration){
        decoration=itemDecoration;
    }
    /**
     * Arguments arrive as left, right, top, bottom and are reordered for setPadding(left, top,
     * right, bottom); for example, setMargin(1,2,3,4) pads left 1, top 3, right 2, bottom 4.
     */
    public void setMargin(int padingleft ,int padingRight,int padingtop,int padingBottom){
        mLinearLayoutHelper.setPadding(padingleft,padingtop,padingRight,padingBottom);
    }
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }
}
