/*
 * Binding base for the activity_rich_text layout, which exposes no views or variables of its own.
 * The static inflate and bind methods load or attach that layout and return its binding. The short
 * forms pass DataBindingUtil's default component to the deprecated forms that take a component
 * explicitly.
 */
package com.evdanix.bang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdanix.bang.R;

/**
 * Generated-style binding of activity_rich_text.xml.
 */
public abstract class ActivityRichTextBinding extends ViewDataBinding {
  protected ActivityRichTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityRichTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRichTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRichTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRichTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_rich_text under the given parent and returns the
    // binding made for it; attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<ActivityRichTextBinding>inflateInternal(inflater, R.layout.activity_rich_text, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRichTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout params in the layout's root are not applied against any
    // container.
    return ViewDataBinding.<ActivityRichTextBinding>inflateInternal(inflater, R.layout.activity_rich_text, null, false, component);
  }

  @Deprecated
  public static ActivityRichTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from this layout and casts it to this type.
    return (ActivityRichTextBinding)bind(component, view, R.layout.activity_rich_text);
  }
}
