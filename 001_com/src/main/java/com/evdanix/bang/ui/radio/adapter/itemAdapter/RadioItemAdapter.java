/*
 * A vlayout section that shows radio programmes in a three-column grid. Each cell shows a cover, a
 * title and a listen count. A tap hands the file and cover addresses to LunTanAppUtils to start
 * the voice player for that programme, then adds one to the local listen count and redraws the
 * cell. The Activity passed to the constructor is the one that starts the player, and setDatas
 * replaces the list and refreshes the whole section.
 */
package com.evdanix.bang.ui.radio.adapter.itemAdapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.evdanix.bang.R;
import com.evdanix.bang.entity.resentity.ResRadioBean;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bang.utils.LunTanAppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityConverter;

public class RadioItemAdapter extends DelegateAdapter.Adapter<RadioItemAdapter.RecylerViewHolder> {

    private List<ResRadioBean> datas = new ArrayList<>();
    /**
     * The player is launched from this Activity on click.
     */
    private Activity activity;

    public RadioItemAdapter(Activity activity){
        this.activity = activity;
    }
    @NonNull
    @Override
    public RecylerViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newbang_item_radio, parent, false);
        return new RecylerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecylerViewHolder holder,final int position) {
        final ResRadioBean bean = (ResRadioBean) datas.get(position);
        holder.ivCover.setImageURI(AppUtils.getImageUrl()+bean.getCoverUrl());
        holder.tvName.setText(bean.getTitle());
        // Concatenated with an empty string so the value is passed to setText as text, never as a
        // resource id.
        holder.tvNum.setText(""+bean.getListenNumStr());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //语音播放界面
                LunTanAppUtils.setVoicePlayUrl(AppUtils.getImageUrl()+(datas.get(position)).getFileUrl());
                // The click reads the item at the position captured when the row was bound.
                LunTanAppUtils.startVoicePlayActivityWithTopicId(activity,AppUtils.getImageUrl() + (datas.get(position)).getCoverUrl(),
                        AppUtils.getImageUrl() + (datas.get(position)).getFileUrl(),
                        (datas.get(position)).getTitle(),
                        (datas.get(position)).getListenNum(),
                        (datas.get(position)).getId());
                (datas.get(position)).setListenNum((datas.get(position)).getListenNum() + 1);
                // The local count is raised by one and this cell alone is rebound to show it, with
                // no reload from the server.
                notifyItemChanged(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every cell reports view type 3, so all cells share one holder type.
        return 3;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Three columns; auto-expand is off, so a short last row keeps column-width cells instead
        // of stretching.
        GridLayoutHelper helper = new GridLayoutHelper(3);
        helper.setAutoExpand(false);
        helper.setMargin(0, 0, 0, 0);

        // A 25dp vertical gap goes between grid rows.
        helper.setVGap(DensityConverter.dp2px(25.0F));
        return helper;
    }

    public static class RecylerViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView ivCover;
        public TextView tvName;
        public TextView tvNum;

        public RecylerViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvName = itemView.findViewById(R.id.tv_radio_name);
            tvNum = itemView.findViewById(R.id.tv_num);
        }
    }

    /**
     * Copies the new entries into the adapter's own list and rebinds every cell.
     */
    public void setDatas(List<ResRadioBean> resRadioBeans) {
        datas.clear();
        datas.addAll(resRadioBeans);
        notifyDataSetChanged();
    }
}
