/*
 * Adapter of emoji drawables taken from ChatManager's emoji map. initData copies the map into a
 * list of key/drawable pairs once, in the map's iteration order, so later map changes do not show
 * until a new adapter is made. A tap on a cell passes that cell's key and drawable to the
 * SelectInterface given at construction. With a null context or map, mList stays null and getCount
 * reports 0.
 */
package com.evdanix.living_sdk.living.duiachat.living.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.duiachat.living.model.ChatManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DuiaExpAdapter extends BaseAdapter {

    private List<Pair<String, Drawable>> mList;
    private Context                      context;
    //选择表情接口
    private SelectInterface              selectInterface;

    public DuiaExpAdapter(Context context, SelectInterface selectInterface) {
        this.context = context;
        this.selectInterface = selectInterface;
        initData(context);
    }

    private void initData(Context context) {
        if (context != null) {
            Map<String, Drawable> map = ChatManager.get().getEmojiMap();
            if (map != null) {
                mList = new ArrayList<Pair<String, Drawable>>();
                for (Map.Entry<String, Drawable> item : map.entrySet()) {
                    String key = item.getKey();
                    Drawable drawable = item.getValue();
                    Pair<String, Drawable> pair = new Pair<String, Drawable>(key, drawable);
                    mList.add(pair);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.duia_living_item_expression, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Pair<String, Drawable> pair = mList.get(position);
        // newDrawable from the shared constant state gives each cell its own Drawable instance, so
        // bounds set by one ImageView do not affect other cells showing the same emoji.
        Drawable drawable = pair.second.getConstantState().newDrawable();
        holder.iv_exp_view.setBackgroundDrawable(drawable);

        // The listener is replaced on every bind because convertView is recycled, and it captures
        // this position's pair. The original pair.second, not the copy, is handed to select.
        holder.iv_exp_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectInterface.select(pair.first, pair.second);
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView iv_exp_view;

        public ViewHolder(View view) {
            iv_exp_view = (ImageView) view.findViewById(R.id.iv_img_item);
        }
    }

    public interface SelectInterface {
        public void select(String key, Drawable drawable);
    }
}
