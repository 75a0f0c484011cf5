/*
 * Declares the typed holder for the hot-recommendation list row: the ivCover and tvName views and
 * the bound HotRecommendationActivityItemViewModel. Its static inflate and bind factories all end
 * in ViewDataBinding.inflateInternal or bind with the item_hotrecommendation layout id. What
 * setViewModel does is left to the concrete class.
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
import com.evdanix.bang.ui.radio.itemViewModel.HotRecommendationActivityItemViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemHotrecommendationBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView ivCover;

  @NonNull
  public final TextView tvName;

  /**
   * Set by the subclass in setViewModel and returned by getViewModel; it is null until then.
   */
  @Bindable
  protected HotRecommendationActivityItemViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass tracks. The views are
   * those mapped from the layout.
   */
  protected ItemHotrecommendationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView ivCover, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvName = tvName;
  }

  public abstract void setViewModel(@Nullable HotRecommendationActivityItemViewModel viewModel);

  @Nullable
  public HotRecommendationActivityItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHotrecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, using the default DataBindingComponent, so the
    // caller places the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHotrecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHotrecommendationBinding>inflateInternal(inflater, R.layout.item_hotrecommendation, null, false, component);
  }

  @NonNull
  public static ItemHotrecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same default component, but attachToRoot decides whether the row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHotrecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHotrecommendationBinding>inflateInternal(inflater, R.layout.item_hotrecommendation, root, attachToRoot, component);
  }

  public static ItemHotrecommendationBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHotrecommendationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_hotrecommendation.
    return (ItemHotrecommendationBinding)bind(component, view, R.layout.item_hotrecommendation);
  }
}
