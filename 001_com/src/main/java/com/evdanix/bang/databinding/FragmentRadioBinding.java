/*
 * Declares the typed binding for the fragment_radio layout. It exposes six views, including a
 * RecyclerView, a SmartRefreshLayout, an AndroidX Toolbar and a LinearLayout, plus a bindable
 * RadioFragmentViewModel slot. The static inflate and bind factories pass R.layout.fragment_radio
 * to ViewDataBinding. The library's mapper then builds the concrete subclass, which implements
 * setViewModel.
 */
package com.evdanix.bang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.bang.R;
import com.evdanix.bang.ui.radio.RadioFragmentViewModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentRadioBinding extends ViewDataBinding {

    /**
     * A Fresco SimpleDraweeView, so the layout element must use that class.
     */
    @NonNull
    public final SimpleDraweeView ivSkuchange;

    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final RecyclerView mainView;

    /**
     * Typed as the AndroidX appcompat Toolbar, not the platform one, so the layout element must
     * match this class.
     */
    @NonNull
    public final Toolbar rlTltle;

    /**
     * A SmartRefreshLayout from the scwang library. It is exposed separately from mainView, which
     * has its own field.
     */
    @NonNull
    public final SmartRefreshLayout smartRefresh;

    @NonNull
    public final TextView test;

    /**
     * Filled only through the subclass's setViewModel, and null before that.
     */
    @Bindable
    protected RadioFragmentViewModel mViewModel;

    /**
     * The subclass passes the six views in this fixed order. Two of them share no type, so a wrong
     * pairing of those would fail at compile time, but each final field is set only once.
     */
    protected FragmentRadioBinding(Object _bindingComponent
            , View _root, int _localFieldCount, SimpleDraweeView ivSkuchange, LinearLayout llLoading, RecyclerView mainView, Toolbar rlTltle, SmartRefreshLayout smartRefresh, TextView test) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSkuchange = ivSkuchange;
        this.llLoading = llLoading;
        this.mainView = mainView;
        this.rlTltle = rlTltle;
        this.smartRefresh = smartRefresh;
        this.test = test;
    }

    public abstract void setViewModel(@Nullable RadioFragmentViewModel viewModel);

    @Nullable
    public RadioFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Substitutes the default component, which is null unless
        // DataBindingUtil.setDefaultComponent installed one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, which uses no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Passes a null parent and attachToRoot false, so the caller adds the returned root to its
        // container.
        return (FragmentRadioBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_radio, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // The cast relies on the mapper returning a FragmentRadioBinding subtype for
        // R.layout.fragment_radio.
        return (FragmentRadioBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_radio, root, attachToRoot, _bindingComponent);
    }

    public static FragmentRadioBinding bind(@NonNull View view) {
        // Binds an already inflated view instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRadioBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The library resolves the binding through the given component, and the result is cast to
        // this type.
        return (FragmentRadioBinding)bind(_bindingComponent, view, R.layout.fragment_radio);
    }
}
