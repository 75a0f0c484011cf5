/*
 * Gives typed access to the six named views of the newbang_view_weeklyselectio_detail_list layout:
 * a frame, a nested scroll container, a tab strip, a text view, a plain view and a list. It also
 * holds an optional WeeklySelectionDetailViewModel. An instance comes either from inflating the
 * layout through a static inflate method or from bind on an already inflated root. The overloads
 * without a component forward the default DataBindingComponent to the deprecated ones that take it
 * as Object. The view references are final and filled once by the protected constructor.
 * Subclasses implement setViewModel, and getViewModel reads the protected field they write.
 */
package com.evdanix.bang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.bang.R;
import com.evdanix.bang.ui.weeklyselection.WeeklySelectionDetailViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class NewbangViewWeeklyselectioDetailListBinding extends ViewDataBinding {
    /**
     * The fields are exposed as-is so callers can reach views such as weeklyselectDetailRecycler
     * directly, without a lookup by id.
     */
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final View view2;
    @NonNull
    public final RecyclerView weeklyselectDetailRecycler;
    /**
     * Null until a subclass's setViewModel stores a model.
     */
    @Bindable
    protected WeeklySelectionDetailViewModel mViewModel;

    /**
     * The six views arrive in the order the subclass passes them, and each is assigned once and
     * never replaced.
     */
    protected NewbangViewWeeklyselectioDetailListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout frameLayout, NestedScrollView nestedScrollView, TabLayout tabLayout, TextView textView7
            , View view2, RecyclerView weeklyselectDetailRecycler
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.nestedScrollView = nestedScrollView;
        this.tabLayout = tabLayout;
        this.textView7 = textView7;
        this.view2 = view2;
        this.weeklyselectDetailRecycler = weeklyselectDetailRecycler;
    }

    /**
     * Abstract so the concrete binding controls what storing a model triggers.
     */
    public abstract void setViewModel(@Nullable WeeklySelectionDetailViewModel viewModel);

    @Nullable
    public WeeklySelectionDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; with false, root only supplies
     * layout parameters and may be null.
     */
    @NonNull
    public static NewbangViewWeeklyselectioDetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     */
    @Deprecated
    @NonNull
    public static NewbangViewWeeklyselectioDetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NewbangViewWeeklyselectioDetailListBinding>inflateInternal(inflater, R.layout.newbang_view_weeklyselectio_detail_list, root, attachToRoot, component);
    }

    /**
     * Passes no parent, so the root's layout parameters are not resolved against a container.
     */
    @NonNull
    public static NewbangViewWeeklyselectioDetailListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     */
    @Deprecated
    @NonNull
    public static NewbangViewWeeklyselectioDetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NewbangViewWeeklyselectioDetailListBinding>inflateInternal(inflater, R.layout.newbang_view_weeklyselectio_detail_list, null, false, component);
    }

    /**
     * The view must be the root of this layout, because the result is cast to this binding type.
     */
    public static NewbangViewWeeklyselectioDetailListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     */
    @Deprecated
    public static NewbangViewWeeklyselectioDetailListBinding bind(@NonNull View view, @Nullable Object component) {
        return (NewbangViewWeeklyselectioDetailListBinding)bind(component, view, R.layout.newbang_view_weeklyselectio_detail_list);
    }
}
