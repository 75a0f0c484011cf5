/*
 * Concrete binding for the album activity layout. Its only data binding sends the view model's
 * refresh and loadMore commands to the SmartRefreshLayout. A long bit set, mDirtyFlags, records
 * what changed. Bit 0x1 is set by setViewModel and bit 0x2 by invalidateAll; each schedules a
 * rebind. executeBindings takes and clears the bits under the object lock and reapplies the
 * commands when either bit is set.
 */
package com.evdanix.bang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.ui.alblum.AlbumActivityViewModel;

import unnamed.BindingCommand;

public class ActivityAlbumBindingImpl extends ActivityAlbumBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array that mapBindings fills. Slots 0 and
        // 1 (the root and smartRefresh) are found by their binding tags rather than here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.toolbar_layout, 3);
        sViewsWithIds.put(R.id.constraint, 4);
        sViewsWithIds.put(R.id.pic_header, 5);
        sViewsWithIds.put(R.id.header_shadow, 6);
        sViewsWithIds.put(R.id.tv_back, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.date, 9);
        sViewsWithIds.put(R.id.zhaiyao, 10);
        sViewsWithIds.put(R.id.line_view, 11);
        sViewsWithIds.put(R.id.sv_empty_icon, 12);
        sViewsWithIds.put(R.id.sv_empty_title, 13);
        sViewsWithIds.put(R.id.iv_loading, 14);
        sViewsWithIds.put(R.id.iv_loading_title, 15);
        sViewsWithIds.put(R.id.maskView, 16);
        sViewsWithIds.put(R.id.jingxuan, 17);
        sViewsWithIds.put(R.id.weeklyselect_detail_recycler, 18);
    }

    // views
    @NonNull
    private final CoordinatorLayout mboundView0;

    public ActivityAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots cover indices 0 to 18 used below; the private constructor casts each slot to
        // its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since this binding watches no observable values; onFieldChange
        // therefore never has anything to report.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[16]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags that mapBindings used to find these views.
        this.smartRefresh.setTag(null);
        setRootTag(root);
        // Sets the initial flag so the first executeBindings pass wires the refresh layout even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with the initial flag 0x2, which the 0x3 mask in
                // executeBindings also covers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable id other than BR.viewModel, leaving the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((AlbumActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AlbumActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings reread loadMore and refresh from the new
            // model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps changes that arrive during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand loadMore = null;
        BindingCommand refresh = null;
        com.evdanix.bang.ui.alblum.AlbumActivityViewModel viewModel = mViewModel;

        // 0x3 covers a new view model (0x1) and the initial pass (0x2); with a null model both
        // commands stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loadMore
                    loadMore = viewModel.loadMore;
                    // read viewModel.refresh
                    refresh = viewModel.refresh;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The refresh and loadMore commands come from the model, and the other five arguments
            // are fixed. The first boolean is true here and the others false, so they never follow
            // model state in this layout.
            com.evdanix.bang.binding.smartrefresh.ViewAdapter.onRefreshAndLoadMoreCommand(this.smartRefresh, refresh, loadMore, true, false, false, false, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
