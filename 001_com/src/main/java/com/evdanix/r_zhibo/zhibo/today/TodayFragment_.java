/*
 * Adds view binding and click wiring to TodayFragment. onCreate registers the fragment on its
 * private notifier, and onCreateView keeps the root. onViewCreated then fires the notifier, and
 * onViewChanged looks up the list, two images and a button in that root. It forwards taps on
 * no_net_tu to NetWeb and row clicks on today_lv to onItemClik with both position and row id, and
 * then calls afterViews. onDestroyView clears the root and the four fields, and
 * TodayFragmentBuilder builds this subclass with the builder's arguments.
 */
package com.evdanix.r_zhibo.zhibo.today;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.evdanix.r_zhibo.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import se.emilsjolander.stickylistheaders.xListView.XStickHeaderListView;

/**
 * 今日直播Fragment
 */
public final class TodayFragment_
        extends TodayFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Only this fragment is registered on it, through init_, so notifying it calls this fragment's
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    public TodayFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be restored once init_
        // has registered this fragment on onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Without a root, before onCreateView or after onDestroyView, each lookup returns null.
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
        // Releases the destroyed view hierarchy; the fields are bound again on the next
        // onViewCreated.
        contentView_ = null;
        today_lv = null;
        today_noclas = null;
        no_net_tu = null;
        zhi_f_goV = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the root has been stored, so the lookups in onViewChanged succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * You should use this builder to instantiate the fragment
     */
    public static TodayFragmentBuilder builder() {
        return new TodayFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        today_lv = (XStickHeaderListView) hasViews.findViewById(R.id.today_lv);
        today_noclas = (ImageView) hasViews.findViewById(R.id.today_noclas);
        no_net_tu = (ImageView) hasViews.findViewById(R.id.no_net_tu);
        zhi_f_goV = (Button) hasViews.findViewById(R.id.zhi_f_goV);
        // Each listener is attached only when its view exists in the layout; a missing id leaves
        // the field null and no handler set.
        if (no_net_tu != null) {
            no_net_tu.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    TodayFragment_.this.NetWeb();
                }
            });
        }
        if (today_lv != null) {
            today_lv.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Unlike the row handler in JinqiFragment_, this one passes the adapter's row
                    // id along with the position.
                    TodayFragment_.this.onItemClik(position, id);
                }
            });
        }
        // Last step, so afterViews runs with all four fields assigned and both handlers attached.
        afterViews();
    }

    public static class TodayFragmentBuilder
            extends FragmentBuilder<TodayFragmentBuilder, TodayFragment> {

        @Override
        public TodayFragment build() {
            // Creates the subclass, not the base fragment, and copies in the arguments Bundle held
            // by FragmentBuilder.
            TodayFragment_ fragment_ = new TodayFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
