/*
 * Declares typed handles for five views of the home fragment layout and the ways to obtain a
 * binding for it. The inflate overloads build the view tree from R.layout.fragment_home, and the
 * bind overloads wrap a view already inflated from that layout. Each overload without a component
 * forwards DataBindingUtil's default component to its deprecated counterpart. A concrete subclass
 * implements setViewModel, which stores the model in mViewModel and schedules the click handlers
 * to be rebound; getViewModel reads that field back.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.evdanix.bang.R;
import com.evdanix.bang.ui.home.HomeFragmentViewModel;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Generated-style binding of fragment_home.xml.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout homeRlLogin;

  @NonNull
  public final TextView homeTipLoginTv;

  @NonNull
  public final ViewPager homefragmentVg;

  @NonNull
  public final ImageView sdvReddotXn;

  @NonNull
  public final SlidingTabLayout slidingtab;

  /**
   * Holds the last model passed to setViewModel; it stays null until then, so getViewModel can
   * return null.
   */
  @Bindable
  protected HomeFragmentViewModel mViewModel;

  /**
   * Receives the five views the subclass has already located in the inflated tree and keeps them
   * in final fields, so they cannot change for the binding's lifetime. The local field count is
   * passed on to ViewDataBinding, which tracks observable fields.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout homeRlLogin, TextView homeTipLoginTv, ViewPager homefragmentVg, ImageView sdvReddotXn, SlidingTabLayout slidingtab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeRlLogin = homeRlLogin;
    this.homeTipLoginTv = homeTipLoginTv;
    this.homefragmentVg = homefragmentVg;
    this.sdvReddotXn = sdvReddotXn;
    this.slidingtab = slidingtab;
  }

  public abstract void setViewModel(@Nullable HomeFragmentViewModel viewModel);

  @Nullable
  public HomeFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must attach the returned
   * root view itself.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate forms pass the same layout id; the library creates the binding class
    // registered for that layout.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_home, because the binding class is
    // chosen by that layout id.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
