/*
 * Subclass of JinqiItemView that fills the child-view fields using the androidannotations
 * OnViewChangedNotifier. Each constructor registers the instance on its own notifier. build() then
 * calls onFinishInflate once, which makes the notifier call onViewChanged, and that method looks
 * up each child by id. The required order is construct, then onFinishInflate, then bind.
 */
package com.evdanix.zhibo.zhiboadapter.itemview;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.zhibo.R;
import com.evdanix.zhibo.bean.VideoList;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import unnamed.AdapterControl;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class JinqiItemView_
        extends JinqiItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards so the child lookup runs only on the first onFinishInflate, even if that method is
     * called again.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier whose only listener is this view, registered by init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public JinqiItemView_(Context context, List<VideoList> list, AdapterControl adapterControl) {
        super(context, list, adapterControl);
        init_();
    }

    /**
     * Entry point for callers: constructing with new alone leaves every child field null until
     * onFinishInflate is called.
     */
    public static JinqiItemView build(Context context, List<VideoList> list, AdapterControl adapterControl) {
        JinqiItemView_ instance = new JinqiItemView_(context, list, adapterControl);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // registerOnViewChangedListener is static and adds to whichever notifier is current, so
        // init_ swaps in this view's notifier, registers, and then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view whose type does not match the field surfaces as a
        // ClassCastException in onViewChanged.
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Only this view is registered, so it receives itself as the HasViews and looks up its
            // own children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass method runs on every call; only the lookup is guarded.
        super.onFinishInflate();
    }

    /**
     * Without an AdapterControl, a successful or cancelled booking updates the item's count but
     * does not redraw the list.
     */
    public static JinqiItemView build(Context context, List<VideoList> list) {
        JinqiItemView_ instance = new JinqiItemView_(context, list);
        instance.onFinishInflate();
        return instance;
    }

    public JinqiItemView_(Context context, List<VideoList> list) {
        super(context, list);
        init_();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Each id must exist in R.layout.jinzhio with a matching view type; findViewById returns
        // null for an absent id, and bind would then fail on that field.
        jin_itemname = ((TextView) viewFinder.internalFindViewById(R.id.jin_itemname));
        jin_item_photo = ((SimpleDraweeView) viewFinder.internalFindViewById(R.id.jin_item_photo));
        jin_item_title = ((TextView) viewFinder.internalFindViewById(R.id.jin_item_title));
        jin_item_person = ((TextView) viewFinder.internalFindViewById(R.id.jin_item_person));
        jin_item_starttime = ((TextView) viewFinder.internalFindViewById(R.id.jin_item_starttime));
        jin_item_endtime = ((TextView) viewFinder.internalFindViewById(R.id.jin_item_endtime));
        jin_item_zhuangtai = ((Button) viewFinder.internalFindViewById(R.id.jin_item_zhuangtai));
        jin_xiayuan = ((ImageView) viewFinder.internalFindViewById(R.id.jin_xiayuan));
        jin_shangyuan = ((ImageView) viewFinder.internalFindViewById(R.id.jin_shangyuan));
        jinqi_divider = ((TextView) viewFinder.internalFindViewById(R.id.jinqi_divider));
    }

}
