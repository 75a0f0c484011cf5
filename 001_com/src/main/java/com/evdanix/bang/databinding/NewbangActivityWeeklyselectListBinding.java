/*
 * Gives the weekly selection list screen typed access to its refresh container, error retry view
 * and recycler. The inflate overloads build the tree from
 * R.layout.newbang_activity_weeklyselect_list, and the bind overloads wrap an existing view; the
 * forms without a component pass DataBindingUtil's default component to the deprecated ones. The
 * concrete subclass stores the WeeklySelectionListViewModel in mViewModel, where its refresh and
 * load-more commands are read during binding.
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
import com.evdanix.bang.ui.weeklyselection.WeeklySelectionListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generated-style binding of newbang_activity_weeklyselect_list.xml.
 */
public abstract class NewbangActivityWeeklyselectListBinding extends ViewDataBinding {
  /**
   * Receives the refresh and load-more commands from the subclass's binding pass.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Typed only as View, so a caller needing a specific widget type must cast it.
   */
  @NonNull
  public final View svErrorRetry;

  @NonNull
  public final RecyclerView weeklyselectRecycler;

  /**
   * Null until setViewModel is called; a null model leaves the refresh commands unset on the next
   * pass.
   */
  @Bindable
  protected WeeklySelectionListViewModel mViewModel;

  /**
   * The parameter order here, refresh container then retry view then recycler, is the order the
   * subclass must follow when passing its slots.
   */
  protected NewbangActivityWeeklyselectListBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout smartRefresh, View svErrorRetry, RecyclerView weeklyselectRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smartRefresh = smartRefresh;
    this.svErrorRetry = svErrorRetry;
    this.weeklyselectRecycler = weeklyselectRecycler;
  }

  public abstract void setViewModel(@Nullable WeeklySelectionListViewModel viewModel);

  @Nullable
  public WeeklySelectionListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NewbangActivityWeeklyselectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses no parent and does not attach, so the caller adds the root to a container.
   */
  @NonNull
  public static NewbangActivityWeeklyselectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static NewbangActivityWeeklyselectListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewbangActivityWeeklyselectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewbangActivityWeeklyselectListBinding>inflateInternal(inflater, R.layout.newbang_activity_weeklyselect_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewbangActivityWeeklyselectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NewbangActivityWeeklyselectListBinding>inflateInternal(inflater, R.layout.newbang_activity_weeklyselect_list, null, false, component);
  }

  @Deprecated
  public static NewbangActivityWeeklyselectListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from newbang_activity_weeklyselect_list, because the
    // binding class is chosen by that layout id.
    return (NewbangActivityWeeklyselectListBinding)bind(component, view, R.layout.newbang_activity_weeklyselect_list);
  }
}
