/*
 * Concrete binding for the single-image post item. It resolves the root RelativeLayout and four
 * id-tagged children, passes them to the abstract base, and tracks pending work in a dirty-flag
 * word guarded by the instance lock. The public constructor maps the views and the private one
 * stores them. setVariable routes the itemviewModel id to setItemviewModel. executeBindings only
 * clears the flags, so no view is written from the model here.
 */
package com.evdanix.bang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.itemViewModel.PostOneImgItemViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public class NewbangItemPostOneimgBindingImpl extends NewbangItemPostOneimgBinding {

    /**
     * With no included layouts, mapBindings resolves only the ids listed below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to its slot in the bindings array, and slot 0 is the root, so ex_pic lands
        // in bindings[1] and adv in bindings[4].
        sViewsWithIds.put(R.id.ex_pic, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.autor, 3);
        sViewsWithIds.put(R.id.adv, 4);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public NewbangItemPostOneimgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the array as the root plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NewbangItemPostOneimgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the slot numbers: adv is slot 4, autor 3, exPic 1, title 2.
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[4]
            , (TextView) bindings[3]
            , (SimpleDraweeView) bindings[1]
            , (TextView) bindings[2]
            );
        // The layout's root element must be a RelativeLayout or this cast throws
        // ClassCastException.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending rebind until executeBindings resets it to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.itemviewModel == variableId) {
            setItemviewModel((PostOneImgItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItemviewModel(@Nullable PostOneImgItemViewModel ItemviewModel) {
        this.mItemviewModel = ItemviewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * This initializer runs before the constructor body, whose invalidateAll call then replaces it
     * with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
