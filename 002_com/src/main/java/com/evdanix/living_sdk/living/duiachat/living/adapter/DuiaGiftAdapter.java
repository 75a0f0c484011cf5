/*
 * Shows a grid of items built from the name-to-Drawable map that ChatKitTools.getGiftMap returns
 * for the given Context. The constructor copies that map into a list of pairs once, so cells
 * appear in the map's iteration order and later changes to the map are not seen. getView puts each
 * pair's Drawable on a CoolingView and sends a tap on it to the SelectInterface, together with the
 * pair's key, its Drawable and the tapped view.
 */
package com.evdanix.living_sdk.living.duiachat.living.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.duiachat.living.model.ChatKitTools;
import com.evdanix.living_sdk.living.duiachat.living.view.CoolingView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DuiaGiftAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stays null when the Context or the map is null; getCount then reports zero, so the grid
     * draws no cells.
     */
    private List<Pair<String,Drawable>> mList;
    private SelectInterface selectInterface;
    public DuiaGiftAdapter(Context context, SelectInterface selectInterface) {
        this.context = context;
        this.selectInterface = selectInterface;
        initData(context);
    }
    /**
     * Keys and values are copied as they are, so a null Drawable in the map becomes a pair whose
     * second element is null.
     */
    private void initData(Context context) {
        if(context!=null){
            Map<String, Drawable> giftMap = ChatKitTools.getGiftMap(context);
            if(giftMap!=null){
                mList = new ArrayList<>();
                for (Map.Entry<String, Drawable> entry : giftMap.entrySet()) {
                    String key = entry.getKey();
                    Drawable value = entry.getValue();
                    mList.add(new Pair<>(key,value));
                }
            }
        }

    }
    @Override
    public int getCount() {
        return mList == null?0:mList.size();
    }
    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row keeps its ViewHolder in the view tag, so findViewById runs only once per
        // inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.duia_living_item_gridgift, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final Pair<String,Drawable> pair = mList.get(position);
        holder.coolview_gift_item.setCoolingViewBackGround(pair.second);
        // A new listener is set on every bind, so a recycled view reports the pair at its current
        // position, not the one it was first created for.
        holder.coolview_gift_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectInterface.select(pair.first,pair.second,v);
            }
        });
        return convertView;
    }

    class ViewHolder{
        CoolingView coolview_gift_item;
        public ViewHolder(View v){
            coolview_gift_item = (CoolingView) v.findViewById(R.id.coolview_gift_item);
        }
    }
    public interface SelectInterface{
        void select(String key, Drawable drawable,View v);
    }
}
