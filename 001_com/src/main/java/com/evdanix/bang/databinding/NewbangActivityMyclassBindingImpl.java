/*
 * Concrete binding for the myclass layout. It maps two views and binds nothing from its view
 * model. setViewModel only stores the reference, and executeBindings only clears mDirtyFlags.
 * invalidateAll still sets a flag and requests a rebind, and that pass does nothing except reset
 * the flag.
 */
package com.evdanix.bang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdanix.bang.BR;
import com.evdanix.bang.R;

public class NewbangActivityMyclassBindingImpl extends NewbangActivityMyclassBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // fl_content takes slot 1. Slot 0 is the root, which doubles as the rlTltle field, so no
        // separate root field is kept.
        sViewsWithIds.put(R.id.fl_content, 1);
    }

    private long mDirtyFlags = -1L;

    public NewbangActivityMyclassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private NewbangActivityMyclassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (LinearLayout) bindings[0]
        );
        // Clears the root's mapping tag; setRootTag then ties the root view to this binding.
        this.rlTltle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.evdanix.bangcore.base.BaseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evdanix.bangcore.base.BaseViewModel ViewModel) {
        // No dirty bit is set and no rebind is requested here, since executeBindings reads nothing
        // from the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // hasPendingBindings reports true from invalidateAll until this reset.
            mDirtyFlags = 0;
        }
    }
}
