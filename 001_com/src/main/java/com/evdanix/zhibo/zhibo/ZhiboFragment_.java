/*
 * Generated subclass that binds ZhiboFragment's views through an AndroidAnnotations notifier.
 * onCreate registers this fragment with its own notifier, and onCreateView keeps the root view.
 * onViewCreated then fires the notifier, and onViewChanged finds six views, wires their clicks and
 * calls onViewsReady. onDestroyView clears the references that onViewChanged set.
 */
package com.evdanix.zhibo.zhibo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.zhibo.R;
import com.evdanix.r_zhibo.view.CustomViewpager;
import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class ZhiboFragment_ extends ZhiboFragment implements HasViews, OnViewChangedListener {
    private View rootView2;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Registers with whichever notifier is current, which onCreate has just set to
     * viewChangedNotifier.
     */
    private void init_(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Builder-made instances are ZhiboFragment_ as well, so their views are bound the same way.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups then return null instead of
        // throwing.
        View dataView = this.rootView2;
        if (dataView == null) {
            return null;
        }
        return dataView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored afterwards, so later registrations elsewhere do not
        // land on this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's rootView is private, so the subclass keeps its own reference for
        // internalFindViewById.
        this.rootView2 = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView2;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so that callbacks arriving later see null instead of views from the
        // destroyed layout.
        this.rootView2 = null;
        this.todayBtn = null;
        this.jinqiBtn = null;
        this.viewPager = null;
        this.todayLine = null;
        this.jinqiLine = null;
        this.newsImg = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so onViewsReady and its new pager adapter also run again
        // when the view is recreated.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews container) {
        this.todayBtn = (TextView) container.internalFindViewById(R.id.kuaiji_bt_today);
        this.jinqiBtn = (TextView) container.internalFindViewById(R.id.kuaiji_bt_jinqi);
        this.viewPager = (CustomViewpager) container.internalFindViewById(R.id.kuaiji_vp);
        this.todayLine = (View) container.internalFindViewById(R.id.hengxian1);
        this.jinqiLine = (View) container.internalFindViewById(R.id.hengxian2);
        this.newsImg = (SimpleDraweeView) container.internalFindViewById(R.id.kuai_news_img_sdv);
        // A listener is attached only when the view exists in the layout.
        if (this.todayBtn != null) {
            this.todayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ZhiboFragment_.this.onTodayClicked(view);
                }
            });
        }
        if (this.jinqiBtn != null) {
            this.jinqiBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ZhiboFragment_.this.onJinqiClicked(view);
                }
            });
        }
        if (this.newsImg != null) {
            this.newsImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ZhiboFragment_.this.onNewsImgClicked(view);
                }
            });
        }
        // Runs last because init uses viewPager and the presenter may touch the tab views.
        onViewsReady();
    }

    /**
     * Copies the arguments collected by the builder into a new ZhiboFragment_.
     */
    public static class Builder extends FragmentBuilder<Builder, ZhiboFragment> {
        @Override
        public ZhiboFragment build() {
            ZhiboFragment_ fragment = new ZhiboFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
