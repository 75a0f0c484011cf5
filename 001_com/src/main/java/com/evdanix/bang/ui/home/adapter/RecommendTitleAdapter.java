/*
 * Draws one section header row: a fixed left text plus an optional right area that can take a
 * click listener. The caller chooses the top and bottom margins in dp and the view type, so
 * several headers can sit between different home sections.
 */
package com.evdanix.bang.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.evdanix.bang.R;
import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.DensityConverter;

/**
 * 首页标题栏 adapter
 */
public class RecommendTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    String left;

    /**
     * Read only during bind to show or hide the right area.
     */
    private boolean showRight;
    public View.OnClickListener rightClickListener;


    private int mType;
    private float mTop;
    private float mBottom;
    String right;


    /**
     * type becomes the view type, so headers built with different types are pooled apart; top and
     * bottom are in dp.
     */
    public RecommendTitleAdapter(String left, boolean showRight, int type, float top, float bottom) {
        this.left = left;
        this.showRight = showRight;

        mType = type;
        mTop = top;
        mBottom = bottom;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        // Margins are converted from dp to pixels; left and right stay 0.
        layoutHelper.setMargin(0, DensityConverter.dp2px(mTop), 0, DensityConverter.dp2px(mBottom));
        layoutHelper.setItemCount(1);
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return mType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.newbang_item_recommend_title, parent, false);
        return new RecylerViewHolder(v);
    }

    public static class RecylerViewHolder extends RecyclerView.ViewHolder {

        public TextView left;
        public SimpleDraweeView right;
        public RelativeLayout tv_right_layout;

        public RecylerViewHolder(@NonNull View itemView) {
            super(itemView);

            left = itemView.findViewById(R.id.tv_left);
            right = itemView.findViewById(R.id.tv_right);
            tv_right_layout = itemView.findViewById(R.id.tv_right_layout);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecylerViewHolder holder1 = (RecylerViewHolder) holder;

        holder1.left.setText(left);
        holder1.tv_right_layout.setVisibility(showRight ? View.VISIBLE : View.GONE);
        // The listener is attached only if it was set before this bind. A listener set later
        // appears after the next bind, and a null listener leaves any listener already on a reused
        // view in place.
        if (rightClickListener != null)
            holder1.tv_right_layout.setOnClickListener(rightClickListener);
    }

    @Override
    public int getItemCount() {
        return 1;
    }


    /**
     * Takes effect on the next bind, not on a row already on screen.
     */
    public void setRightClickListener(View.OnClickListener listener) {
        rightClickListener = listener;
    }
}
