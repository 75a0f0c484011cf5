/*
 * Declares the base binding for the newbang_activity_examinablum_detail layout: twenty public view
 * handles, including a SmartRefreshLayout, a NestedScrollView and a RecyclerView, plus a bindable
 * ExaminalbumDetailViewModel slot that the concrete subclass fills through setViewModel. The
 * static inflate and bind methods create the binding from a new or existing view tree. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * versions, which call inflateInternal or the base bind with this layout's resource id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.bang.R;
import com.evdanix.bang.ui.examinalbum.ExaminalbumDetailViewModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class NewbangActivityExaminablumDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final SimpleDraweeView headerShadow;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView ivLoadingTitle;

  @NonNull
  public final TextView jingxuan;

  @NonNull
  public final View lineView;

  @NonNull
  public final View maskView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SimpleDraweeView picHeader;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final ImageView svEmptyIcon;

  @NonNull
  public final TextView svEmptyTitle;

  @NonNull
  public final ImageView svErrorIcon;

  @NonNull
  public final RelativeLayout svErrorLayout;

  @NonNull
  public final TextView svErrorRetry;

  @NonNull
  public final TextView svErrorTip;

  @NonNull
  public final TextView title;

  @NonNull
  public final SimpleDraweeView tvBack;

  @NonNull
  public final RecyclerView weeklyselectDetailRecycler;

  @NonNull
  public final TextView zhaiyao;

  /**
   * Holds whatever setViewModel last stored; getViewModel returns null until the subclass's setter
   * is called.
   */
  @Bindable
  protected ExaminalbumDetailViewModel mViewModel;

  /**
   * Views are taken in the order of the parameter list and not in layout order, and many share a
   * type such as TextView or SimpleDraweeView, so a swapped pair would still compile yet attach
   * each field to the wrong view.
   */
  protected NewbangActivityExaminablumDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraint, SimpleDraweeView headerShadow,
      ImageView ivLoading, TextView ivLoadingTitle, TextView jingxuan, View lineView, View maskView,
      NestedScrollView nestedScrollView, SimpleDraweeView picHeader, SmartRefreshLayout smartRefresh,
      ImageView svEmptyIcon, TextView svEmptyTitle, ImageView svErrorIcon,
      RelativeLayout svErrorLayout, TextView svErrorRetry, TextView svErrorTip, TextView title,
      SimpleDraweeView tvBack, RecyclerView weeklyselectDetailRecycler, TextView zhaiyao) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraint = constraint;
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
    this.svErrorIcon = svErrorIcon;
    this.svErrorLayout = svErrorLayout;
    this.svErrorRetry = svErrorRetry;
    this.svErrorTip = svErrorTip;
    this.title = title;
    this.tvBack = tvBack;
    this.weeklyselectDetailRecycler = weeklyselectDetailRecycler;
    this.zhaiyao = zhaiyao;
  }

  /**
   * The concrete subclass stores the value in mViewModel and handles the rebind that follows.
   */
  public abstract void setViewModel(@Nullable ExaminalbumDetailViewModel viewModel);

  @Nullable
  public ExaminalbumDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root provides layout parameters, and attachToRoot decides whether the inflated tree is added
   * to it.
   */
  @NonNull
  public static NewbangActivityExaminablumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use the version without a bindingComponent parameter.
   */
  @Deprecated
  @NonNull
  public static NewbangActivityExaminablumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds because DataBindingUtil builds the binding class that belongs to this layout
    // id.
    return (NewbangActivityExaminablumDetailBinding)inflateInternal(inflater, R.layout.newbang_activity_examinablum_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NewbangActivityExaminablumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use the version without a bindingComponent parameter.
   */
  @Deprecated
  @NonNull
  public static NewbangActivityExaminablumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The parent is null and attach is false, so LayoutInflater ignores the layout_ attributes on
    // the layout's root view until a caller adds it somewhere.
    return (NewbangActivityExaminablumDetailBinding)inflateInternal(inflater, R.layout.newbang_activity_examinablum_detail, null, false, bindingComponent);
  }

  public static NewbangActivityExaminablumDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use the version without a bindingComponent parameter.
   */
  @Deprecated
  public static NewbangActivityExaminablumDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // view must be the root of an already inflated newbang_activity_examinablum_detail layout,
    // otherwise the lookup does not yield this binding type and the cast fails.
    return (NewbangActivityExaminablumDetailBinding)bind(bindingComponent, view, R.layout.newbang_activity_examinablum_detail);
  }
}
