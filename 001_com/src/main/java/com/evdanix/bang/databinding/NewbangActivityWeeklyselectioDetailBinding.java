/*
 * Gives the weekly selection detail screen typed access to eighteen views of
 * R.layout.newbang_activity_weeklyselectio_detail: header images, text fields, loading, empty and
 * error views, a nested scroll view, a refresh container and a recycler. The inflate overloads
 * build the tree and the bind overloads wrap an existing view; each form without a component
 * forwards DataBindingUtil's default component. A concrete subclass implements setViewModel and
 * stores the WeeklySelectionDetailViewModel in mViewModel, which getViewModel returns.
 */
package com.evdanix.bang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evdanix.bang.R;
import com.evdanix.bang.ui.weeklyselection.WeeklySelectionDetailViewModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generated-style binding of newbang_activity_weeklyselectio_detail.xml.
 */
public abstract class NewbangActivityWeeklyselectioDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  /**
   * headerShadow and picHeader are both Fresco SimpleDraweeView instances.
   */
  @NonNull
  public final SimpleDraweeView headerShadow;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivLoadingTitle;

  /**
   * jingxuan, lineView, maskView and svErrorRetry are typed only as View, so callers must cast
   * them to use anything more specific.
   */
  @NonNull
  public final View jingxuan;

  @NonNull
  public final View lineView;

  @NonNull
  public final View maskView;

  /**
   * The nested scroll view is exposed so callers can work with the screen's scrolling directly.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SimpleDraweeView picHeader;

  /**
   * The refresh container is exposed here for the screen's code to use directly.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final ImageView svEmptyIcon;

  @NonNull
  public final TextView svEmptyTitle;

  /**
   * The error layout is a LinearLayout, unlike the RelativeLayout error container on the
   * news-event screen.
   */
  @NonNull
  public final LinearLayout svErrorLayout;

  @NonNull
  public final View svErrorRetry;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBack;

  /**
   * The recycler holding the detail list is fixed at construction like every other view here.
   */
  @NonNull
  public final RecyclerView weeklyselectDetailRecycler;

  @NonNull
  public final TextView zhaiyao;

  /**
   * Null until setViewModel is called, and getViewModel returns it as stored.
   */
  @Bindable
  protected WeeklySelectionDetailViewModel mViewModel;

  /**
   * The parameters follow the alphabetical order of the fields. A subclass must pass its views in
   * exactly this order, because date, title, tvBack, svEmptyTitle and zhaiyao are all TextView, so
   * a swap among them would still compile but wire the wrong views.
   */
  protected NewbangActivityWeeklyselectioDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView date, SimpleDraweeView headerShadow, ImageView ivLoading, ImageView ivLoadingTitle, View jingxuan, View lineView, View maskView, NestedScrollView nestedScrollView, SimpleDraweeView picHeader, SmartRefreshLayout smartRefresh, ImageView svEmptyIcon, TextView svEmptyTitle, LinearLayout svErrorLayout, View svErrorRetry, TextView title, TextView tvBack, RecyclerView weeklyselectDetailRecycler, TextView zhaiyao) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.headerShadow = headerShadow;
    this.ivLoading = ivLoading;
    this.ivLoadingTitle = ivLoadingTitle;
    this.jingxuan = jingxuan;
    this.lineView = lineView;
    this.maskView = maskView;
    this.nestedScrollView = nestedScrollView;
    this.picHeader = picHeader;
    this.smartRefresh = smartRefresh;
    this.svEmptyIcon = svEmptyIcon;
    this.svEmptyTitle = svEmptyTitle;
    this.svErrorLayout = svErrorLayout;
    this.svErrorRetry = svErrorRetry;
    this.title = title;
    this.tvBack = tvBack;
    this.weeklyselectDetailRecycler = weeklyselectDetailRecycler;
    this.zhaiyao = zhaiyao;
  }

  /**
   * Left to the subclass, which stores the model and schedules a binding pass.
   */
  public abstract void setViewModel(@Nullable WeeklySelectionDetailViewModel viewModel);

  @Nullable
  public WeeklySelectionDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NewbangActivityWeeklyselectioDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewbangActivityWeeklyselectioDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static NewbangActivityWeeklyselectioDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewbangActivityWeeklyselectioDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here selects which binding class the library creates.
    return ViewDataBinding.<NewbangActivityWeeklyselectioDetailBinding>inflateInternal(inflater, R.layout.newbang_activity_weeklyselectio_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewbangActivityWeeklyselectioDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NewbangActivityWeeklyselectioDetailBinding>inflateInternal(inflater, R.layout.newbang_activity_weeklyselectio_detail, null, false, component);
  }

  @Deprecated
  public static NewbangActivityWeeklyselectioDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from newbang_activity_weeklyselectio_detail.
    return (NewbangActivityWeeklyselectioDetailBinding)bind(component, view, R.layout.newbang_activity_weeklyselectio_detail);
  }
}
