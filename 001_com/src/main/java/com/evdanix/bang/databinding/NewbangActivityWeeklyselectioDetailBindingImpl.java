/*
 * Connects the weekly-selection detail layout's views to a WeeklySelectionDetailViewModel. The
 * constructor maps the inflated tree into a 19-slot array, hands 18 of those views to the
 * superclass fields and marks the whole binding dirty. Setting the model or invalidating raises a
 * bit in mDirtyFlags and schedules a rebind. executeBindings then takes and clears those bits
 * under the same lock and, when either low bit is set, wires the model's refresh, loadMore and
 * backItok commands onto the refresh layout and the back view.
 */
package com.evdanix.bang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import unnamed.BindingCommand;
import unnamed.ClickCommandBindings;

public class NewbangActivityWeeklyselectioDetailBindingImpl extends NewbangActivityWeeklyselectioDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root LinearLayout, so these slots run from 1 to 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_error_retry, 1);
        sViewsWithIds.put(R.id.pic_header, 2);
        sViewsWithIds.put(R.id.header_shadow, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.date, 5);
        sViewsWithIds.put(R.id.zhaiyao, 6);
        sViewsWithIds.put(R.id.line_view, 7);
        sViewsWithIds.put(R.id.jingxuan, 8);
        sViewsWithIds.put(R.id.sv_error_layout, 9);
        sViewsWithIds.put(R.id.iv_loading, 10);
        sViewsWithIds.put(R.id.iv_loading_title, 11);
        sViewsWithIds.put(R.id.nested_scroll_view, 12);
        sViewsWithIds.put(R.id.tv_back, 13);
        sViewsWithIds.put(R.id.mask_view, 14);
        sViewsWithIds.put(R.id.sv_empty_icon, 15);
        sViewsWithIds.put(R.id.sv_empty_title, 16);
        sViewsWithIds.put(R.id.smart_refresh, 17);
        sViewsWithIds.put(R.id.weeklyselect_detail_recycler, 18);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public NewbangActivityWeeklyselectioDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root in slot 0 plus the 18 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private NewbangActivityWeeklyselectioDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange never reports a change. Each cast takes the slot given to that id above;
        // for example, bindings[5] is the date view.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (SimpleDraweeView) bindings[3]
                , (ImageView) bindings[10]
                , (ImageView) bindings[11]
                , (View) bindings[8]
                , (View) bindings[7]
                , (View) bindings[14]
                , (NestedScrollView) bindings[12]
                , (SimpleDraweeView) bindings[2]
                , (SmartRefreshLayout) bindings[17]
                , (ImageView) bindings[15]
                , (TextView) bindings[16]
                , (LinearLayout) bindings[9]
                , (View) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[13]
                , (RecyclerView) bindings[18]
                , (TextView) bindings[6]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root view; setRootTag then ties this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes sure the first pass runs the command wiring even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit. It replaces the flags rather than adding to them, and
            // on its own it passes the 0x3 test in executeBindings.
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
        // Only the viewModel variable id is accepted; any other id returns false and changes
        // nothing.
        if (BR.viewModel == variableId) {
            setViewModel((WeeklySelectionDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WeeklySelectionDetailViewModel ViewModel) {
        // A null model is allowed; the next pass then binds null commands.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 records a model change. Combined with 0x2 from invalidateAll, the flags
            // become 0x3, and a single pass handles both.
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
        // Reading and clearing the flags in one locked step means a setViewModel that arrives
        // during the pass raises a fresh bit and schedules another rebind, so the change is not
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WeeklySelectionDetailViewModel viewModel = mViewModel;
        BindingCommand viewModelRefresh = null;
        BindingCommand viewModelLoadMore = null;
        BindingCommand viewModelBackItok = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // With no model, all three commands stay null and are still passed to the adapters.
            if (viewModel != null) {
                viewModelRefresh = viewModel.refresh;
                viewModelLoadMore = viewModel.loadMore;
                viewModelBackItok = viewModel.backItok;
            }
            // The five booleans passed here are true,false,false,false,false; the news-event
            // binding passes true,true,false,false,false to the same call.
            com.evdanix.bang.binding.smartrefresh.ViewAdapter.onRefreshAndLoadMoreCommand(this.smartRefresh, viewModelRefresh, viewModelLoadMore, true, false, false, false, false);
            ClickCommandBindings.onClickCommand(this.tvBack, viewModelBackItok, false);
        }
    }

    /**
     * This initializer runs before the constructor body, so every bit is set until invalidateAll
     * resets the value to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
