/*
 * Caches the title TextView and line ImageView of one RecyclerView item so an adapter can bind
 * them without repeated lookups.
 */
package com.evdanix.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class MyViewHolder extends RecyclerView.ViewHolder {
    TextView tv_title;
    ImageView iv_line;

    public MyViewHolder(View itemView) {
        super(itemView);
        tv_title = itemView.findViewById(R.id.tv_navigat_title);
        iv_line = itemView.findViewById(R.id.iv_navigat_huayiao);
    }
}
