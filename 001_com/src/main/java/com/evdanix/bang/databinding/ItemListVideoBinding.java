/*
 * Declares the base binding for the item_list_video layout: five public view handles and a
 * bindable VideoItemViewModel slot that the concrete subclass fills through setViewModel. The
 * static inflate and bind methods create or attach the binding; the overloads without a component
 * pass DataBindingUtil's default component to the deprecated ones, which do the work.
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
import com.evdanix.bang.ui.learn.itemviewmodel.VideoItemViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemListVideoBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView sdvCover;

  @NonNull
  public final TextView tvLearnNum;

  @NonNull
  public final TextView tvStatusLearning;

  @NonNull
  public final TextView tvStatusStart;

  @NonNull
  public final TextView tvSum;

  /**
   * Holds whatever setViewModel last stored; getViewModel returns null until then.
   */
  @Bindable
  protected VideoItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will register; each view
   * argument is stored once and never reassigned.
   */
  protected ItemListVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView sdvCover, TextView tvLearnNum, TextView tvStatusLearning,
      TextView tvStatusStart, TextView tvSum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sdvCover = sdvCover;
    this.tvLearnNum = tvLearnNum;
    this.tvStatusLearning = tvStatusLearning;
    this.tvStatusStart = tvStatusStart;
    this.tvSum = tvSum;
  }

  public abstract void setViewModel(@Nullable VideoItemViewModel viewModel);

  @Nullable
  public VideoItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies layout parameters, and attachToRoot decides whether the new view is added to it.
   */
  @NonNull
  public static ItemListVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use the version without a bindingComponent parameter.
   */
  @Deprecated
  @NonNull
  public static ItemListVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds because DataBindingUtil builds the binding class that belongs to
    // R.layout.item_list_video.
    return (ItemListVideoBinding)inflateInternal(inflater, R.layout.item_list_video, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemListVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use the version without a bindingComponent parameter.
   */
  @Deprecated
  @NonNull
  public static ItemListVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // With a null parent and no attach, LayoutInflater ignores the layout_ attributes on the
    // layout's root view.
    return (ItemListVideoBinding)inflateInternal(inflater, R.layout.item_list_video, null, false, bindingComponent);
  }

  public static ItemListVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use the version without a bindingComponent parameter.
   */
  @Deprecated
  public static ItemListVideoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // view must be the root of an inflated item_list_video layout for the cast to hold.
    return (ItemListVideoBinding)bind(bindingComponent, view, R.layout.item_list_video);
  }
}
