/*
 * Base binding type for the fragment_recommend layout. It holds final references to six views of
 * the layout and the RecommendFragmentViewModel that subclasses store in setViewModel. Each static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_recommend. When no component is given, DataBindingUtil's default component is
 * filled in, and the result is cast back to this type.
 */
package com.evdanix.bang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evdanix.bang.R;
import com.evdanix.bang.ui.home.RecommendFragmentViewModel;
import com.evdanix.bang.view.pagerIndicator.HomeRecommendLoadMoreFooter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentRecommendBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRobotZx;

  @NonNull
  public final HomeRecommendLoadMoreFooter footer;

  @NonNull
  public final SimpleDraweeView recommendPop;

  @NonNull
  public final RecyclerView recommendRecycler;

  @NonNull
  public final LottieAnimationView recommendRobot;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @Bindable
  protected RecommendFragmentViewModel mViewModel;

  /**
   * The subclass casts the views out of its bindings array and passes them here. The parameter
   * order must match the order it passes them in.
   */
  protected FragmentRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRobotZx, HomeRecommendLoadMoreFooter footer, SimpleDraweeView recommendPop,
      RecyclerView recommendRecycler, LottieAnimationView recommendRobot,
      SmartRefreshLayout smartRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRobotZx = flRobotZx;
    this.footer = footer;
    this.recommendPop = recommendPop;
    this.recommendRecycler = recommendRecycler;
    this.recommendRobot = recommendRobot;
    this.smartRefresh = smartRefresh;
  }

  /**
   * FragmentRecommendBindingImpl stores the model, sets dirty flag 0x1 and requests a rebind. This
   * class only reads the model back.
   */
  public abstract void setViewModel(@Nullable RecommendFragmentViewModel viewModel);

  @Nullable
  public RecommendFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attacher) {
    // With attacher true, the inflated layout is added to root. With attacher false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attacher, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root view gets no parent-derived
    // layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attacher, @Nullable Object bindingComponent) {
    // The library picks the concrete binding object from the layout id, and it comes back typed as
    // this base class.
    return ViewDataBinding.<FragmentRecommendBinding>inflateInternal(inflater, R.layout.fragment_recommend, root, attacher, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentRecommendBinding>inflateInternal(inflater, R.layout.fragment_recommend, null, false, bindingComponent);
  }

  public static FragmentRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecommendBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on view being the root of an inflated fragment_recommend layout.
    return (FragmentRecommendBinding)bind(bindingComponent, view, R.layout.fragment_recommend);
  }
}
