/*
 * Abstract binding for the activity_hotrecommendation layout. It holds three views from the
 * inflated tree (a loading LinearLayout, a SmartRefreshLayout and a RecyclerView) and the bindable
 * view model that ActivityHotrecommendationBindingImpl reads when it binds. Every static inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same
 * layout id. Where the caller gives no binding component, the overload fills in the default one,
 * so callers get a concrete binding without naming the subclass.
 */
package com.evdanix.bang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.bang.R;
import com.evdanix.bang.ui.radio.HotRecommendationActivityViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHotrecommendationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContent;

  @Bindable
  protected HotRecommendationActivityViewModel mViewModel;

  /**
   * The subclass has already located the views before this runs. _localFieldCount is the number of
   * observable slots the subclass may register listeners in.
   */
  protected ActivityHotrecommendationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llLoading, SmartRefreshLayout refreshLayout, RecyclerView rvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLoading = llLoading;
    this.refreshLayout = refreshLayout;
    this.rvContent = rvContent;
  }

  /**
   * The subclass implements this; in the shown implementation it also marks the binding dirty and
   * requests a rebind.
   */
  public abstract void setViewModel(@Nullable HotRecommendationActivityViewModel viewModel);

  @Nullable
  public HotRecommendationActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHotrecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHotrecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHotrecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params; when it is true, the inflated
    // tree is also added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_hotrecommendation, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityHotrecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the returned root view gets no layout params from a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_hotrecommendation, null, false, component);
  }

  public static ActivityHotrecommendationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHotrecommendationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated activity_hotrecommendation tree, so the
    // result can be cast to this type.
    return (ActivityHotrecommendationBinding)ViewDataBinding.bind(component, view, R.layout.activity_hotrecommendation);
  }
}
