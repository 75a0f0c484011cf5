/*
 * Shows a single banner row holding an UltraViewPager carousel and a UIndicator. setBanerData
 * copies the ads into a list the adapter owns. Each bind through onBindViewHolderWithOffset calls
 * updateNotify, which builds a fresh AdAdapter over that same list. It then either hides the whole
 * row when the list is empty, or shows it, attaches the indicator and restarts auto-scroll.
 */
package com.evdanix.bang.ui.radio.adapter.vlayoutHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.evdanix.bang.R;
import com.evdanix.bang.entity.resentity.ResBannerBean;
import com.evdanix.bang.ui.radio.adapter.itemAdapter.AdAdapter;
import com.evdanix.bang.view.UIndicator;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends DelegateAdapter.Adapter<BannerAdapter.RecyclerViewItemHolder> {

    private Context mContext;

    /**
     * Never changed here, so the adapter always reports one row, even with no banners; an empty
     * list hides the row instead of removing it.
     */
    private int count = 1;

    /**
     * This owned list is handed to every AdAdapter; setBanerData refills it in place rather than
     * replacing it.
     */
    private List<ResBannerBean> banerData = new ArrayList<>();

    AdAdapter mAdAdapter;
    public BannerAdapter(Context context) {

        mContext = context;
    }

    /**
     * Replaces the pager's adapter on every call, so each bind rebuilds the pages from the current
     * banerData, with infinite looping enabled.
     */
    private void initViewPager(RecyclerViewItemHolder holder) {

        mAdAdapter= new AdAdapter(mContext,banerData);
        holder.ultraViewPager.setAdapter(mAdAdapter);
        holder.ultraViewPager.setInfiniteLoop(true);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public RecyclerViewItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(mContext).inflate(R.layout.newbang_item_banner, parent, false);
        RecyclerViewItemHolder holder = new RecyclerViewItemHolder(itemView, mContext);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewItemHolder holder, int position) {

    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerViewItemHolder holder, int position, int offsetTotal) {

        if (banerData != null) {
            updateNotify(holder);
        }

    }

    public static class RecyclerViewItemHolder extends RecyclerView.ViewHolder {

        public UltraViewPager ultraViewPager;
        public UIndicator uIntIterator;
        public RelativeLayout flbanner;
        public Context mContext;

        public RecyclerViewItemHolder(View itemView, Context mContext) {

            super(itemView);
            ultraViewPager = itemView.findViewById(R.id.banner);
            uIntIterator = itemView.findViewById(R.id.indicator3);
            flbanner = itemView.findViewById(R.id.fl_banner);
            this.mContext = mContext;
        }
    }

    /**
     * Clears and then copies, so later changes to the caller's list do not reach the banner. A
     * null argument makes addAll throw NullPointerException. Nothing is redrawn until the row is
     * bound again.
     */
    public void setBanerData(List<ResBannerBean> banerData) {

        this.banerData.clear();
        this.banerData.addAll(banerData);
    }

    public void updateNotify(RecyclerViewItemHolder holder) {

        initViewPager(holder);
        // Hiding the item view and its three children collapses the row when there are no banners.
        if (banerData.isEmpty()) {
            holder.itemView.setVisibility(View.GONE);
            holder.ultraViewPager.setVisibility(View.GONE);
            holder.uIntIterator.setVisibility(View.GONE);
            holder.flbanner.setVisibility(View.GONE);


        } else {

            holder.itemView.setVisibility(View.VISIBLE);
            holder.ultraViewPager.setVisibility(View.VISIBLE);
            holder.uIntIterator.setVisibility(View.VISIBLE);
            holder.flbanner.setVisibility(View.VISIBLE);

            if (!banerData.isEmpty()) {
                holder.uIntIterator.attachToViewPager(holder.ultraViewPager.getViewPager());
                holder.uIntIterator.postInvalidate();
            }
            // Auto-scroll is stopped before refresh and restarted afterwards with 2 * 1000 ms,
            // that is, one page every 2 seconds.
            holder.ultraViewPager.disableAutoScroll();
            holder.ultraViewPager.refresh();
            holder.ultraViewPager.setAutoScroll(2 * 1000);
        }
    }
}
