/*
 * Provides the ways to obtain a binding for the web view screen layout, which exposes no named
 * views. The inflate overloads build the tree from R.layout.newbang_activity_webview, and the bind
 * overloads wrap an already inflated view. Each form without a component delegates with
 * DataBindingUtil's default component. The screen's model is stored in mViewModel by the concrete
 * subclass and read back through getViewModel.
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
import com.evdanix.bang.R;
import com.evdanix.bangcore.base.BaseViewModel;

/**
 * Generated-style binding of newbang_activity_webview.xml.
 */
public abstract class NewbangActivityWebviewBinding extends ViewDataBinding {
  /**
   * Null until the subclass's setViewModel stores a model.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * Passes only the root and the local field count upward, because this layout exposes no other
   * views.
   */
  protected NewbangActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NewbangActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewbangActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static NewbangActivityWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewbangActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewbangActivityWebviewBinding>inflateInternal(inflater, R.layout.newbang_activity_webview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewbangActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NewbangActivityWebviewBinding>inflateInternal(inflater, R.layout.newbang_activity_webview, null, false, component);
  }

  @Deprecated
  public static NewbangActivityWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from newbang_activity_webview; the binding class is chosen by
    // that layout id.
    return (NewbangActivityWebviewBinding)bind(component, view, R.layout.newbang_activity_webview);
  }
}
