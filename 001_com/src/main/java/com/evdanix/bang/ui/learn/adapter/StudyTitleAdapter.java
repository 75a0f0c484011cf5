/*
 * Shows one section header row with a left title and a right action. The right string chooses one
 * of three looks: "换一换" shows the text with an 18 dp refresh icon, "更多" hides the text and shows a
 * more image, and any other value shows plain text. The same click listener goes on the right text
 * whenever one is set, and on the image in the "更多" case. A SingleLayoutHelper places the row with
 * a caller-given top margin and a fixed 20 dp bottom margin.
 */
package com.evdanix.bang.ui.learn.adapter;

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

import unnamed.AppContextHolder2;
import unnamed.DensityConverter;

public class StudyTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Compared with right in onBindViewHolder to choose the header's look.
     */
    final private String refresh = "换一换";
    final private String more = "更多";
    /**
     * Returned as the view type, so each header instance controls its own type.
     */
    int type;
    /**
     * Given in dp and converted to pixels only in onCreateLayoutHelper.
     */
    int topMargin;
    String left;
    String right;
    /**
     * Read only at bind time, so a listener set after binding takes effect on the next bind.
     */
    public View.OnClickListener rightClickListener;

    public StudyTitleAdapter(String left,
                             String right,
                             int marginTop,
                             int type) {
        this.left = left;
        this.right = right;
        this.topMargin = marginTop;
        this.type = type;
    }


    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StudyTitleAdapter.RecylerViewHolder recylerViewHolder = (StudyTitleAdapter.RecylerViewHolder) holder;
        if (refresh.equals(right)) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set first: 18
            // dp square, with 2 dp padding to the text.
            Drawable drawable = AppContextHolder2.getContext().getResources().getDrawable(R.drawable.ic_radio_refresh);
            drawable.setBounds(0, 0, DensityConverter.dp2px( 18f), DensityConverter.dp2px(18f));
            recylerViewHolder.right.setCompoundDrawables(drawable, null, null, null);
            recylerViewHolder.right.setVisibility(View.VISIBLE);
            recylerViewHolder.ivMore.setVisibility(View.GONE);
            recylerViewHolder.right.setCompoundDrawablePadding(DensityConverter.dp2px( 2f));
        } else if (more.equals(right)) {
            // Removes any icon left from an earlier refresh-style bind.
            recylerViewHolder.right.setCompoundDrawables(null, null, null, null);
            recylerViewHolder.ivMore.setVisibility(View.VISIBLE);
            recylerViewHolder.right.setVisibility(View.GONE);
            // Only this branch gives the image a listener; it gets null when none is set.
            recylerViewHolder.ivMore.setOnClickListener(rightClickListener);
        } else {
            recylerViewHolder.right.setVisibility(View.VISIBLE);
            recylerViewHolder.ivMore.setVisibility(View.GONE);
            recylerViewHolder.right.setCompoundDrawables(null, null, null, null);
        }

        recylerViewHolder.left.setText(left);
        recylerViewHolder.right.setText(right);
        // With a null listener, whatever listener the text view already had stays in place.
        if (rightClickListener != null) {
            recylerViewHolder.right.setOnClickListener(rightClickListener);
        }

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        // For example, a marginTop of 10 gives dp2px(10) above the row and dp2px(20) below it.
        singleLayoutHelper.setMargin(0, DensityConverter.dp2px( topMargin), 0, DensityConverter.dp2px( 20));
        singleLayoutHelper.setItemCount(1);
        return singleLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.newbang_item_study_hot_title, parent, false);
        return new RecylerViewHolder(view);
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

    public void setRightClickListener(View.OnClickListener listener) {
        this.rightClickListener = listener;
    }

}
