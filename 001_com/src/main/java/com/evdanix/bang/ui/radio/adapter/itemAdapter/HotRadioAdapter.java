/*
 * A one-row vlayout section that shows a static radio title layout. It binds no data, and its
 * count and SingleLayoutHelper both fix the section at one item.
 */
package com.evdanix.bang.ui.radio.adapter.itemAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.evdanix.bang.R;

public class HotRadioAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newbang_item_radio_title, parent, false);
        return new RecylerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,int position) {

    }


    @Override
    public int getItemCount() {
        // Fixed at one row, matching the SingleLayoutHelper item count set below.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setItemCount(1);
        return singleLayoutHelper;
    }

    /**
     * A plain holder, because the title row has no child views to look up.
     */
    public static class RecylerViewHolder extends RecyclerView.ViewHolder {

        public RecylerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
