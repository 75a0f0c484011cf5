// Stand-in for the Gensee SDK's AbstractAdapter (com.gensee.adapter.AbstractAdapter; the SDK's binary is not served here): a list adapter
// over its own item list whose rows are views made by the subclass, each with a view holder that binds the row at a position.
package com.gensee.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> list = new ArrayList<>();

    public AbstractAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbstractViewHolder holder;
        if (convertView == null) {
            convertView = createView();
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AbstractViewHolder) convertView.getTag();
        }
        holder.init(position);
        return convertView;
    }

    protected abstract View createView();

    protected abstract AbstractViewHolder createViewHolder(View itemView);

    public abstract static class AbstractViewHolder {

        public abstract void init(int position);
    }
}
