/*
 * A plain RecyclerView adapter that always shows eight rows of the radio item layout with nothing
 * bound into them. The inflated views keep whatever content the layout file defines.
 */
package com.evdanix.bang.ui.radio.adapter.itemAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.bang.R;

public class RadioItemTestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newbang_item_radio, parent, false);
        return new RecylerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,int position) {

    }


    @Override
    public int getItemCount() {
        // The count is fixed at eight and does not depend on any data.
        return 8;
    }

    /**
     * A bare holder, since no child views are looked up or bound.
     */
    public static class RecylerViewHolder extends RecyclerView.ViewHolder {

        public RecylerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
