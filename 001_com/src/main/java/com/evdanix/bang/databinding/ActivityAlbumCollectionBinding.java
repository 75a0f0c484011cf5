/*
 * Abstract data-binding class for R.layout.activity_album_collection. It exposes the
 * SmartRefreshLayout and RecyclerView of that layout and the bindable
 * AlbumCollectionActivityViewModel. The generated subclass fills the two view fields and
 * implements setViewModel. Static inflate and bind overloads forward to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id and the default
 * binding component unless one is given.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.bang.R;
import com.evdanix.bang.ui.radio.AlbumCollectionActivityViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityAlbumCollectionBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContent;

  @Bindable
  protected AlbumCollectionActivityViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass may register.
   */
  protected ActivityAlbumCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView rvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvContent = rvContent;
  }

  /**
   * Implementations record the new model in the dirty flags and request a rebind, so the views
   * update on the next binding pass.
   */
  public abstract void setViewModel(@Nullable AlbumCollectionActivityViewModel viewModel);

  @Nullable
  public AlbumCollectionActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAlbumCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAlbumCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlbumCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding that data binding maps to R.layout.activity_album_collection; root may
    // be null only when attachToRoot is false.
    return ViewDataBinding.<ActivityAlbumCollectionBinding>inflateInternal(inflater, R.layout.activity_album_collection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAlbumCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAlbumCollectionBinding>inflateInternal(inflater, R.layout.activity_album_collection, null, false, component);
  }

  /**
   * For an already inflated activity_album_collection view tree.
   */
  public static ActivityAlbumCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlbumCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding made for this layout extends this type.
    return (ActivityAlbumCollectionBinding)bind(component, view, R.layout.activity_album_collection);
  }
}
