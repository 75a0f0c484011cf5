/*
 * Adds view binding to JinqiFragment around the fragment lifecycle. onCreate registers the
 * fragment on its own notifier, and onCreateView stores the root. onViewCreated fires the
 * notifier, so onViewChanged can find jin_frg_tu, jin_frg_tu_net and explistview in that root.
 * Taps on a list row are forwarded to onItemClik as the row position, and afterViews runs once the
 * fields are set. onDestroyView clears the root and the three fields, and JinqiFragmentBuilder
 * produces this subclass with the builder's arguments.
 */
package com.evdanix.r_zhibo.zhibo.jinqi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;

import com.evdanix.r_zhibo.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class JinqiFragment_
        extends JinqiFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public JinqiFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so init_ registers the fragment on
        // onViewChangedNotifier_, then puts the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // No root exists before onCreateView or after onDestroyView, so lookups return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and the bound views avoids holding the destroyed hierarchy;
        // onViewCreated rebinds them.
        contentView_ = null;
        jin_frg_tu = null;
        jin_frg_tu_net = null;
        explistview = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root was stored in onCreateView, so the onViewChanged call made here can resolve the
        // ids.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * You should use this builder to instantiate the fragment
     */
    public static JinqiFragmentBuilder builder() {
        return new JinqiFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        jin_frg_tu = (ImageView) hasViews.findViewById(R.id.jin_frg_tu);
        jin_frg_tu_net = (ImageView) hasViews.findViewById(R.id.jin_frg_tu_net);
        explistview = (StickyListHeadersListView) hasViews.findViewById(R.id.explistview);
        if (explistview != null) {
            // Only the position reaches onItemClik; the parent, row view and row id are ignored.
            explistview.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    JinqiFragment_.this.onItemClik(position);
                }
            });
        }
        // Called after the fields and the item listener are in place, so afterViews can rely on
        // them.
        afterViews();
    }

    public static class JinqiFragmentBuilder
            extends FragmentBuilder<JinqiFragmentBuilder, JinqiFragment> {

        @Override
        public JinqiFragment build() {
            // Returns the subclass so the binding lifecycle above runs, with the builder's
            // arguments set on it.
            JinqiFragment_ fragment_ = new JinqiFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
