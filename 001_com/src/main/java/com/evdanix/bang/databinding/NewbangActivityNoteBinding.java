/*
 * Declares the handle for the note screen's content frame and the ways to obtain a binding for it.
 * The inflate overloads build the tree from R.layout.newbang_activity_note, and the bind overloads
 * wrap an existing view; the forms without a component forward DataBindingUtil's default
 * component. The model is typed as BaseViewModel, and the concrete subclass's setViewModel stores
 * it in mViewModel for getViewModel to return.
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
import com.evdanix.bang.R;
import com.evdanix.bangcore.base.BaseViewModel;

/**
 * Generated-style binding of newbang_activity_note.xml.
 */
public abstract class NewbangActivityNoteBinding extends ViewDataBinding {
  /**
   * The content frame is assigned once in the constructor and cannot be replaced afterwards.
   */
  @NonNull
  public final FrameLayout flContent;

  /**
   * Remains null until setViewModel is called, and getViewModel returns it unchanged.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  protected NewbangActivityNoteBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NewbangActivityNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses no parent and does not attach, so the caller adds the returned root to a container
   * itself.
   */
  @NonNull
  public static NewbangActivityNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static NewbangActivityNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewbangActivityNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewbangActivityNoteBinding>inflateInternal(inflater, R.layout.newbang_activity_note, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewbangActivityNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NewbangActivityNoteBinding>inflateInternal(inflater, R.layout.newbang_activity_note, null, false, component);
  }

  @Deprecated
  public static NewbangActivityNoteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from newbang_activity_note, because the binding
    // class is chosen by that layout id.
    return (NewbangActivityNoteBinding)bind(component, view, R.layout.newbang_activity_note);
  }
}
