/*
 * Abstract binding for the no-image post item layout. It exposes no view fields, only the
 * PostNoImgItemViewModel it was last given. Inflation and binding go through static helpers that
 * fill in DataBindingUtil's default component and then this layout's resource id, producing the
 * concrete subclass.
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
import com.evdanix.bang.itemViewModel.PostNoImgItemViewModel;

/**
 * Generated-style binding of newbang_item_post_noimg.xml.
 */
public abstract class NewbangItemPostNoimgBinding extends ViewDataBinding {
  /**
   * Set by the subclass's setItemviewModel; may be null.
   */
  @Bindable
  protected PostNoImgItemViewModel mItemviewModel;

  /**
   * No view references are passed, because the layout maps no views beyond its root.
   */
  protected NewbangItemPostNoimgBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model, flag it dirty and request a rebind.
   */
  public abstract void setItemviewModel(@Nullable PostNoImgItemViewModel itemviewModel);

  @Nullable
  public PostNoImgItemViewModel getItemviewModel() {
    return mItemviewModel;
  }

  @NonNull
  public static NewbangItemPostNoimgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; the default component is
    // supplied here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewbangItemPostNoimgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static NewbangItemPostNoimgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewbangItemPostNoimgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewbangItemPostNoimgBinding>inflateInternal(inflater, R.layout.newbang_item_post_noimg, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewbangItemPostNoimgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always inflates detached, with no parent.
    return ViewDataBinding.<NewbangItemPostNoimgBinding>inflateInternal(inflater, R.layout.newbang_item_post_noimg, null, false, component);
  }

  @Deprecated
  public static NewbangItemPostNoimgBinding bind(@NonNull View view, @Nullable Object component) {
    // Used to wrap a view that was already inflated from this layout.
    return (NewbangItemPostNoimgBinding)bind(component, view, R.layout.newbang_item_post_noimg);
  }
}
