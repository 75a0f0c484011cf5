/*
 * Abstract binding for activity_register_success. It holds four final view references (a
 * ConstraintLayout, a SimpleDraweeView and two TextViews) and has no bindable variable. Every
 * static inflate and bind overload resolves the activity_register_success layout through
 * ViewDataBinding, using the default component when the caller gives none, and
 * ActivityRegisterSuccessBindingImpl supplies the views.
 */
package com.evdanix.bang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdanix.bang.R;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ActivityRegisterSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rlTltle;

  @NonNull
  public final SimpleDraweeView sdvBg;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvNext;

  /**
   * The views arrive already located by the subclass; each field is final and set only here.
   */
  protected ActivityRegisterSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rlTltle, SimpleDraweeView sdvBg,
      TextView tvAttention, TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlTltle = rlTltle;
    this.sdvBg = sdvBg;
    this.tvAttention = tvAttention;
    this.tvNext = tvNext;
  }

  @NonNull
  public static ActivityRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params; when it is true, the inflated
    // tree is also added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_register_success, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the returned root view gets no layout params from a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_register_success, null, false, component);
  }

  public static ActivityRegisterSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated activity_register_success tree, so the
    // result can be cast to this type.
    return (ActivityRegisterSuccessBinding)ViewDataBinding.bind(component, view, R.layout.activity_register_success);
  }
}
