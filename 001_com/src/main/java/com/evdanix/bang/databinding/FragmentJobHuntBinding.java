/*
 * Declares the typed binding for the fragment_job_hunt layout. It holds one FrameLayout reference
 * and a bindable BaseViewModel slot. Callers get an instance from the static inflate or bind
 * factories. All of these pass R.layout.fragment_job_hunt to ViewDataBinding, and the library's
 * mapper then builds the concrete subclass, which implements setViewModel.
 */
package com.evdanix.bang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evdanix.bang.R;
import com.evdanix.bangcore.base.BaseViewModel;

public abstract class FragmentJobHuntBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flRecruitRoot;
    /**
     * Holds the value last given to setViewModel by the subclass, and getViewModel hands it back
     * unchanged. It stays null until a view model is set.
     */
    @Bindable
    protected BaseViewModel mViewModel;

    /**
     * The subclass passes in the view it found while mapping the layout. The field is final, so
     * this FrameLayout reference is fixed for the life of the binding.
     */
    protected FragmentJobHuntBinding(Object _bindingComponent
            , View _root, int _localFieldCount, FrameLayout flRecruitRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flRecruitRoot = flRecruitRoot;
    }

    public abstract void setViewModel(@Nullable BaseViewModel viewModel);

    @Nullable
    public BaseViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentJobHuntBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent returns null unless a component was set with
        // setDefaultComponent. The parameter is @Nullable, so null is accepted here.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentJobHuntBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, which inflates without a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentJobHuntBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Inflates with a null parent and attachToRoot false. The returned root therefore has no
        // parent, and the inflater creates no parent-derived layout params for it.
        return (FragmentJobHuntBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_job_hunt, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentJobHuntBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (FragmentJobHuntBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_job_hunt, root, attachToRoot, _bindingComponent);
    }

    public static FragmentJobHuntBinding bind(@NonNull View view) {
        // Works on a view that is already inflated instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentJobHuntBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast relies on the mapper returning a FragmentJobHuntBinding subtype for this layout
        // id.
        return (FragmentJobHuntBinding)bind(_bindingComponent, view, R.layout.fragment_job_hunt);
    }
}
