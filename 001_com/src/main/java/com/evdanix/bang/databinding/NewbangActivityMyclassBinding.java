/*
 * Declares the binding for the myclass layout. It exposes a FrameLayout content container and the
 * root LinearLayout, and holds a BaseViewModel reference that the subclass sets. The inflate and
 * bind overloads without a component substitute DataBindingUtil.getDefaultComponent() and delegate
 * to the deprecated overloads, which inflate or bind R.layout.newbang_activity_myclass.
 */
package com.evdanix.bang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdanix.bang.R;
import com.evdanix.bangcore.base.BaseViewModel;

public abstract class NewbangActivityMyclassBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  /**
   * rlTltle is the layout's root view itself, because the subclass passes bindings[0] for it.
   */
  @NonNull
  public final LinearLayout rlTltle;

  /**
   * Typed as the base view model, so any BaseViewModel subclass can be stored here.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  protected NewbangActivityMyclassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContent, LinearLayout rlTltle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.rlTltle = rlTltle;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NewbangActivityMyclassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewbangActivityMyclassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static NewbangActivityMyclassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewbangActivityMyclassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewbangActivityMyclassBinding>inflateInternal(inflater, R.layout.newbang_activity_myclass, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewbangActivityMyclassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root carries no
    // parent-derived layout params.
    return ViewDataBinding.<NewbangActivityMyclassBinding>inflateInternal(inflater, R.layout.newbang_activity_myclass, null, false, component);
  }

  @Deprecated
  public static NewbangActivityMyclassBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NewbangActivityMyclassBinding)bind(component, view, R.layout.newbang_activity_myclass);
  }
}
