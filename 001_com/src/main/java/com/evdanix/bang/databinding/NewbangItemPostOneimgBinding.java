/*
 * Gives typed access to the four views of the newbang_item_post_oneimg layout and holds an
 * optional PostOneImgItemViewModel for it. Callers get an instance in one of two ways: inflate the
 * layout with a static inflate method, or attach to an already inflated view with bind. The
 * overloads without a component pass the default DataBindingComponent to the deprecated ones that
 * take it as Object. Subclasses store the view model; the getter reads the protected field they
 * write.
 */
package com.evdanix.bang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evdanix.bang.R;
import com.evdanix.bang.itemViewModel.PostOneImgItemViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class NewbangItemPostOneimgBinding extends ViewDataBinding {
    /**
     * Views are final and assigned once in the constructor, so every view must already be resolved
     * before a subclass calls super.
     */
    @NonNull
    public final SimpleDraweeView adv;
    @NonNull
    public final TextView autor;
    @NonNull
    public final SimpleDraweeView exPic;
    @NonNull
    public final TextView title;
    /**
     * Shared with subclasses: setItemviewModel writes it and getItemviewModel returns it, null
     * until set.
     */
    @Bindable
    protected PostOneImgItemViewModel mItemviewModel;

    protected NewbangItemPostOneimgBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SimpleDraweeView adv, TextView autor, SimpleDraweeView exPic, TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adv = adv;
        this.autor = autor;
        this.exPic = exPic;
        this.title = title;
    }

    /**
     * Left abstract so the concrete binding decides whether storing a model also schedules a
     * rebind.
     */
    public abstract void setItemviewModel(@Nullable PostOneImgItemViewModel itemviewModel);

    @Nullable
    public PostOneImgItemViewModel getItemviewModel() {
        return mItemviewModel;
    }

    /**
     * When attachToRoot is true the inflated view is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static NewbangItemPostOneimgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     */
    @Deprecated
    @NonNull
    public static NewbangItemPostOneimgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NewbangItemPostOneimgBinding>inflateInternal(inflater, R.layout.newbang_item_post_oneimg, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
     * against any container.
     */
    @NonNull
    public static NewbangItemPostOneimgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     */
    @Deprecated
    @NonNull
    public static NewbangItemPostOneimgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NewbangItemPostOneimgBinding>inflateInternal(inflater, R.layout.newbang_item_post_oneimg, null, false, component);
    }

    /**
     * The view must be the root of a newbang_item_post_oneimg layout, since the result is cast to
     * this binding type.
     */
    public static NewbangItemPostOneimgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     */
    @Deprecated
    public static NewbangItemPostOneimgBinding bind(@NonNull View view, @Nullable Object component) {
        return (NewbangItemPostOneimgBinding)bind(component, view, R.layout.newbang_item_post_oneimg);
    }
}
