// Stand-in for FlowLayout by hongyangAndroid (com.zhy.view.flowlayout.TagAdapter): the tags of a
// TagFlowLayout; getView makes the view of each.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
