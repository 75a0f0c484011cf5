/*
 * Binding base for the activity_videolist layout. It holds the refresh layout, the error-retry
 * view and the centre title as public final fields, plus a bindable VideoListActivityViewModel.
 * The subclass passes the views in through the constructor and implements setViewModel. The static
 * inflate and bind methods load or attach the layout, the short forms passing DataBindingUtil's
 * default component.
 */
package com.evdanix.bang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdanix.bang.R;
import com.evdanix.bang.ui.learn.VideoListActivityViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generated-style binding of activity_videolist.xml.
 */
public abstract class ActivityVideolistBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final View svErrorRetry;

  @NonNull
  public final TextView tvCenterTitle;

  /**
   * Read by the subclass when the bindings run; null until setViewModel is called, and
   * getViewModel returns it as is.
   */
  @Bindable
  protected VideoListActivityViewModel mViewModel;

  protected ActivityVideolistBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout smartRefresh, View svErrorRetry, TextView tvCenterTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smartRefresh = smartRefresh;
    this.svErrorRetry = svErrorRetry;
    this.tvCenterTitle = tvCenterTitle;
  }

  /**
   * The subclass stores the model and marks the binding dirty, so the refresh and list bindings
   * rerun with it.
   */
  public abstract void setViewModel(@Nullable VideoListActivityViewModel viewModel);

  @Nullable
  public VideoListActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVideolistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideolistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityVideolistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideolistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_videolist, adding it to root only when attachToRoot is true, and
    // returns the binding made for it.
    return ViewDataBinding.<ActivityVideolistBinding>inflateInternal(inflater, R.layout.activity_videolist, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVideolistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideolistBinding>inflateInternal(inflater, R.layout.activity_videolist, null, false, component);
  }

  @Deprecated
  public static ActivityVideolistBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for a view already inflated from this layout and casts it to this type.
    return (ActivityVideolistBinding)bind(component, view, R.layout.activity_videolist);
  }
}
