/*
 * Base binding type for the item_album_detail layout. It keeps final references to the cover image
 * and three text views, plus the AlbumDetailItemViewModel stored through setViewModel. Every
 * inflate and bind overload resolves to ViewDataBinding.inflateInternal or bind with
 * R.layout.item_album_detail. Where no component is passed, DataBindingUtil's default component is
 * used.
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
import com.evdanix.bang.ui.radio.itemViewModel.AlbumDetailItemViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemAlbumDetailBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView ivCover;

  @NonNull
  public final TextView tvListennum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected AlbumDetailItemViewModel mViewModel;

  /**
   * The views arrive already cast by the subclass. The parameter order must match the fields
   * assigned below.
   */
  protected ItemAlbumDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView ivCover, TextView tvListennum, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvListennum = tvListennum;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Subclasses store the model here. This class only returns it through getViewModel.
   */
  public abstract void setViewModel(@Nullable AlbumDetailItemViewModel viewModel);

  @Nullable
  public AlbumDetailItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemAlbumDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attacher) {
    // With attacher true, the item layout is added to root. With attacher false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attacher, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout parameters are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAlbumDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attacher, @Nullable Object bindingComponent) {
    // The library picks the concrete binding object from the layout id and returns it as this
    // type.
    return ViewDataBinding.<ItemAlbumDetailBinding>inflateInternal(inflater, R.layout.item_album_detail, root, attacher, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemAlbumDetailBinding>inflateInternal(inflater, R.layout.item_album_detail, null, false, bindingComponent);
  }

  public static ItemAlbumDetailBinding bind(@NonNull View view) {
    // Fills in the default component, then delegates to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAlbumDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on view being the root of an inflated item_album_detail layout.
    return (ItemAlbumDetailBinding)bind(bindingComponent, view, R.layout.item_album_detail);
  }
}
