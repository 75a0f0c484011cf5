/*
 * Abstract data-binding class for R.layout.activity_album. It holds typed, non-null references to
 * the layout's views and the bindable AlbumActivityViewModel. A concrete subclass fills these
 * fields and implements setViewModel. All static inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, using the default
 * binding component unless one is passed.
 */
package com.evdanix.bang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.bang.R;
import com.evdanix.bang.ui.alblum.AlbumActivityViewModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityAlbumBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView date;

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
  public final SimpleDraweeView picHeader;

  /**
   * The only view in this layout whose behaviour ActivityAlbumBindingImpl binds, through the view
   * model's refresh and loadMore commands.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final ImageView svEmptyIcon;

  @NonNull
  public final TextView svEmptyTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final SimpleDraweeView tvBack;

  @NonNull
  public final RecyclerView weeklyselectDetailRecycler;

  @NonNull
  public final TextView zhaiyao;

  @Bindable
  protected AlbumActivityViewModel mViewModel;

  /**
   * The subclass passes views it has already found in the inflated layout, in this fixed parameter
   * order, and _localFieldCount says how many observables it may register.
   */
  protected ActivityAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ConstraintLayout constraint, TextView date,
      SimpleDraweeView headerShadow, ImageView ivLoading, TextView ivLoadingTitle,
      TextView jingxuan, View lineView, View maskView, SimpleDraweeView picHeader,
      SmartRefreshLayout smartRefresh, ImageView svEmptyIcon, TextView svEmptyTitle, TextView title,
      CollapsingToolbarLayout toolbarLayout, SimpleDraweeView tvBack,
      RecyclerView weeklyselectDetailRecycler, TextView zhaiyao) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.constraint = constraint;
    this.date = date;
    this.headerShadow = headerShadow;
    this.ivLoading = ivLoading;
    this.ivLoadingTitle = ivLoadingTitle;
    this.jingxuan = jingxuan;
    this.lineView = lineView;
    this.maskView = maskView;
    this.picHeader = picHeader;
    this.smartRefresh = smartRefresh;
    this.svEmptyIcon = svEmptyIcon;
    this.svEmptyTitle = svEmptyTitle;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
    this.tvBack = tvBack;
    this.weeklyselectDetailRecycler = weeklyselectDetailRecycler;
    this.zhaiyao = zhaiyao;
  }

  /**
   * Implementations store the model, mark it dirty and ask for a rebind; setting null is allowed.
   */
  public abstract void setViewModel(@Nullable AlbumActivityViewModel viewModel);

  @Nullable
  public AlbumActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_album and returns the binding class that data
    // binding maps to that layout.
    return ViewDataBinding.<ActivityAlbumBinding>inflateInternal(inflater, R.layout.activity_album, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<ActivityAlbumBinding>inflateInternal(inflater, R.layout.activity_album, null, false, component);
  }

  /**
   * Used when the view tree is already inflated, for example by setContentView; view must be the
   * root of an activity_album layout.
   */
  public static ActivityAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding made for R.layout.activity_album is a subclass of this
    // type.
    return (ActivityAlbumBinding)bind(component, view, R.layout.activity_album);
  }
}
