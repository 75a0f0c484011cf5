/*
 * Supplies replay outline rows to an Android list. getCount gives the list size and treats a null
 * list as empty. getView reuses the holder kept on a recycled row or creates a ChapterHolder, then
 * fills it with the item, the row count and the position.
 */
package com.evdanix.living_sdk.living.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evdanix.living_sdk.living.holder.BaseHolder;
import com.evdanix.living_sdk.living.holder.ChapterHolder;

import java.util.List;

/**
 * The replay outline list: one ChapterHolder row per page, told its position and the row count.
 */
public class ChapterListAdapter<T> extends BaseAdapter {
    public List<T> mDatas;
    private final Activity context;

    public ChapterListAdapter(List<T> datas, Activity context) {
        this.mDatas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list never asks getItem for a position.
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
        BaseHolder<T> holder = convertView == null ? new ChapterHolder<T>(context) : (BaseHolder<T>) convertView.getTag();
        holder.setData(getItem(position), getCount(), position, null);
        return holder.getRootView();
    }
}
