/*
 * Adds view binding and click wiring to ZhiboFragment, driven by the fragment lifecycle. onCreate
 * registers this fragment on its own OnViewChangedNotifier, and onCreateView keeps the inflated
 * root in contentView_. onViewCreated then fires the notifier, which calls onViewChanged; that
 * method looks up each view through findViewById against that root, attaches three click handlers,
 * and finally runs afterViews. onDestroyView drops the root and every bound view, so the fields
 * are non-null only between onViewCreated and onDestroyView. ZhiboFragmentBuilder creates
 * instances of this subclass carrying the builder's arguments.
 */
package com.evdanix.r_zhibo.zhibo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.r_zhibo.R;
import com.evdanix.r_zhibo.view.CustomViewpager;
import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Zhibo界面
 */
public final class ZhiboFragment_ extends ZhiboFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Belongs to this fragment alone; the registration in init_ puts this fragment on it, so
     * notifyViewChanged in onViewCreated calls back into onViewChanged here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned by the superclass onCreateView; findViewById searches only inside it.
     */
    private View contentView_;

    public ZhiboFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this fragment's notifier the current one and returns the old one,
        // so the registration done in init_ lands on onViewChangedNotifier_; the old notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup yields
        // null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be stored before onViewCreated fires the notifier, because the lookups in
        // onViewChanged go through this root.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and each bound view keeps no reference to the destroyed hierarchy; the
        // next onViewCreated binds them all again.
        contentView_ = null;
        kuaiji_bt_today = null;
        kuaiji_bt_jinqi = null;
        kuaiji_vp = null;
        hengxian1 = null;
        hengxian2 = null;
        kuai_news_img_sdv = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentView_ is set by now, so the onViewChanged call triggered here finds the inflated
        // views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * You should use this builder to instantiate the fragment
     */
    public static ZhiboFragmentBuilder builder() {
        return new ZhiboFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the id is not in the layout; the null checks below then skip
        // attaching that view's listener.
        kuaiji_bt_today = (TextView) hasViews.findViewById(R.id.kuaiji_bt_today);
        kuaiji_bt_jinqi = (TextView) hasViews.findViewById(R.id.kuaiji_bt_jinqi);
        kuaiji_vp = (CustomViewpager) hasViews.findViewById(R.id.kuaiji_vp);
        hengxian1 = hasViews.findViewById(R.id.hengxian1);
        hengxian2 = hasViews.findViewById(R.id.hengxian2);
        kuai_news_img_sdv = (SimpleDraweeView) hasViews.findViewById(R.id.kuai_news_img_sdv);
        if (kuaiji_bt_today != null) {
            kuaiji_bt_today.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    ZhiboFragment_.this.todayOnClick();
                }
            });
        }
        if (kuaiji_bt_jinqi != null) {
            kuaiji_bt_jinqi.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    ZhiboFragment_.this.jinqiOnclick();
                }
            });
        }
        if (kuai_news_img_sdv != null) {
            kuai_news_img_sdv.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    ZhiboFragment_.this.netGoActivity();
                }
            });
        }
        // Runs last, so afterViews sees every view field assigned and the click handlers already
        // attached.
        afterViews();
    }

    public static class ZhiboFragmentBuilder extends FragmentBuilder<ZhiboFragmentBuilder, ZhiboFragment> {

        @Override
        public ZhiboFragment build() {
            // Instantiates the subclass so the lifecycle hooks above run, and hands over the
            // arguments Bundle collected by FragmentBuilder.
            ZhiboFragment_ fragment_ = new ZhiboFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
