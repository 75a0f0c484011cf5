/*
 * A vlayout section that lists lessons in a vertical column with 25dp gaps. Each row shows a
 * lesson's cover, title and subtitle and opens LessonDetailActivity when tapped. Callers fill the
 * list through getResLessonBeans() and must call setActivity first, because that Activity starts
 * the detail screen. Binding happens in onBindViewHolderWithOffset rather than onBindViewHolder,
 * and the position it receives indexes mResLessonBeans.
 */
package com.evdanix.bang.ui.radio.adapter.itemAdapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evdanix.bang.R;
import com.evdanix.bang.entity.resentity.ResLessonBean;
import com.evdanix.bang.ui.radio.LessonDetailActivity;
import com.evdanix.bang.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityConverter;

public class LessonAdapter extends DelegateAdapter.Adapter<LessonAdapter.LessonRecylerViewHolder> {

    /**
     * Filled by callers through the live list returned from getResLessonBeans.
     */
    private List<ResLessonBean> mResLessonBeans = new ArrayList<>();
    /**
     * Set through setActivity, and used only to build and start the detail Intent on click.
     */
    private Activity mActivity;

    @NonNull
    @Override
    public LessonRecylerViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newbang_item_lesson, parent, false);
        return new LessonRecylerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LessonRecylerViewHolder holder,int position) {

    }

    @Override
    protected void onBindViewHolderWithOffset(LessonRecylerViewHolder holder,final int position,
        int offsetTotal) {
        super.onBindViewHolderWithOffset(holder,position,offsetTotal);
        // Position here is local to this section, so it indexes mResLessonBeans directly, not the
        // whole vlayout list.
        final ResLessonBean resLessonBean = mResLessonBeans.get(position);
        holder.ivCover.setImageURI(AppUtils.getImageUrl()+resLessonBean.getDetailUrl());
        holder.tvname.setText(resLessonBean.getTitle());
        holder.tvdesc.setText(resLessonBean.getSecondTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, LessonDetailActivity.class);
                // The whole lesson bean is handed to the detail screen under the key
                // EXTRA_PARCELABLE_DATA.
                intent.putExtra("EXTRA_PARCELABLE_DATA",resLessonBean);
                mActivity.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mResLessonBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 12, so all rows of this section share one holder type and
        // one layout.
        return 12;
    }

    public static class LessonRecylerViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView ivCover;
        TextView tvname;
        TextView tvdesc;

        public LessonRecylerViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvname = itemView.findViewById(R.id.tv_name);
            tvdesc = itemView.findViewById(R.id.tv_desc);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // A 25dp gap goes between lesson rows, converted to pixels for the current screen density.
        helper.setDividerHeight(DensityConverter.dp2px(25.0F));
        return helper;
    }


    /**
     * Returns the live backing list, not a copy, so any changes by the caller change what this
     * section shows.
     */
    public List<ResLessonBean> getResLessonBeans() {
        return mResLessonBeans;
    }


    public void setActivity(Activity activity) {
        mActivity = activity;
    }
}
