/*
 * A vlayout section that lists feature albums (CompilationBean) in a single column with 25dp gaps.
 * Each row shows the album's cover, title, description and listen count. A tap opens
 * AlbumDetailActivity, started from whichever Activity AppManagerHolder reports as current. The
 * list is the caller's own list, set by reference through setDatas.
 */
package com.evdanix.bang.ui.radio.adapter.itemAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.allen.library.SuperButton;
import com.evdanix.bang.R;
import com.evdanix.bang.ui.home.bean.CompilationBean;
import com.evdanix.bang.ui.radio.AlbumDetailActivity;
import com.evdanix.bang.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppManagerHolder;
import unnamed.DensityConverter;

public class RadioFeatureAdapter extends DelegateAdapter.Adapter<RadioFeatureAdapter.RecylerViewHolder> {
    private List<CompilationBean> datas = new ArrayList<>();

    public List<CompilationBean> getDatas() {
        return datas;
    }

    public void setDatas(List<CompilationBean> datas) {
        // Keeps the caller's list itself rather than copying it, and does not notify; later edits
        // by the caller show on the next bind.
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecylerViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newbang_item_radio_album, parent, false);
        return new RecylerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecylerViewHolder holder,final int position) {
        final CompilationBean compilationBean = datas.get(position);
        holder.ivCover.setImageURI(AppUtils.getImageUrl()+compilationBean.getListImgUrl());
        holder.tvName.setText(compilationBean.getTitle());
        holder.tv_desc.setText(compilationBean.getDescription());
        // The listen count string is shown with a fixed Chinese suffix appended.
        holder.mSuperButton.setText(compilationBean.getListenNumStr() + "人听过");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No Activity is held by this adapter, so the Intent is built from and started on
                // the app's current foreground Activity.
                Intent intent = new Intent(AppManagerHolder.getAppManager().currentActivity(), AlbumDetailActivity.class);
                Bundle bundle = new Bundle();
                // The album travels in a Bundle as a Serializable under EXTRA_PARCELABLE_DATA.
                bundle.putSerializable("EXTRA_PARCELABLE_DATA",compilationBean);
                intent.putExtras(bundle);
                AppManagerHolder.getAppManager().currentActivity().startActivity(intent);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecylerViewHolder holder,int position,@NonNull
        List<Object> payloads) {
        // Delegates to the base version, which for RecyclerView.Adapter does a full bind and
        // ignores the payloads.
        super.onBindViewHolder(holder,position,payloads);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, since setDatas may store null.
        return datas==null?0:datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 4, so all rows share one holder type.
        return 4;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // No outer margin; 25dp separates consecutive album rows.
        helper.setMargin(0, 0, 0, 0);
        helper.setDividerHeight(DensityConverter.dp2px(25.0F));
        return helper;
    }

    public static class RecylerViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView ivCover;
        TextView tvName;
        TextView tv_desc;
        SuperButton mSuperButton;

        public RecylerViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvName = itemView.findViewById(R.id.tv_name);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            // The listen count label is a SuperButton found under tv_num.
            mSuperButton = itemView.findViewById(R.id.tv_num);
        }
    }
}
