/*
 * Shows a user's collected videos as a list that mixes date-header rows (type 1) with video rows
 * (any other type), taking each row's type from ShishuoCollectBean.getType. Because it extends
 * BaseRecyclerAdapter, the items live in the inherited data list and the click callbacks come from
 * the base bind. bindItemView fills in either a video row's cover, text, time and divider, or a
 * header's date text.
 */
package com.evdanix.wulivideo.ui.tspeak.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.library.duia_utils.ScreenUtil;
import unnamed.FrescoImageUtils;
import com.evdanix.wulivideo.entity.ShishuoCollectBean;
import com.facebook.drawee.view.SimpleDraweeView;

import duia.duiaapp.wulivideo.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShishuoCollectAdapter extends BaseRecyclerAdapter<ShishuoCollectBean,RecyclerView.ViewHolder> {

    private Context context;
    public ShishuoCollectAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 maps to a header; every other value, 0 included, gets a video row.
        if (viewType == 1) {
            return new DateHolder(inflate(R.layout.tp_item_post_title,parent));
        }else {
            return new SsCollectViewHolder(inflate(R.layout.tp_item_sscollect,parent));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType();
    }

    @Override
    protected void bindItemView(RecyclerView.ViewHolder viewHolder, int position) {
        ShishuoCollectBean tItem = data.get(position);
        //内容
        if (viewHolder instanceof SsCollectViewHolder) {
            SsCollectViewHolder holder = (SsCollectViewHolder) viewHolder;
            FrescoImageUtils.setImageUri(holder.coverImage,tItem.getSmallVideo().getLineTwoImage());
            holder.titleText.setText(tItem.getSmallVideo().getContent());
            // Shows only the text after the last space of the collect time, so "A B" becomes "B".
            // With no space, lastIndexOf returns -1 and the whole string is kept.
            holder.timeText.setText(tItem.getCollectTime().substring(tItem.getCollectTime().lastIndexOf(" ") + 1));
            // The last row is skipped, so its divider keeps whatever margins the recycled view had
            // from its previous bind.
            if( position< data.size()-1){
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)holder.lineView.getLayoutParams();
                // Uses a 15dp left inset when the next row is another video, and full width when a
                // header follows.
                if(data.get(position+1).getType() == 0){//下一条仍是内容时分割线左侧留出间距
                    lp.setMargins(ScreenUtil.dip2px(context,15),0,0,0);
                }else{
                    lp.setMargins(0,0,0,0);
                }
                holder.lineView.setLayoutParams(lp);
            }
        }else if (viewHolder instanceof DateHolder) {
            // Needs a collect time of at least 10 characters. The first 10 are compared with
            // today's date formatted as yyyy/MM/dd in the device's default time zone, and a match
            // shows "今天" instead.
            String time = tItem.getCollectTime().substring(0, 10);
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat format=new SimpleDateFormat("yyyy/MM/dd");
            String today = format.format(date.getTime());
            if (time.equals(today)) {
                ((DateHolder) viewHolder).dateText.setText("今天");
            }else {
                ((DateHolder) viewHolder).dateText.setText(time);
            }
        }

    }

    public class DateHolder extends RecyclerView.ViewHolder {
        private TextView dateText;

        public DateHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.wv_tv_datetime);
        }
    }

    public class SsCollectViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView coverImage;
        private TextView titleText,timeText;
        private View lineView;
        public SsCollectViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.wv_ssc_sdv_image);
            titleText = itemView.findViewById(R.id.wv_ssc_tv_title);
            timeText = itemView.findViewById(R.id.wv_ssc_tv_time);
            lineView = itemView.findViewById(R.id.wv_ssc_v_line);
            PointF pointF = new PointF(0, 0);
            // A focus point of (0,0) makes Fresco keep the top-left of the cover when it crops
            // with the focus-crop scale type.
            coverImage.getHierarchy().setActualImageFocusPoint(pointF);
        }
    }
}
