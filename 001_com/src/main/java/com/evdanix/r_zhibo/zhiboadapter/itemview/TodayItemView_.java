/*
 * Binds TodayItemView's annotated fields to ids in the inflated row layout. The constructor
 * registers this view on its own notifier, and build calls onFinishInflate once. That makes the
 * notifier call onViewChanged, which assigns all eight fields before the row is handed out for
 * bindData.
 */
package com.evdanix.r_zhibo.zhiboadapter.itemview;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.r_zhibo.R;
import com.evdanix.r_zhibo.bean.VedioList;

import java.util.List;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TodayItemView_ extends TodayItemView implements HasViews, OnViewChangedListener {

    /**
     * Ensures the notifier fires a single time even if onFinishInflate runs again later.
     */
    private boolean notified = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public TodayItemView_(Context context, List<VedioList> list, TodayItemView.TodayItemListener listener, com.evdanix.r_zhibo.zhibo.today.TodayAdapter.ClickCallback todayFragment) {
        super(context, list, listener, todayFragment);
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
        // The current notifier is swapped out only for the registration, so this view ends up on
        // viewChangedNotifier and the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static TodayItemView build(Context context, List<VedioList> list, TodayItemView.TodayItemListener listener, com.evdanix.r_zhibo.zhibo.today.TodayAdapter.ClickCallback clickCallback) {
        TodayItemView_ todaylvitem_ = new TodayItemView_(context, list, listener, clickCallback);
        // The constructor's inflate call does not run this view's onFinishInflate, so build calls
        // it to perform the lookups.
        todaylvitem_.onFinishInflate();
        return todaylvitem_;
    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids differ from field names; for example title comes from kauji_item_title and timeImage
        // from kauiji_item_timeimg. A missing id leaves the field null.
        photo = (ImageView) hasViews.findViewById(R.id.today_item_photo);
        title = (TextView) hasViews.findViewById(R.id.kauji_item_title);
        peopleNum = (TextView) hasViews.findViewById(R.id.kuaiji_item_person);
        teacherName = (TextView) hasViews.findViewById(R.id.kauiji_itemname);
        endTime = (TextView) hasViews.findViewById(R.id.kauiji_item_endtime);
        timeImage = (ImageView) hasViews.findViewById(R.id.kauiji_item_timeimg);
        startTime = (TextView) hasViews.findViewById(R.id.kauiji_item_starttime);
        stateButton = (Button) hasViews.findViewById(R.id.kuaiji_item_zhuangtai);
    }
}
