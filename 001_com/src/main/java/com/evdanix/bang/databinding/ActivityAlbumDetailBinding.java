/*
 * Binds the activity_album_detail layout to an AlbumDetailActivityViewModel. The class keeps final
 * references to ten views of that layout and holds the bindable view model, and a subclass
 * implements setViewModel to turn model changes into view updates. Every static inflate and bind
 * overload ends in either ViewDataBinding.inflateInternal or ViewDataBinding.bind, always with
 * R.layout.activity_album_detail. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The view fields are set once in the constructor and
 * cannot be replaced afterwards.
 */
package com.evdanix.bang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.bang.R;
import com.evdanix.bang.ui.radio.AlbumDetailActivityViewModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityAlbumDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SimpleDraweeView ivCoverSmall;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar rlTltle;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SimpleDraweeView sdvCover;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvListennum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Stays null until setViewModel stores a model. getViewModel returns exactly this reference.
   */
  @Bindable
  protected AlbumDetailActivityViewModel mViewModel;

  /**
   * Receives views the subclass has already located in the inflated tree. _localFieldCount is the
   * number of observable fields the subclass can watch, and it goes to ViewDataBinding unchanged.
   */
  protected ActivityAlbumDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, SimpleDraweeView ivCoverSmall, SmartRefreshLayout refreshLayout,
      Toolbar rlTltle, RecyclerView rvContent, SimpleDraweeView sdvCover, TextView tvCenterTitle,
      TextView tvListennum, TextView tvName, TextView tvUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCoverSmall = ivCoverSmall;
    this.refreshLayout = refreshLayout;
    this.rlTltle = rlTltle;
    this.rvContent = rvContent;
    this.sdvCover = sdvCover;
    this.tvCenterTitle = tvCenterTitle;
    this.tvListennum = tvListennum;
    this.tvName = tvName;
    this.tvUpdate = tvUpdate;
  }

  /**
   * In ActivityAlbumDetailBindingImpl this stores the model, marks a dirty bit and schedules a
   * rebind. Null is accepted.
   */
  public abstract void setViewModel(@Nullable AlbumDetailActivityViewModel viewModel);

  @Nullable
  public AlbumDetailActivityViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must place the returned root view.
   */
  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated views are added to root.
    return ViewDataBinding.<ActivityAlbumDetailBinding>inflateInternal(inflater, R.layout.activity_album_detail, root, attachToRoot, component);
  }

  /**
   * Non-deprecated way to inflate against a parent, for example with attachToRoot false inside a
   * fragment.
   */
  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityAlbumDetailBinding>inflateInternal(inflater, R.layout.activity_album_detail, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of inflating a new one.
   */
  public static ActivityAlbumDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityAlbumDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from activity_album_detail.
    return (ActivityAlbumDetailBinding)ViewDataBinding.bind(component, view, R.layout.activity_album_detail);
  }
}
