/*
 * Lists the video URL entries as rows of definition labels, highlighting the row whose position
 * equals the checked index and hiding the divider under the last row. getView reuses recycled rows
 * through a holder kept in the view tag, and getDefinition turns each entry's numeric definition
 * code into the row text. The checked index is only read when rows are bound, so after setChecked
 * the list must rebind its rows before the highlight moves.
 */
package com.evdanix.video.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.video.R;
import com.evdanix.duiavideomiddle.bean.VideoUrlBean;

import java.util.List;

public class DeAdapter extends BaseAdapter {
    private List<VideoUrlBean> videoUrlBeanList;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Position of the highlighted row; a value outside 0..size-1, such as -1, highlights no row.
     */
    private int checked;
    public DeAdapter(Context context, List<VideoUrlBean> lists,int ischeck) {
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
        // A null convertView means there is no recycled row, so one is inflated and its views are
        // cached in a holder on the tag; otherwise the tag's holder is reused.
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.video_item_definition, parent,
                    false);
            holder = new DeViewHolder();
            holder.tv_de = (TextView) convertView.findViewById(R.id.tv_distinct);
            holder.iv_de = (ImageView) convertView.findViewById(R.id.iv_divider);
            convertView.setTag(holder);
        } else {
            holder = (DeViewHolder) convertView.getTag();
            holder.tv_de = (TextView) convertView.findViewById(R.id.tv_distinct);
            holder.iv_de = (ImageView) convertView.findViewById(R.id.iv_divider);
        }
        holder.tv_de.setText(getDefinition(videoUrlBeanList.get(position)));
        // Both branches set the colour so a recycled row never keeps the highlight of the position
        // it showed before.
        if(position==checked){
            holder.tv_de.setTextColor(context.getResources().getColor(R.color.navigat_title_sel_tv_color));
        }else{
            holder.tv_de.setTextColor(context.getResources().getColor(R.color.white));
        }

        // With five entries only position 4 loses its divider, and the else branch restores the
        // divider on rows that are reused.
        if(position==videoUrlBeanList.size()-1){
            holder.iv_de.setVisibility(View.GONE);
        }else{
            holder.iv_de.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public  void setChecked(int check){
        this.checked=check;
    }
    /**
     * Codes 1 to 4 each pick their own label; any other code keeps the initial value, which is the
     * same label as code 2.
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
        TextView tv_de;
        ImageView iv_de;
    }
}
