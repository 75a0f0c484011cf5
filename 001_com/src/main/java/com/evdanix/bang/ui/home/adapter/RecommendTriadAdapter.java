/*
 * Places one ThreeInOneView on the home list with a 12dp top margin and exposes two refresh calls.
 * The holder bound last is kept so that update and updatePublicClass can forward to the view's
 * refresh and publicClassRefresh. Both calls do nothing before the first bind.
 */
package com.evdanix.bang.ui.home.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.evdanix.bang.R;
import com.evdanix.three_in_one.ui.ThreeInOneView;

import unnamed.DensityConverter;

/**
 * 首页三合一 adapter
 */
public class RecommendTriadAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Last bound holder, null until onBindViewHolder runs.
     */
    RecylerViewHolder holder = null;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setMargin(0, DensityConverter.dp2px(12), 0, DensityConverter.dp2px(0));
        layoutHelper.setItemCount(1);
        return layoutHelper;
    }

    private int mType = 8; // the home list's banner section takes 0

    @Override
    public int getItemViewType(int position) {
        return mType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.newbang_item_triad, parent, false);
        return new RecylerViewHolder(v);
    }


    public static class RecylerViewHolder extends RecyclerView.ViewHolder {

        ThreeInOneView inOneView = null;

        public RecylerViewHolder(@NonNull View itemView) {
            super(itemView);

            inOneView = itemView.findViewById(R.id.three_in_one_view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding sets no data; it only records the holder for the refresh calls.
        if (holder instanceof RecylerViewHolder)
            this.holder = ((RecylerViewHolder) holder);
    }


    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Forwards to refresh on the bound view; it has no effect before a bind.
     */
    public void update() {
        if (holder != null) {
            Log.e("RecommDAdatper", "update refresh Triad");
            holder.inOneView.refresh();
        }
    }

    /**
     * Forwards to publicClassRefresh on the bound view; it has no effect before a bind.
     */
    public void updatePublicClass() {
        if (holder != null) {
            Log.e("RecommDAdatper", "updatePublicClass update refresh Triad");
            holder.inOneView.publicClassRefresh();
        }
    }
}
