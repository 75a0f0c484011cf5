/*
 * Declares the typed holder for the album-collection list row: the ivCover and tvNum views and the
 * bound AlbumCollectionItemViewModel. Static factories inflate or bind the item_albumcollection
 * layout, and every one of them ends in ViewDataBinding.inflateInternal or bind with that layout
 * id. How the row updates is left to the concrete setViewModel.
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
import com.evdanix.bang.ui.radio.itemViewModel.AlbumCollectionItemViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemAlbumcollectionBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView ivCover;

  @NonNull
  public final TextView tvNum;

  /**
   * Subclasses assign this in setViewModel, and getViewModel returns it, possibly null.
   */
  @Bindable
  protected AlbumCollectionItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass can watch. The two views come from
   * the subclass's mapped layout.
   */
  protected ItemAlbumcollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView ivCover, TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvNum = tvNum;
  }

  public abstract void setViewModel(@Nullable AlbumCollectionItemViewModel viewModel);

  @Nullable
  public AlbumCollectionItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemAlbumcollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, and attachToRoot decides whether the
    // inflated row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAlbumcollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAlbumcollectionBinding>inflateInternal(inflater, R.layout.item_albumcollection, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAlbumcollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached, so the caller must add the root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAlbumcollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAlbumcollectionBinding>inflateInternal(inflater, R.layout.item_albumcollection, null, false, component);
  }

  public static ItemAlbumcollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAlbumcollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_albumcollection.
    return (ItemAlbumcollectionBinding)bind(component, view, R.layout.item_albumcollection);
  }
}
