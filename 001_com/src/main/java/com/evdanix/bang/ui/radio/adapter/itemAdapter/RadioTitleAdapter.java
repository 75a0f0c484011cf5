/*
 * Renders one header row in a vlayout list, with a title on the left and an action on the right
 * whose look depends on the right-hand text. The constructor fixes both texts and the view type.
 * setRightClickListener has to be called before the row binds for the listener to reach the views.
 * onBindViewHolder picks one of three looks: text with a leading refresh icon, a separate image in
 * place of the text, or plain text.
 */
package com.evdanix.bang.ui.radio.adapter.itemAdapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.evdanix.bang.R;

import unnamed.DensityConverter;
import unnamed.AppContextHolder2;

public class RadioTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {


    String left;
    String right;
    int type;
    /**
     * Both constants are compared with right using equals, so only an exact match moves the row
     * away from the plain-text look.
     */
    private final String refresh = "换一换";
    private final String more = "更多";

    public void setRightClickListener(View.OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public View.OnClickListener rightClickListener;

    public RadioTitleAdapter(String left, String right, int type) {
        this.left = left;
        this.right = right;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The only row reports the type passed to the constructor rather than a fixed value.
        return type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecylerViewHolder holder1 = (RecylerViewHolder) holder;
        if (refresh.equals(right)) {
            // Refresh case: the icon is sized 18dp square and placed on the text's left side, with
            // 2dp between icon and text.
            Drawable rightRefresh = AppContextHolder2.getContext().getResources().getDrawable(R.drawable.ic_radio_refresh);
            // 这一步必须要做,否则不会显示.
            rightRefresh.setBounds(0, 0, DensityConverter.dp2px(18f), DensityConverter.dp2px(18f));
            holder1.right.setCompoundDrawables(rightRefresh, null, null, null);

            holder1.right.setVisibility(View.VISIBLE);
            holder1.ivMore.setVisibility(View.GONE);
            holder1.right.setCompoundDrawablePadding(DensityConverter.dp2px(2f));
        } else if (more.equals(right)) {
            // More case: the text view is hidden and the image takes the click listener instead.
            // Clearing the drawable means a recycled holder from the refresh case keeps no icon.
            holder1.right.setCompoundDrawables(null, null, null, null);
            holder1.ivMore.setVisibility(View.VISIBLE);
            holder1.right.setVisibility(View.GONE);
            holder1.ivMore.setOnClickListener(rightClickListener);
        } else {
            // Any other text shows as plain text. Clearing the drawables and hiding the image
            // undoes whatever a recycled holder last showed.
            holder1.right.setVisibility(View.VISIBLE);
            holder1.ivMore.setVisibility(View.GONE);
            holder1.right.setCompoundDrawables(null, null, null, null);
        }
        holder1.left.setText(left);
        holder1.right.setText(right);
        // A null listener leaves whatever listener the text view already had.
        if (rightClickListener != null) {
            holder1.right.setOnClickListener(rightClickListener);
        }

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper helper = new SingleLayoutHelper();
        // 30dp above and 20dp below the header, with no side margins.
        helper.setMargin(0, DensityConverter.dp2px(30), 0, DensityConverter.dp2px(20));
        helper.setItemCount(1);
        return helper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.newbang_item_radio_hot_title, parent, false);
        return new RecylerViewHolder(item);
    }


    public static class RecylerViewHolder extends RecyclerView.ViewHolder {
        public TextView left;
        public TextView right;
        public ImageView ivMore;

        public RecylerViewHolder(@NonNull View itemView) {
            super(itemView);
            left = itemView.findViewById(R.id.tv_left);
            right = itemView.findViewById(R.id.tv_right);
            ivMore = itemView.findViewById(R.id.iv_more);
        }
    }

}
