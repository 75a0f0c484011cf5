/*
 * Abstract binding for the news-event view-pager fragment layout. It holds the refresh layout and
 * its RecyclerView, keeps the current NewsEventFragmentViewModel, and offers static inflate and
 * bind entry points that all resolve to the same layout resource. The shorter overloads fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads that take a
 * component.
 */
package com.evdanix.bang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evdanix.bang.R;
import com.evdanix.bang.ui.newevent.NewsEventFragmentViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generated-style binding of newbang_fragment_newevent_viewpager.xml.
 */
public abstract class NewbangFragmentNeweventViewpagerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView newseventRecycler;

  /**
   * Both view fields are set once in the constructor from views the subclass pulls out of the
   * inflated tree.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Written only by the subclass's setViewModel; getViewModel reads it without locking and may
   * return null.
   */
  @Bindable
  protected NewsEventFragmentViewModel mViewModel;

  /**
   * The subclass passes the views it mapped; _localFieldCount is the number of observables it
   * watches.
   */
  protected NewbangFragmentNeweventViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView newseventRecycler, SmartRefreshLayout smartRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newseventRecycler = newseventRecycler;
    this.smartRefresh = smartRefresh;
  }

  /**
   * Implementations store the model, flag it dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable NewsEventFragmentViewModel viewModel);

  @Nullable
  public NewsEventFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NewbangFragmentNeweventViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the new root is not attached to anything.
   */
  @NonNull
  public static NewbangFragmentNeweventViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static NewbangFragmentNeweventViewpagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewbangFragmentNeweventViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewbangFragmentNeweventViewpagerBinding>inflateInternal(inflater, R.layout.newbang_fragment_newevent_viewpager, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewbangFragmentNeweventViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NewbangFragmentNeweventViewpagerBinding>inflateInternal(inflater, R.layout.newbang_fragment_newevent_viewpager, null, false, component);
  }

  @Deprecated
  public static NewbangFragmentNeweventViewpagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the view against this layout's resource id and casts the result to this type.
    return (NewbangFragmentNeweventViewpagerBinding)bind(component, view, R.layout.newbang_fragment_newevent_viewpager);
  }
}
