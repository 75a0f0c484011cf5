/*
 * Declares the binding for the newevent layout. It exposes a DynamicPagerIndicator, a ViewPager, a
 * search view with its text, and an error layout with icon, tip and retry views, plus a
 * NewsEventActivityViewModel whose setter is abstract. The inflate and bind overloads without a
 * component use DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads.
 * Those inflate or bind R.layout.newbang_activity_newevent and cast the result to this type.
 */
package com.evdanix.bang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.bang.R;
import com.evdanix.bang.ui.newevent.NewsEventActivityViewModel;
import com.evdanix.bang.view.pagerIndicator.DynamicPagerIndicator;

public abstract class NewbangActivityNeweventBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from views the subclass pulls from the
   * inflated tree.
   */
  @NonNull
  public final DynamicPagerIndicator dynamicPagerIndicator;

  @NonNull
  public final RelativeLayout newbangSearchView;

  @NonNull
  public final TextView newbangSearchViewText;

  @NonNull
  public final ImageView svErrorIcon;

  @NonNull
  public final RelativeLayout svErrorLayout;

  @NonNull
  public final TextView svErrorRetry;

  @NonNull
  public final TextView svErrorTip;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Holds the last view model passed to the subclass's setViewModel, and is null until one is set.
   */
  @Bindable
  protected NewsEventActivityViewModel mViewModel;

  protected NewbangActivityNeweventBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DynamicPagerIndicator dynamicPagerIndicator,
      RelativeLayout newbangSearchView, TextView newbangSearchViewText, ImageView svErrorIcon,
      RelativeLayout svErrorLayout, TextView svErrorRetry, TextView svErrorTip,
      ViewPager viewPager) {
    // The superclass receives the component, root and observed-field count before any view
    // reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicPagerIndicator = dynamicPagerIndicator;
    this.newbangSearchView = newbangSearchView;
    this.newbangSearchViewText = newbangSearchViewText;
    this.svErrorIcon = svErrorIcon;
    this.svErrorLayout = svErrorLayout;
    this.svErrorRetry = svErrorRetry;
    this.svErrorTip = svErrorTip;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable NewsEventActivityViewModel viewModel);

  @Nullable
  public NewsEventActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NewbangActivityNeweventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewbangActivityNeweventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from newbang_activity_newevent and binds it with the default
   * component.
   */
  public static NewbangActivityNeweventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewbangActivityNeweventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewbangActivityNeweventBinding>inflateInternal(inflater, R.layout.newbang_activity_newevent, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewbangActivityNeweventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns the inflated root detached, with no parent
    // layout params.
    return ViewDataBinding.<NewbangActivityNeweventBinding>inflateInternal(inflater, R.layout.newbang_activity_newevent, null, false, component);
  }

  @Deprecated
  public static NewbangActivityNeweventBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NewbangActivityNeweventBinding)bind(component, view, R.layout.newbang_activity_newevent);
  }
}
