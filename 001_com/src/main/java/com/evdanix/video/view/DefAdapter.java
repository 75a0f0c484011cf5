/*
 * Binds the video URL entries to rows of definition labels. The row at the checked position gets
 * the video_main text colour and a visible background layout, and every other row gets white text
 * and no background. getView recycles rows through a holder kept in the view tag, and
 * getDefinition converts each entry's definition code to its label. setChecked only updates the
 * stored index, so the marking changes only when the list next binds its rows.
 */
package com.evdanix.video.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.video.R;
import com.evdanix.duiavideomiddle.bean.VideoUrlBean;

import java.util.List;

public class DefAdapter extends BaseAdapter {
    private List<VideoUrlBean> videoUrlBeanList;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Index of the marked row; -1 or any index past the end marks nothing.
     */
    private int checked;
    public DefAdapter(Context context, List<VideoUrlBean> lists,int ischeck) {
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.videoUrlBeanList=lists;
        this.checked=ischeck;
    }

    public int getCount() {
        return videoUrlBeanList.size();
    }

    public Object getItem(int position) {
        return videoUrlBeanList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        DeViewHolder holder ;
        // Without a recycled row a new one is inflated and its text and background views are
        // stored in a holder on the tag; a recycled row supplies its holder from the tag.
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.video_item_def, parent,
                    false);
            holder = new DeViewHolder();
            holder.tv_def = (TextView) convertView.findViewById(R.id.tv_def);
            holder.rl_bg_def = (RelativeLayout) convertView.findViewById(R.id.rl_bg_def);
            convertView.setTag(holder);
        } else {
            holder = (DeViewHolder) convertView.getTag();
            holder.tv_def = (TextView) convertView.findViewById(R.id.tv_def);
            holder.rl_bg_def = (RelativeLayout) convertView.findViewById(R.id.rl_bg_def);
        }
        holder.tv_def.setText(getDefinition(videoUrlBeanList.get(position)));
        if(position==checked){
            holder.tv_def.setTextColor(context.getResources().getColor(R.color.video_main));
        }else{
            holder.tv_def.setTextColor(context.getResources().getColor(R.color.white));
        }
        // Visibility is set in both cases because a recycled row may arrive still showing the
        // background of a previously checked position.
        if(position!=checked){
            holder.rl_bg_def.setVisibility(View.GONE);
        }else{
            holder.rl_bg_def.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public  void setChecked(int check){
        this.checked=check;
    }
    /**
     * Falls back to the code-2 label when the code is not 1 through 4, so unknown codes still show
     * text.
     */
    private  String getDefinition(VideoUrlBean videoUrlBean){
        String videoDefinition="高清";
        switch (videoUrlBean.getVideoDefinition()){
            case 1:
                videoDefinition="标清";
                break;
            case 2:
                videoDefinition="高清";
                break;
            case 3:
                videoDefinition="超清";
                break;
            case 4:
                videoDefinition="原画";
                break;
        }
        return videoDefinition;
    }
    private class DeViewHolder {
        TextView tv_def;
        RelativeLayout rl_bg_def;
    }
}
