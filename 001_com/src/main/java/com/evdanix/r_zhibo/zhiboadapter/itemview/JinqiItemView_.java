/*
 * Binds JinqiItemView's annotated fields to ids in the inflated row layout. The constructor
 * registers this view on its own notifier. build then calls onFinishInflate once, so the notifier
 * calls onViewChanged, which assigns all ten fields. bindData can only run after this has
 * happened.
 */
package com.evdanix.r_zhibo.zhiboadapter.itemview;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.r_zhibo.R;
import com.evdanix.r_zhibo.bean.VedioList;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JinqiItemView_
        extends JinqiItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Makes the notification happen only once, even if onFinishInflate is called again after
     * build.
     */
    private boolean notified = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public JinqiItemView_(Context context, List<VedioList> list, JinqiItemListener listener) {
        super(context, list, listener);
        injectViews();
    }

    @Override
    public void onFinishInflate() {
        if (!notified) {
            notified = true;
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void injectViews() {
        // The temporary swap makes registerOnViewChangedListener attach this view to
        // viewChangedNotifier rather than whichever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static JinqiItemView build(Context context, List<VedioList> list, JinqiItemListener listener) {
        JinqiItemView_ jinqiitemview_ = new JinqiItemView_(context, list, listener);
        // Inflating the layout into this view from the constructor does not call this view's own
        // onFinishInflate, so build calls it to trigger the lookups.
        jinqiitemview_.onFinishInflate();
        return jinqiitemview_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field names differ from layout ids; for example teacherName comes from jin_itemname and
        // stateButton from jin_item_zhuangtai. An id missing from the layout leaves its field
        // null.
        teacherName = (TextView) hasViews.findViewById(R.id.jin_itemname);
        photo = (SimpleDraweeView) hasViews.findViewById(R.id.jin_item_photo);
        title = (TextView) hasViews.findViewById(R.id.jin_item_title);
        peopleNum = (TextView) hasViews.findViewById(R.id.jin_item_person);
        startTime = (TextView) hasViews.findViewById(R.id.jin_item_starttime);
        endTime = (TextView) hasViews.findViewById(R.id.jin_item_endtime);
        stateButton = (Button) hasViews.findViewById(R.id.jin_item_zhuangtai);
        lowerDateDivider = (ImageView) hasViews.findViewById(R.id.jin_xiayuan);
        upperDateDivider = (ImageView) hasViews.findViewById(R.id.jin_shangyuan);
        dateDivider = (TextView) hasViews.findViewById(R.id.jinqi_divider);
    }
}
