/*
 * Binds the detail layout to an ExaminalbumDetailViewModel. The constructor maps the inflated view
 * tree into a 21-slot array, hands the typed views to the superclass and schedules a first rebind.
 * setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits and passes the model's refresh, loadMore and bindingCommand
 * commands to smartRefresh and tvBack. No observable fields are watched, so changes inside the
 * model are only picked up after another setViewModel or invalidateAll.
 */
package com.evdanix.bang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.BindingCommand;
import unnamed.ClickCommandBindings;

public class NewbangActivityExaminablumDetailBindingImpl extends NewbangActivityExaminablumDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id fill slots 3 to 20. Slots 0 to 2 hold the root, tvBack and
        // smartRefresh, which mapBindings locates by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraint, 3);
        sViewsWithIds.put(R.id.pic_header, 4);
        sViewsWithIds.put(R.id.header_shadow, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.zhaiyao, 7);
        sViewsWithIds.put(R.id.line_view, 8);
        sViewsWithIds.put(R.id.sv_empty_icon, 9);
        sViewsWithIds.put(R.id.sv_empty_title, 10);
        sViewsWithIds.put(R.id.iv_loading, 11);
        sViewsWithIds.put(R.id.iv_loading_title, 12);
        sViewsWithIds.put(R.id.maskView, 13);
        sViewsWithIds.put(R.id.jingxuan, 14);
        sViewsWithIds.put(R.id.nestedScrollView, 15);
        sViewsWithIds.put(R.id.weeklyselect_detail_recycler, 16);
        sViewsWithIds.put(R.id.sv_error_layout, 17);
        sViewsWithIds.put(R.id.sv_error_icon, 18);
        sViewsWithIds.put(R.id.sv_error_tip, 19);
        sViewsWithIds.put(R.id.sv_error_retry, 20);
    }

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation. The starting value -1L has
     * every bit set, but the constructor's invalidateAll replaces it with 0x2 before any binding
     * runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    public NewbangActivityExaminablumDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one past the highest slot index, 20, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private NewbangActivityExaminablumDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange can always
        // return false. Views go in the superclass's parameter order, not slot order, so
        // bindings[5] precedes bindings[4].
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[3]
                , (SimpleDraweeView) bindings[5]
                , (ImageView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[14]
                , (View) bindings[8]
                , (View) bindings[13]
                , (NestedScrollView) bindings[15]
                , (SimpleDraweeView) bindings[4]
                , (SmartRefreshLayout) bindings[2]
                , (ImageView) bindings[9]
                , (TextView) bindings[10]
                , (ImageView) bindings[18]
                , (RelativeLayout) bindings[17]
                , (TextView) bindings[20]
                , (TextView) bindings[19]
                , (TextView) bindings[6]
                , (SimpleDraweeView) bindings[1]
                , (RecyclerView) bindings[16]
                , (TextView) bindings[7]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the binding tags that marked the three tagged views for mapping; setRootTag then
        // ties the root to this binding.
        this.mboundView0.setTag(null);
        this.smartRefresh.setTag(null);
        this.tvBack.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops a pending 0x1, but 0x2 alone still passes the 0x3
            // test in executeBindings, so all three commands are rebound.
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
            setViewModel((com.evdanix.bang.ui.examinalbum.ExaminalbumDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evdanix.bang.ui.examinalbum.ExaminalbumDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The bit is ORed in, so a pending invalidation survives: 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A setViewModel that arrives while bindings
        // run sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evdanix.bang.ui.examinalbum.ExaminalbumDetailViewModel viewModel = mViewModel;
        BindingCommand viewModelLoadMoreAndroidxDatabindingBindingAdapterOnLoadMoreCommand = null;
        BindingCommand tvBackAndroidxDatabindingBindingAdapterOnClickCommandViewModelBindingCommand = null;
        BindingCommand viewModelRefreshAndroidxDatabindingBindingAdapterOnRefreshCommand = null;

        // Either bit re-reads all three commands. With a null view model they stay null, and the
        // adapters receive nulls.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.loadMore
                viewModelLoadMoreAndroidxDatabindingBindingAdapterOnLoadMoreCommand = viewModel.loadMore;
                // read viewModel.bindingCommand
                tvBackAndroidxDatabindingBindingAdapterOnClickCommandViewModelBindingCommand = viewModel.bindingCommand;
                // read viewModel.refresh
                viewModelRefreshAndroidxDatabindingBindingAdapterOnRefreshCommand = viewModel.refresh;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The trailing booleans are fixed for this layout. The list layout passes true as the
            // second one, where this passes false.
            com.evdanix.bang.binding.smartrefresh.ViewAdapter.onRefreshAndLoadMoreCommand(this.smartRefresh, viewModelRefreshAndroidxDatabindingBindingAdapterOnRefreshCommand, viewModelLoadMoreAndroidxDatabindingBindingAdapterOnLoadMoreCommand, true, false, false, false, false);
            ClickCommandBindings.onClickCommand(this.tvBack, tvBackAndroidxDatabindingBindingAdapterOnClickCommandViewModelBindingCommand, false);
        }
    }
}
