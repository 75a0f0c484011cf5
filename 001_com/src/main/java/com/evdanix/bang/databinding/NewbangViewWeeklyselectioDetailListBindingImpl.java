/*
 * Concrete binding for the weekly selection detail list. It resolves the root NestedScrollView and
 * five id-tagged views into an array, passes them to the abstract base, and marks the binding
 * dirty. setVariable routes the viewModel id to setViewModel, which only stores the model. A long
 * dirty-flag word under the instance lock reports pending work, and executeBindings clears it
 * without writing any view.
 */
package com.evdanix.bang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.ui.weeklyselection.WeeklySelectionDetailViewModel;
import com.google.android.material.tabs.TabLayout;

public class NewbangViewWeeklyselectioDetailListBindingImpl extends NewbangViewWeeklyselectioDetailListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, so these ids occupy bindings[1] through bindings[5].
        sViewsWithIds.put(R.id.weeklyselect_detail_recycler, 1);
        sViewsWithIds.put(R.id.textView7, 2);
        sViewsWithIds.put(R.id.view2, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.frameLayout, 5);
    }

    public NewbangViewWeeklyselectioDetailListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 sizes the array as the root plus the five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NewbangViewWeeklyselectioDetailListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match its slot: the root NestedScrollView is bindings[0] and frameLayout
        // is bindings[5].
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[5]
            , (NestedScrollView) bindings[0]
            , (TabLayout) bindings[4]
            , (TextView) bindings[2]
            , (View) bindings[3]
            , (RecyclerView) bindings[1]
            );
        // Clears the root's tag before setRootTag records this binding against root.
        this.nestedScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets it.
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
        // Other ids return false; a value that is not a WeeklySelectionDetailViewModel throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((WeeklySelectionDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because super received a local field count of 0.
        return false;
    }

    @Override
    public void setViewModel(@Nullable WeeklySelectionDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Overwritten with 0x2 when the constructor body calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
