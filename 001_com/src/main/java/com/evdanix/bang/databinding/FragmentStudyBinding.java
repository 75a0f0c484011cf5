/*
 * Base binding type for the fragment_study layout. It keeps final references to seven views of the
 * layout and the StudyFragmentViewModel that subclasses store through setViewModel. The inflate
 * and bind overloads all resolve to ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_study. The two-argument and three-argument forms fill in DataBindingUtil's
 * default component.
 */
package com.evdanix.bang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.bang.R;
import com.evdanix.bang.ui.learn.StudyFragmentViewModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentStudyBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView ivSkuchange;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final RecyclerView mainView;

  @NonNull
  public final Toolbar rlTltle;

  @NonNull
  public final SimpleDraweeView sdvReddotXn;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final SimpleDraweeView tvIfMessage;

  @Bindable
  protected StudyFragmentViewModel mViewModel;

  /**
   * Receives the views already cast by FragmentStudyBindingImpl from its bindings array. The
   * argument order must line up with the fields below.
   */
  protected FragmentStudyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView ivSkuchange, LinearLayout llLoading, RecyclerView mainView,
      Toolbar rlTltle, SimpleDraweeView sdvReddotXn, SmartRefreshLayout smartRefresh,
      SimpleDraweeView tvIfMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSkuchange = ivSkuchange;
    this.llLoading = llLoading;
    this.mainView = mainView;
    this.rlTltle = rlTltle;
    this.sdvReddotXn = sdvReddotXn;
    this.smartRefresh = smartRefresh;
    this.tvIfMessage = tvIfMessage;
  }

  /**
   * FragmentStudyBindingImpl stores the model, marks dirty flag 0x1 and requests a rebind.
   */
  public abstract void setViewModel(@Nullable StudyFragmentViewModel viewModel);

  @Nullable
  public StudyFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attacher) {
    // With attacher true, the layout is added to root. With attacher false, root only provides
    // layout parameters.
    return inflate(inflater, root, attacher, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root view is inflated without parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attacher, @Nullable Object bindingComponent) {
    // The library chooses the concrete binding object by layout id. The result is returned as this
    // base type.
    return ViewDataBinding.<FragmentStudyBinding>inflateInternal(inflater, R.layout.fragment_study, root, attacher, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentStudyBinding>inflateInternal(inflater, R.layout.fragment_study, null, false, bindingComponent);
  }

  public static FragmentStudyBinding bind(@NonNull View view) {
    // Uses the default component, then delegates to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on view being the root of an inflated fragment_study layout.
    return (FragmentStudyBinding)bind(bindingComponent, view, R.layout.fragment_study);
  }
}
