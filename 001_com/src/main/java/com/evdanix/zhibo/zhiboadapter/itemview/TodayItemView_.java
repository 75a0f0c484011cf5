/*
 * Subclass of TodayItemView that fills its child-view fields through the androidannotations
 * OnViewChangedNotifier. Each of the three constructors registers the instance on its own
 * notifier. The matching build overload then calls onFinishInflate, which triggers onViewChanged
 * to look up the eight children of R.layout.todaylvitem by id. Callers should use build, because
 * bind depends on those fields.
 */
package com.evdanix.zhibo.zhiboadapter.itemview;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.zhibo.R;
import com.evdanix.zhibo.bean.VideoList;
import com.evdanix.zhibo.zhibo.today.TodayNavigator;

import java.util.List;

import unnamed.AdapterControl;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class TodayItemView_
        extends TodayItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second child lookup if onFinishInflate is invoked again.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Holds this view as its single registered listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TodayItemView_(Context context, List<VideoList> list, AdapterControl adapterControl) {
        super(context, list, adapterControl);
        init_();
    }

    /**
     * Without a TodayNavigator, taps in the live (1) and recorded (2) states do nothing.
     */
    public static TodayItemView build(Context context, List<VideoList> list, AdapterControl adapterControl) {
        TodayItemView_ instance = new TodayItemView_(context, list, adapterControl);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The registration method is static and targets the current notifier, so init_ swaps this
        // instance's notifier in and restores the previous one afterwards, leaving other views'
        // registrations untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type fails with ClassCastException when
        // onViewChanged assigns it.
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Calls onViewChanged on this view, the only listener, so it looks up its own
            // children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The only overload that wires a TodayNavigator, which makes the live and recording buttons
     * active.
     */
    public static TodayItemView build(Context context, List<VideoList> list, AdapterControl adapterControl, TodayNavigator todayNavigator) {
        TodayItemView_ instance = new TodayItemView_(context, list, adapterControl, todayNavigator);
        instance.onFinishInflate();
        return instance;
    }

    public TodayItemView_(Context context, List<VideoList> list, AdapterControl adapterControl, TodayNavigator todayNavigator) {
        super(context, list, adapterControl, todayNavigator);
        init_();
    }

    /**
     * Has neither an AdapterControl nor a navigator: booking updates the count without redrawing
     * the list, and taps in states 1 and 2 do nothing.
     */
    public static TodayItemView build(Context context, List<VideoList> list) {
        TodayItemView_ instance = new TodayItemView_(context, list);
        instance.onFinishInflate();
        return instance;
    }

    public TodayItemView_(Context context, List<VideoList> list) {
        super(context, list);
        init_();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Each id must exist in todaylvitem with a matching view type; an absent id leaves its
        // field null and makes bind fail.
        today_item_photo = ((ImageView) viewFinder.internalFindViewById(R.id.today_item_photo));
        kauji_item_title = ((TextView) viewFinder.internalFindViewById(R.id.kauji_item_title));
        kuaiji_item_person = ((TextView) viewFinder.internalFindViewById(R.id.kuaiji_item_person));
        kauiji_itemname = ((TextView) viewFinder.internalFindViewById(R.id.kauiji_itemname));
        kauiji_item_endtime = ((TextView) viewFinder.internalFindViewById(R.id.kauiji_item_endtime));
        kauiji_item_timeimg = ((ImageView) viewFinder.internalFindViewById(R.id.kauiji_item_timeimg));
        kauiji_item_starttime = ((TextView) viewFinder.internalFindViewById(R.id.kauiji_item_starttime));
        kuaiji_item_zhuangtai = ((Button) viewFinder.internalFindViewById(R.id.kuaiji_item_zhuangtai));
    }

}
