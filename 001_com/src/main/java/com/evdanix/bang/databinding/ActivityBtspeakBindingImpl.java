/*
 * Locates the two activity_btspeak views but observes no fields and writes no values into any
 * view. invalidateAll sets bit 0x2, and executeBindings clears the bits without touching a view.
 * As a result hasPendingBindings is true only until the first pass after each invalidation.
 */
package com.evdanix.bang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdanix.bang.BR;
import com.evdanix.bang.R;

public class ActivityBtspeakBindingImpl extends ActivityBtspeakBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // bts_content has an id but no expression, so it gets slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.bts_content, 1);
    }

    public ActivityBtspeakBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and bts_content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityBtspeakBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields, no observable is ever registered, so onFieldChange has nothing to
        // route. Slot 0, the root ConstraintLayout, becomes btsView.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.btsView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this binding sets, and nothing tests it.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.evdanix.bangcore.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evdanix.bangcore.base.BaseViewModel ViewModel) {
        // Only stores the reference. No bit is set and no rebind is requested, since
        // executeBindings reads nothing from the model; getViewModel still returns the stored
        // value.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bits is the whole pass, and it leaves hasPendingBindings false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
