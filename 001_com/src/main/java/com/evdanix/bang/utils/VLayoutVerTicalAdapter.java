/*
 * Presents an inner RecyclerView.Adapter as a single vlayout item holding a vertical one-column
 * RecyclerView, so a nested list can sit inside a DelegateAdapter page. The inner adapter is
 * attached once, when the holder is created, and each bind only calls notifyDataSetChanged on it.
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

public class VLayoutVerTicalAdapter extends DelegateAdapter.Adapter {

    private RecyclerView.Adapter adapter;
    private LinearLayoutHelper mLinearLayoutHelper;
    private int spanCount=1;
    /**
     * Returned as the view type of the single item so DelegateAdapter can keep its views apart
     * from other sub-adapters.
     */
    private int mType=0;
    private RecyclerView.ItemDecoration decoration;

    public VLayoutVerTicalAdapter(RecyclerView.Adapter adapter, int type) {
        this.adapter = adapter;
        mLinearLayoutHelper = new LinearLayoutHelper();
        mType=type;
    }


    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return mType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder already owns the adapter, so binding only refreshes it.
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
        // spanCount stays 1, so the grid is a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(viewGroup.getContext(),spanCount, RecyclerView.VERTICAL,false));
        if(decoration!=null){
            recyclerView.addItemDecoration(decoration);
        }

        // The adapter is fixed at construction; no setter replaces it later.
        recyclerView.setAdapter(adapter);
        return new BaseViewHolder(recyclerView);
    }


    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration){
        decoration=itemDecoration;
    }
    /**
     * Parameters are ordered left, right, top, bottom, while setPadding takes left, top, right,
     * bottom.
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
