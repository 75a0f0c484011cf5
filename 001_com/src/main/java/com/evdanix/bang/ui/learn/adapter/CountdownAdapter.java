/*
 * Shows how many days remain until an exam, with the exam's name, as a one-row vlayout section.
 * The bean passed in decides on every bind whether the row is visible and what it shows. The
 * layout helper adds 16dp of right padding.
 */
package com.evdanix.bang.ui.learn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.evdanix.bang.R;
import com.evdanix.bang.entity.resentity.ResExamDateBean;

import unnamed.DensityConverter;

public class CountdownAdapter extends DelegateAdapter.Adapter<CountdownAdapter.CountDownViewHolder> {
    /**
     * May be null; the bind then sets no text or visibility, and the row keeps whatever the
     * inflated or recycled view already shows.
     */
    private ResExamDateBean resExamDateBean;
    public CountdownAdapter(ResExamDateBean resExamDateBean){
        super();
        this.resExamDateBean = resExamDateBean;
    }

    @Override
    public int getItemCount() {
        // Exactly one row whether or not there is data; hiding is done through visibility instead
        // of by removing the row.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull CountDownViewHolder holder, int position) {
        // A null bean skips both branches, so a recycled holder keeps its earlier texts and
        // visibility.
        if(resExamDateBean != null){
            // Only an isHide of 0 shows the row. Any other value, such as 1, sets it to GONE so it
            // takes no space.
            if (resExamDateBean.getIsHide() == 0){
                holder.itemView.setVisibility(View.VISIBLE);
                // Appending "" makes the interval a string, so a value such as 35 is shown as
                // "35".
                holder.time.setText(resExamDateBean.getExamDaysInterval() + "");
                holder.tvexamname.setText(resExamDateBean.getExamName());
            }else {
                holder.itemView.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public CountDownViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.newbang_item_countdown, parent, false);
        return new CountDownViewHolder(v);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        MarginLayoutHelper layoutHelper = new SingleLayoutHelper();
        // Only the right side is padded; 16dp is converted to pixels for the current screen
        // density.
        layoutHelper.setPadding(0, 0, DensityConverter.dp2px(16f), 0);
        return layoutHelper;
    }

    public static class CountDownViewHolder extends RecyclerView.ViewHolder{
        TextView time ;
        TextView tvexamname;

        public CountDownViewHolder(@NonNull View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_countdown_time);
            tvexamname = itemView.findViewById(R.id.tv_exam_name);
        }
    }
}
