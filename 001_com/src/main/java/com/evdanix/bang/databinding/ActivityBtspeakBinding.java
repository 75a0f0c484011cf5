/*
 * Binds the activity_btspeak layout. It exposes a FrameLayout as btsContent and a ConstraintLayout
 * as btsView, and holds a BaseViewModel as its only variable. Every static inflate and bind
 * overload goes through ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_btspeak. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). A subclass supplies setViewModel.
 */
package com.evdanix.bang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdanix.bang.R;
import com.evdanix.bangcore.base.BaseViewModel;

public abstract class ActivityBtspeakBinding extends ViewDataBinding {
  /**
   * Stays null until setViewModel stores a model, and getViewModel returns it as is.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  @NonNull
  public final FrameLayout btsContent;

  @NonNull
  public final ConstraintLayout btsView;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; ActivityBtspeakBindingImpl passes 0.
   */
  protected ActivityBtspeakBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btsContent, ConstraintLayout btsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btsContent = btsContent;
    this.btsView = btsView;
  }

  /**
   * The subclass in this package only stores the reference.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBtspeakBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must place the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityBtspeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the new views are added to root.
    return ViewDataBinding.<ActivityBtspeakBinding>inflateInternal(inflater, R.layout.activity_btspeak, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBtspeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityBtspeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityBtspeakBinding>inflateInternal(inflater, R.layout.activity_btspeak, null, false, component);
  }

  /**
   * Wraps a tree already inflated from activity_btspeak instead of inflating again.
   */
  public static ActivityBtspeakBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityBtspeakBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view came from activity_btspeak.
    return (ActivityBtspeakBinding)ViewDataBinding.bind(component, view, R.layout.activity_btspeak);
  }
}
