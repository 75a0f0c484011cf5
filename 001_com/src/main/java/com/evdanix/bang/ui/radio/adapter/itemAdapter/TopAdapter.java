/*
 * Shows one block at the top of the radio list: a scrolling marquee of item titles and a button
 * that opens HotRecommendationActivity. setDatas supplies the list. Binding happens in
 * onBindViewHolderWithOffset, which builds the titles in list order, wires both click handlers and
 * starts the marquee. Tapping a marquee entry looks up the same index in datas and passes that
 * entry's file and cover URLs, each prefixed with AppUtils.getImageUrl(), to the voice player
 * along with its title, listen count and id.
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
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.allen.library.SuperButton;
import com.evdanix.bang.R;
import com.evdanix.bang.entity.resentity.ResRadioBean;
import com.evdanix.bang.ui.radio.HotRecommendationActivity;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bang.utils.LunTanAppUtils;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityConverter;

public class TopAdapter extends DelegateAdapter.Adapter<TopAdapter.BannerViewHolder> {

    private Activity activity;
    public TopAdapter(Activity activity){
       this.activity=activity;
    }
    /**
     * Starts as an empty list, so binding before setDatas gives the marquee no entries.
     */
    private List<ResRadioBean>datas=new ArrayList<>();
    private List<ResRadioBean>olddatas;
    private BannerViewHolder oldholder;
    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Left empty; all binding for this block happens in onBindViewHolderWithOffset.
     */
    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {

    }

    @Override
    protected void onBindViewHolderWithOffset(BannerViewHolder holder, int position, int offsetTotal) {
        super.onBindViewHolderWithOffset(holder, position, offsetTotal);
        // Titles are collected in the same order as datas, so a marquee index is also an index
        // into datas.
        List<String>list=new ArrayList<>();
        for(ResRadioBean data:datas){
            list.add(data.getTitle());
        }
        holder.superButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no activity the button does nothing.
                if(activity==null)return;
                Intent intent=new Intent(activity, HotRecommendationActivity.class);
                activity.startActivity(intent);
            }
        });
        holder.marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // The entry is read from datas when it is tapped, not when the row is bound.
                LunTanAppUtils.setVoicePlayUrl(AppUtils.getImageUrl() + datas.get(position).getFileUrl());
                LunTanAppUtils.startVoicePlayActivityWithTopicId(activity, AppUtils.getImageUrl() + datas.get(position).getCoverUrl(), AppUtils.getImageUrl()+ datas.get(position).getFileUrl(), datas.get(position).getTitle(), datas.get(position).getListenNum(), datas.get(position).getId());
            }
        });
        // olddatas is the last list handed to the marquee. The comparison is by reference, so the
        // marquee restarts only when setDatas supplied a different list object or the holder is new.
        // Rebinding the same list does not reset scrolling.
        if (datas != null && !datas.isEmpty() && (olddatas != datas || oldholder != holder)) {
            holder.marqueeView.startWithList(list);
            // With a single title the marquee is started and then stopped, so the one entry stays
            // in place instead of flipping.
            if (datas.size() == 1) {
                holder.marqueeView.stopFlipping();
            }
            olddatas=datas;
            oldholder=holder;
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper helper = new SingleLayoutHelper();
        // A 20dp gap above the block only.
        helper.setMargin(0, DensityConverter.dp2px(20), 0 ,0);
        return helper;
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_top_item, parent, false);
        return new BannerViewHolder(item);
    }

    /**
     * Stores the caller's list by reference and does not notify the adapter, so the caller has to
     * refresh it before the marquee changes.
     */
    public void setDatas(List<ResRadioBean> datas) {
        this.datas = datas;
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder{
        MarqueeView marqueeView;
        SuperButton superButton;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            marqueeView=itemView.findViewById(R.id.marqueeView);
            superButton=itemView.findViewById(R.id.btn_more);
        }
    }

}
