/*
 * Shows a single flash sale view as one vlayout section. Whether the view is shown is decided at
 * each bind by asking the FlashSaleView whether a sale is available. The refresh flag given to the
 * constructor decides whether a visible view also reloads on that bind. setData stores the strings
 * and calls notifyDataSetChanged, which runs that check again.
 */
package com.evdanix.bang.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.android.duia.flash.ui.FlashSaleView;
import com.evdanix.bang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时秒杀Adapter
 */
public class FlashAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context mContext = null;
    private List<String> list = new ArrayList<>();
    /**
     * Fixed at construction. When true, every bind of a visible view calls refresh, not only the
     * first.
     */
    private boolean refresh = false;

    public FlashAdapter(Context context, boolean refresh) {
        mContext = context;
        this.refresh = refresh;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        return 7;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever setData was given.
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newbang_item_home_flash, parent, false);
        return new FlashViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FlashSaleView flashSaleView = ((FlashViewHolder) holder).flashSaleView;
        // An unavailable sale hides the view with GONE, so the row takes no space.
        if (flashSaleView.isFlashSaleAvailable()) {
            flashSaleView.setVisibility(View.VISIBLE);
            if (refresh) {
                flashSaleView.refresh();
            }
        } else {
            flashSaleView.setVisibility(View.GONE);
        }
    }

    public static class FlashViewHolder extends RecyclerView.ViewHolder {
        FlashSaleView flashSaleView;

        public FlashViewHolder(@NonNull View itemView) {
            super(itemView);
            flashSaleView = itemView.findViewById(R.id.flash_sale_view);
        }
    }

    public void setData(List<String> newList) {
        list.clear();
        list.addAll(newList);
        notifyDataSetChanged();
    }

}
