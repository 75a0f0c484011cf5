/*
 * Binds JinqiFragment's views through the androidannotations view-change notifier. onCreate
 * registers this instance on its own notifier, and onCreateView keeps the inflated root.
 * onViewCreated then fires the notifier, so onViewChanged finds the three views by id and calls
 * setupListeners. onDestroyView clears the root and the view fields, so later presenter callbacks
 * find null and return early.
 */
package com.evdanix.zhibo.zhibo.jinqi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdanix.zhibo.R;

import se.emilsjolander.stickylistheaders.xListView.XStickHeaderListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class JinqiFragment_
    extends JinqiFragment
    implements HasViews, OnViewChangedListener {

    private View view;
    /**
     * One notifier per fragment instance, so registrations from different fragments stay separate.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static JinqiFragment_.Builder builder() {
        return new JinqiFragment_.Builder();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        View view = this.view;
        // Returns null instead of throwing while no root view is held, that is before onCreateView
        // or after onDestroyView.
        return (view == null)?null:((T) view.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped only around init_ and super.onCreate so that
        // registerOnViewChangedListener lands on this instance's notifier; the previous one is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fields are cleared after the base call, so any callback that null-checks them stops
        // touching views that are gone.
        view = null;
        noDataView = null;
        badInternetView = null;
        listView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        noDataView = ((ImageView) hasViews.internalFindViewById(R.id.jin_frg_tu));
        badInternetView = ((ImageView) hasViews.internalFindViewById(R.id.jin_frg_tu_net));
        // setupListeners uses listView without a check, so R.id.explistview must exist in
        // fragment_jinqi.
        listView = ((XStickHeaderListView) hasViews.internalFindViewById(R.id.explistview));
        {
            setupListeners();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after the base onViewCreated, when the root held by onCreateView is in place, so
        // every lookup can succeed.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static class Builder
        extends FragmentBuilder<JinqiFragment_.Builder, JinqiFragment> {


        @Override
        public JinqiFragment build() {
            // The returned object is the binding subclass typed as JinqiFragment, carrying the
            // arguments gathered by the builder.
            JinqiFragment_ fragment_ = new JinqiFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
