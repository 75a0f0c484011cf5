/*
 * Abstract binding for the activity_lessondetail layout. It holds seven final view references from
 * the inflated tree and a bindable LessonDetailActivityViewModel. ActivityLessondetailBindingImpl
 * fills the views and implements setViewModel. The static inflate and bind overloads all reach
 * ViewDataBinding with the activity_lessondetail layout id, using the default component whenever
 * the caller passes none.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperButton;
import com.evdanix.bang.R;
import com.evdanix.bang.ui.radio.LessonDetailActivityViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ActivityLessondetailBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView ivCover;

  @NonNull
  public final ImageView ivIndex;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final RecyclerView mainView;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final SuperButton tvNum;

  @Bindable
  protected LessonDetailActivityViewModel mViewModel;

  /**
   * The subclass passes the views in the order of its mapped indices; each field is final and set
   * only here.
   */
  protected ActivityLessondetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView ivCover, ImageView ivIndex, LinearLayout llLoading, RecyclerView mainView,
      TextView tvIndex, TextView tvName, SuperButton tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivIndex = ivIndex;
    this.llLoading = llLoading;
    this.mainView = mainView;
    this.tvIndex = tvIndex;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  /**
   * In the shown implementation this only stores the value, since the layout binds no expressions.
   */
  public abstract void setViewModel(@Nullable LessonDetailActivityViewModel viewModel);

  @Nullable
  public LessonDetailActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLessondetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLessondetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLessondetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params; when it is true, the inflated
    // tree is also added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_lessondetail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLessondetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the returned root view gets no layout params from a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_lessondetail, null, false, component);
  }

  public static ActivityLessondetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLessondetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated activity_lessondetail tree, so the result
    // can be cast to this type.
    return (ActivityLessondetailBinding)ViewDataBinding.bind(component, view, R.layout.activity_lessondetail);
  }
}
