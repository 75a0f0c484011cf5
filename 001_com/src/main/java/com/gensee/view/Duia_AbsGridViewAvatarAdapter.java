/*
 * Supplies one page of the expression grid. The constructor loads the name-to-drawable map,
 * squares each drawable's bounds, and keeps the slice of map keys from from to from+count. getView
 * inflates or recycles an item view, reuses the holder stored in its tag, and binds the drawable
 * for that key. Clicking an item passes its name and drawable to the SelectAvatarInterface, if one
 * was given. Subclasses can swap the item layout and holder through getChatGvItemLyId and
 * getGridViewHolder.
 */
package com.gensee.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evdanix.living_sdk.LivingResIds;
import com.gensee.adapter.SelectAvatarInterface;
import com.gensee.chat.gif.SpanResource;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.Iterator;
import java.util.Map;

/**
 * 表情选择网格的适配器
 */
public class Duia_AbsGridViewAvatarAdapter extends BaseAdapter {

    public static final int COUNT_PER_PAGER = 18;
    private Object[] resIds;
    /**
     * <ResName, AvatarRes>
     */
    private Map<String, Drawable> browMap;
    private Object[] keys;
    SelectAvatarInterface selectAvatarInterface;

    public Duia_AbsGridViewAvatarAdapter(Context c, SelectAvatarInterface selectAvatarInterface, int from, int count) {
        browMap = SpanResource.getBrowMap(c);
        Iterator iter = browMap.entrySet().iterator();
        // 设置表情的宽高。
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Drawable obj = (Drawable) entry.getValue();
            // Both bounds use the intrinsic width, so every expression is drawn square at its
            // width.
            obj.setBounds(0, 0, obj.getIntrinsicWidth(),
                    obj.getIntrinsicWidth());

        }

        keys = browMap.keySet().toArray();
        // Clamps the page to the keys that exist. With 40 keys, from 36 and count 18, the length
        // is min(18, 4) = 4; a from past the end gives 0 rather than a negative length. Which keys
        // land on a page follows the keySet iteration order.
        resIds = new Object[Math.max(0, Math.min(count, keys.length - from))];
        for (int i = 0; i < resIds.length; i++) {
            resIds[i] = keys[from + i];
        }
        this.selectAvatarInterface=selectAvatarInterface;
    }

    private class GridViewHolder extends AbsGridViewHolder {
        public GridViewHolder(View view) {
            super(view);
        }

        @Override
        protected int getChatExpressionIvId() {
            return LivingResIds.IdRes.image;
        }
    }

    protected abstract class AbsGridViewHolder {

        private ImageView ivAvatar;

        public AbsGridViewHolder(View v) {
            ivAvatar = (ImageView) v.findViewById(getChatExpressionIvId());
        }

        public void init(final String sAvatar, final Drawable resId, View view) {

            ivAvatar.setBackgroundDrawable(resId);

            // Each bind sets a new listener that replaces the old one, so a recycled view reports
            // the expression it now shows.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (selectAvatarInterface != null) {
                        selectAvatarInterface.selectAvatar(sAvatar,resId);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        protected abstract int getChatExpressionIvId();
    }

    protected int getChatGvItemLyId() {
        return LivingResIds.LayoutRes.single_expression_layout;
    }

    protected AbsGridViewHolder getGridViewHolder(View v) {
        return new GridViewHolder(v);
    }

    @Override
    public int getCount() {
        return resIds.length;
    }

    @Override
    public Object getItem(int position) {

        // Returns the expression name, which is a map key, not the drawable.
        return resIds[position];
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AbsGridViewHolder nbViewHolder;
        View view;
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    getChatGvItemLyId(), null);
            nbViewHolder = getGridViewHolder(view);
            // Keeping the holder in the view's tag lets a recycled convertView be rebound without
            // another findViewById.
            view.setTag(nbViewHolder);

        } else {
            view = convertView;
            nbViewHolder = (AbsGridViewHolder) view.getTag();

        }
        nbViewHolder.init((String) getItem(position),
                (Drawable) browMap.get(getItem(position)), view);
        return view;
    }
}
