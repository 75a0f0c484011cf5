/*
 * Feeds a list of SelfShareItem to an AdapterView, one row per item, showing its icon and display
 * label. It reuses recycled rows through a tag-held ViewHolder so findViewById runs only when a
 * row is first inflated.
 */
package com.evdanix.library.share.selfshare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.library.share.R;

import java.util.List;

public class SelfShareAdapter extends BaseAdapter{
    /**
     * The caller's list is kept by reference, so changes to it appear after a data refresh.
     */
    List<SelfShareItem> platformsList;
    private Context mContext;

    public SelfShareAdapter(Context context,List<SelfShareItem> platformsList) {
        this.mContext = context;
        this.platformsList = platformsList;
    }

    @Override
    public int getCount() {
        return platformsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; callers must index their own list by position to find the item.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its views looked up once. A recycled row gets them back from
        // its tag.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.duia_share_lv_self_share_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.itemImg = (ImageView) convertView.findViewById(R.id.iv_share_icon);
            viewHolder.itemText = (TextView) convertView.findViewById(R.id.iv_text);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A custom Drawable wins; otherwise the int resource id from SelfPlatform is used.
        if(platformsList.get(position).getDrawable() != null){
            viewHolder.itemImg.setImageDrawable(platformsList.get(position).getDrawable());
        }else{
            viewHolder.itemImg.setImageResource(platformsList.get(position).getPlatform_icon());

        }
        viewHolder.itemText.setText(platformsList.get(position).getPlatform());

        return convertView;
    }

    class ViewHolder{
        ImageView itemImg;
        TextView itemText;

    }
}
