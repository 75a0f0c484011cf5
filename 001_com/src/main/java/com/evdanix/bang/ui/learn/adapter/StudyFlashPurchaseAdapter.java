/*
 * Shows a single flash-sale product card in a vlayout DelegateAdapter with 16dp of horizontal
 * padding. setData stores the bean, raises flag and calls notifyDataSetChanged. onBindViewHolder
 * fills the card and animates the sale progress bar only while flag is set, then clears it, so
 * each setData produces one full bind. Before setData the card is still counted but left unbound.
 */
package com.evdanix.bang.ui.learn.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.evdanix.bang.R;
import com.evdanix.bang.ui.learn.bean.StudyFlashPurBean;
import com.evdanix.bang.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import pay.freelogin.WapJumpUtils;

import unnamed.DensityConverter;

public class StudyFlashPurchaseAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;
    /**
     * True only between setData and the next bind; it guards against binding before
     * studyFlashPurBean exists and against replaying the progress animation.
     */
    private boolean flag = false;
    private StudyFlashPurBean studyFlashPurBean;

    public StudyFlashPurchaseAdapter(Context context) {
        mContext = context;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        MarginLayoutHelper helper = new LinearLayoutHelper();
        helper.setPadding(DensityConverter.dp2px(16), 0, DensityConverter.dp2px(16), 0);

        return helper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newbang_item_study_flash_purchase, parent, false);
        return new StudyFlashPurchaseAdapterViewHolder(view);

    }


    @Override
    public int getItemViewType(int position) {
        // The constant view type 5 keeps this card's holder distinct from the 2 used by
        // FunctionItemAdapter.
        return 5;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!flag) return;
        StudyFlashPurchaseAdapterViewHolder viewHolder = (StudyFlashPurchaseAdapterViewHolder) holder;
        viewHolder.header.setImageURI(AppUtils.resolvImageUrl(studyFlashPurBean.getCoverUrl()));
        // Caps the displayed limit, so 120000 shows as 99999 while 300 stays 300.
        viewHolder.num.setText("仅限" + (studyFlashPurBean.getPanicLimitNumbers() < 99999 ? studyFlashPurBean.getPanicLimitNumbers() : 99999) + "套");
        viewHolder.course.setText(studyFlashPurBean.getName());
        viewHolder.ex_seek_title.setText("已抢购 " + studyFlashPurBean.getSaleProgress());
        viewHolder.money_now.setText(studyFlashPurBean.getCostPrice());
        viewHolder.money_last.setText(String.valueOf(studyFlashPurBean.getOriginalPrice()));
        viewHolder.layout.setOnClickListener(v -> {
            WapJumpUtils.jumpToBookDetail(mContext, String.valueOf(studyFlashPurBean.getCommodityId()), "");
        });
        // saleProgress is expected to end in one suffix character, as in "37.5%". That character
        // is dropped, the rest is parsed as a float, and dividing by 100f then multiplying by 100
        // leaves the value unchanged, so ceil gives 38 and the bar animates from 0 to 38 over 650
        // ms. An empty or non-numeric string throws.
        ValueAnimator animator = ValueAnimator.ofInt(0, (int) Math.ceil(Float.valueOf(studyFlashPurBean.getSaleProgress().substring(0, studyFlashPurBean.getSaleProgress().length() - 1)) / 100f * 100)).setDuration(650);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                viewHolder.ex_seek.setProgress(((Integer) animation.getAnimatedValue()).intValue());
            }
        });
        animator.start();
        // Clearing the flag makes any later bind return at the top until setData is called again.
        flag = false;
    }


    @Override
    public int getItemCount() {
        // Always exactly one card, even before setData.
        return 1;
    }


    /**
     * Must receive a non-null bean, because the bind it triggers reads its fields without checks.
     */
    public void setData(StudyFlashPurBean studyFlashPurBean) {
        flag = true;
        this.studyFlashPurBean = studyFlashPurBean;
        notifyDataSetChanged();
    }

    public static class StudyFlashPurchaseAdapterViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView header;
        private TextView course;
        private TextView money_now;
        private TextView money_last;
        private TextView gobuy;
        private ProgressBar ex_seek;
        private TextView ex_seek_title;
        private TextView num;
        private ConstraintLayout layout;

        public StudyFlashPurchaseAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.header);
            course = itemView.findViewById(R.id.course);
            money_now = itemView.findViewById(R.id.money_now);
            money_last = itemView.findViewById(R.id.money_last);
            gobuy = itemView.findViewById(R.id.gobuy);
            ex_seek = itemView.findViewById(R.id.ex_seek);
            ex_seek_title = itemView.findViewById(R.id.ex_seek_title);
            num = itemView.findViewById(R.id.num);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
