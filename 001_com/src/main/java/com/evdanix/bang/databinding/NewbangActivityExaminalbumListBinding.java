/*
 * Declares the list layout's binding. It exposes the RecyclerView and SmartRefreshLayout from the
 * inflated tree and holds an ExaminalbumListViewModel, whose setter the concrete subclass
 * supplies. The inflate and bind overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(). They then call the deprecated overloads, which use
 * inflateInternal or bind with R.layout.newbang_activity_examinalbum_list.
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
import com.evdanix.bang.ui.examinalbum.ExaminalbumListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class NewbangActivityExaminalbumListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView examinalbumlistRecycler;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Set only through the subclass's setViewModel. getViewModel returns whatever was last set,
   * which may be null.
   */
  @Bindable
  protected ExaminalbumListViewModel mViewModel;

  protected NewbangActivityExaminalbumListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView examinalbumlistRecycler, SmartRefreshLayout smartRefresh) {
    // _localFieldCount is how many observable fields the subclass watches; the list implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.examinalbumlistRecycler = examinalbumlistRecycler;
    this.smartRefresh = smartRefresh;
  }

  public abstract void setViewModel(@Nullable ExaminalbumListViewModel viewModel);

  @Nullable
  public ExaminalbumListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NewbangActivityExaminalbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewbangActivityExaminalbumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static NewbangActivityExaminalbumListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewbangActivityExaminalbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false and root is non-null, root only supplies layout params, and the
    // returned binding's root is the inflated view itself.
    return ViewDataBinding.<NewbangActivityExaminalbumListBinding>inflateInternal(inflater, R.layout.newbang_activity_examinalbum_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewbangActivityExaminalbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewbangActivityExaminalbumListBinding>inflateInternal(inflater, R.layout.newbang_activity_examinalbum_list, null, false, component);
  }

  @Deprecated
  public static NewbangActivityExaminalbumListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a newbang_activity_examinalbum_list inflation, because the cast
    // relies on bind producing this binding type for that layout id.
    return (NewbangActivityExaminalbumListBinding)bind(component, view, R.layout.newbang_activity_examinalbum_list);
  }
}
