/*
 * Binds TodayFragment's views and click handlers through the androidannotations view-change
 * notifier. onCreate registers this instance on its own notifier, and onCreateView keeps the
 * inflated root. onViewCreated fires the notifier, so onViewChanged finds the list and both images
 * by id, attaches the retry and item-click listeners, and calls setupListeners. onDestroyView
 * clears the root and the view fields, so later presenter callbacks find null and return early.
 * Builder creates the fragment carrying the arguments it collected.
 */
package com.evdanix.zhibo.zhibo.today;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import com.evdanix.zhibo.R;

import se.emilsjolander.stickylistheaders.xListView.XStickHeaderListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class TodayFragment_
    extends TodayFragment
    implements HasViews, OnViewChangedListener {

    private View view;
    /**
     * One notifier per fragment instance, so each fragment's registration stays separate.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static TodayFragment_.Builder builder() {
        return new TodayFragment_.Builder();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        View view = this.view;
        // Returns null instead of throwing while no root view is held.
        return (view == null)?null:((T) view.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped only around init_ and super.onCreate so the listener
        // registers on this instance's notifier, then the previous one is restored.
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
        // Cleared after the base call, so null checks in the fragment's callbacks stop view access
        // once the view is gone.
        view = null;
        listView = null;
        noDataView = null;
        badInternetView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((XStickHeaderListView) hasViews.internalFindViewById(R.id.today_lv));
        noDataView = ((ImageView) hasViews.internalFindViewById(R.id.today_noclas));
        badInternetView = ((ImageView) hasViews.internalFindViewById(R.id.no_net_tu));
        Button view_zhi_f_goV = (Button) hasViews.internalFindViewById(R.id.zhi_f_goV);
        // Tapping the no-network image triggers onRetryClick; the listener is attached only when
        // the image exists in the layout.
        if (badInternetView!=null) {
            badInternetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TodayFragment_.this.onRetryClick(view);
                }

            }
            );
        }
        if (listView!=null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
                    // i is the raw list position, passed unchanged; handleItemClick applies the
                    // offset of one and the debounce.
                    TodayFragment_.this.handleItemClick(i);
                }

            }
            );
        }
        {
            // Runs after the click listeners are set, and needs listView non-null because it uses
            // it unchecked.
            setupListeners();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after the base onViewCreated, once the root held by onCreateView is in place.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static class Builder
        extends FragmentBuilder<TodayFragment_.Builder, TodayFragment> {


        @Override
        public TodayFragment build() {
            // The returned object is the binding subclass typed as TodayFragment, carrying the
            // builder's arguments.
            TodayFragment_ fragment_ = new TodayFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
