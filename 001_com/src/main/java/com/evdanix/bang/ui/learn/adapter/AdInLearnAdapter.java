/*
 * Shows a banner of poster entries as a one-row section of a vlayout DelegateAdapter. Each bind
 * passes the whole poster list to the banner view in the inflated layout, and a single-item layout
 * helper with zero margins places that row.
 */
package com.evdanix.bang.ui.learn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.evdanix.bang.R;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.posters.ui.PosterBannerView;

import java.util.List;

public class AdInLearnAdapter extends DelegateAdapter.Adapter<AdInLearnAdapter.AdInLearnViewHolder>{

    public Context context;
    /**
     * The same list reference is passed to the banner on every bind, so any changes to it are
     * picked up only when the row is bound again.
     */
    public List<PosterBean> resAdBean;
    public AdInLearnAdapter(Context context,List<PosterBean> resAdBean){
        super();
        this.context = context;
        this.resAdBean = resAdBean;
    }
    @Override
    public int getItemCount() {
        // The section always has exactly one row, even when the poster list is empty.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The single row always reports view type 3, whatever the position.
        return 3;
    }

    @NonNull
    @Override
    public AdInLearnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newbang_ad, parent, false);
        return new AdInLearnViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AdInLearnViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Each bind passes the complete current list to the banner.
        holder.banner_view.adapterBannerData(resAdBean);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // SingleLayoutHelper lays out one item, and all four margins are zero, so no space is
        // added around the banner.
        MarginLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setMargin(0, 0, 0, 0);
        return layoutHelper;
    }

    public static class AdInLearnViewHolder extends RecyclerView.ViewHolder{
        /**
         * Looked up once in the constructor, so binding does no view search.
         */
        PosterBannerView banner_view;
        public AdInLearnViewHolder(@NonNull View itemView) {
            super(itemView);
            banner_view = itemView.findViewById(R.id.banner_view);
        }
    }
}
