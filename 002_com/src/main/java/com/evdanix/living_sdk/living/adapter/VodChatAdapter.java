/*
 * Supplies replay chat rows to an Android list the same way the outline adapter does. The size of
 * mDatas, or zero when it is null, sets the row count. getView reuses a recycled row's holder or
 * creates a VodChatHolder, then gives it the line, the count and the position.
 */
package com.evdanix.living_sdk.living.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.evdanix.living_sdk.living.holder.BaseHolder;
import com.evdanix.living_sdk.living.holder.VodChatHolder;

import java.util.List;

/**
 * The replay chat list (shown in the given list view): one VodChatHolder row per chat line, told
 * its position and the row count.
 */
public class VodChatAdapter<T> extends BaseAdapter {
    public List<T> mDatas;
    private final Activity context;

    public VodChatAdapter(ListView listView, List<T> datas, Activity context) {
        this.mDatas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row's tag must be its BaseHolder; anything else fails this cast with a
        // ClassCastException.
        BaseHolder<T> holder = convertView == null ? new VodChatHolder<T>(context) : (BaseHolder<T>) convertView.getTag();
        holder.setData(getItem(position), getCount(), position, null);
        return holder.getRootView();
    }
}
