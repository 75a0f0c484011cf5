/*
 * Keeps the album detail views in step with an AlbumDetailActivityViewModel by tracking dirty bits
 * in a long. setViewModel marks bit 0x200 and invalidateAll marks 0x400, and both request a rebind
 * directly. onFieldChange marks one bit per observed field, from 0x1 for cover to 0x100 for
 * enableLoadMore, and returns true so the base class requests the rebind. executeBindings then
 * takes and clears the bits, rereads only the field groups whose masks overlap them, and writes
 * the values into the views. Each updateRegistration id in executeBindings must match the case
 * number in onFieldChange. Every read or write of the bits happens while holding the lock on this.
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

public class ActivityAlbumDetailBindingImpl extends ActivityAlbumDetailBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions get slots 8 to 11. Slot 0 holds the root, and
        // slots 1 to 7 hold the views that carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sdv_cover, 8);
        sViewsWithIds.put(R.id.rl_tltle, 9);
        sViewsWithIds.put(R.id.iv_back, 10);
        sViewsWithIds.put(R.id.tv_center_title, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The slot-2 TextView has no public field in ActivityAlbumDetailBinding, so the binding keeps
     * it privately. It shows viewModel.desc.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityAlbumDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, one slot for each index from 0 to 11 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAlbumDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable fields this binding can register, with local ids 0 to 8.
        // Each cast relies on the slot order set by sViewsWithIds and the layout: for example slot
        // 10 is ivBack and slot 1 is tvName.
        super(bindingComponent, root, 9
            , (android.widget.ImageView) bindings[10]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Resets the tags of the views that carry expressions once those views are held in the
        // array.
        this.ivCoverSmall.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.refreshLayout.setTag(null);
        this.rvContent.setTag(null);
        this.tvListennum.setTag(null);
        this.tvName.setTag(null);
        this.tvUpdate.setTag(null);
        // Stores this binding on root, so a later bind on that view finds it instead of mapping
        // the tree again.
        setRootTag(root);
        // Schedules the first full pass. The views receive no values until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the bits become 0x400 alone, which also overwrites
                // the initial all-ones value. 0x400 is in every mask tested in executeBindings, so
                // one pass refreshes every view. It is also the only bit that sets the
                // RecyclerView layout manager.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit waits for executeBindings, including right after
            // construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is handled here; any other id returns false and changes
        // nothing. Passing a value of the wrong type makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.evdanix.bang.ui.radio.AlbumDetailActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evdanix.bang.ui.radio.AlbumDetailActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 is in every group mask, so a new model causes every field to be reread and the
            // listeners to move to the new model's observables. The layout manager block, which
            // tests 0x400 only, is not rerun.
            mDirtyFlags |= 0x200L;
        }
        // Notifies listeners of this binding's viewModel property before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the local id passed to updateRegistration in executeBindings. For
        // example, id 4 is registered with viewModel.listenNum, so a change there reaches
        // onChangeViewModelListenNum. Unknown ids return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCover((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelHasNoMoreData((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelViewModels((androidx.databinding.ObservableList<com.evdanix.bang.ui.radio.itemViewModel.AlbumDetailItemViewModel>) object, fieldId);
            case 4 :
                return onChangeViewModelListenNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelLoadMoreComplete((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelEnableLoadMore((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCover(androidx.databinding.ObservableField<java.lang.String> ViewModelCover, int fieldId) {
        // Only a whole-field change (BR._all), which is what ObservableField.set reports, marks
        // the bit. Any other field id returns false. The eight handlers below follow the same
        // pattern, each with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasNoMoreData(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelHasNoMoreData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTime(androidx.databinding.ObservableField<java.lang.String> ViewModelTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewModels(androidx.databinding.ObservableList<com.evdanix.bang.ui.radio.itemViewModel.AlbumDetailItemViewModel> ViewModelViewModels, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 reruns the 0x608 group, which passes the list and the item binding
                    // to the adapter again.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListenNum(androidx.databinding.ObservableField<java.lang.String> ViewModelListenNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadMoreComplete(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLoadMoreComplete, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDesc(androidx.databinding.ObservableField<java.lang.String> ViewModelDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnableLoadMore(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelEnableLoadMore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock. A change that arrives while the views are
            // being written then sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCoverGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCover = null;
        boolean viewModelHasNoMoreDataGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelHasNoMoreData = null;
        java.lang.String viewModelDescGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDesc = null;
        // The model is read once into a local, so the whole pass uses one model even if
        // setViewModel runs meanwhile.
        com.evdanix.bang.ui.radio.AlbumDetailActivityViewModel viewModel = mViewModel;
        boolean viewModelLoadMoreCompleteGet = false;
        java.lang.String viewModelListenNumGet = null;
        boolean viewModelEnableLoadMoreGet = false;
        java.lang.String viewModelTitleGet = null;
        unnamed.BindingCommand ViewModelOnLoadMoreCommandOnRefreshCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableList<com.evdanix.bang.ui.radio.itemViewModel.AlbumDetailItemViewModel> viewModelViewModels = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLoadMoreComplete = null;
        java.lang.String viewModelTimeGet = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.evdanix.bang.ui.radio.itemViewModel.AlbumDetailItemViewModel> viewModelMItemBinding = null;
        java.lang.Boolean viewModelHasNoMoreDataGetViewModelLoadMoreCompleteGetViewModelEnableLoadMoreGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelListenNum = null;
        java.lang.Boolean viewModelHasNoMoreDataGet1 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelEnableLoadMore = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTime = null;
        java.lang.Boolean viewModelLoadMoreCompleteGet1 = null;

        // 0x7ff covers all eleven bits. When none is set, no field is read.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x601 is the cover bit 0x1 combined with 0x200 (new model) and 0x400 (full pass).
            // Every other group uses the same 0x600 base plus its own bits.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cover
                        viewModelCover = viewModel.cover;
                    }
                    // Re-points local id 0 at the current cover field and drops the listener on
                    // any earlier one. With a null model this receives null and nothing is
                    // watched.
                    updateRegistration(0, viewModelCover);


                    if (viewModelCover != null) {
                        // read viewModel.cover.get()
                        viewModelCoverGet = viewModelCover.get();
                    }
            }
            // 0x722 joins hasNoMoreData (0x2), loadMoreComplete (0x20) and enableLoadMore (0x100)
            // with 0x600, because the refresh layout call takes all three values together. For
            // example, if only loadMoreComplete changes, 0x20 is set. 0x20 & 0x722 is nonzero, so
            // all three values and the command are reread, while 0x20 & 0x601 is zero, so the
            // cover group is skipped.
            if ((dirtyFlags & 0x722L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasNoMoreData
                        viewModelHasNoMoreData = viewModel.hasNoMoreData;
                        // read viewModel.onLoadMoreCommand
                        ViewModelOnLoadMoreCommandOnRefreshCommand = viewModel.onLoadMoreCommand;
                        // read viewModel.loadMoreComplete
                        viewModelLoadMoreComplete = viewModel.loadMoreComplete;
                        // read viewModel.enableLoadMore
                        viewModelEnableLoadMore = viewModel.enableLoadMore;
                    }
                    updateRegistration(1, viewModelHasNoMoreData);
                    updateRegistration(5, viewModelLoadMoreComplete);
                    updateRegistration(8, viewModelEnableLoadMore);


                    if (viewModelHasNoMoreData != null) {
                        // read viewModel.hasNoMoreData.get()
                        viewModelHasNoMoreDataGet1 = viewModelHasNoMoreData.get();
                    }
                    if (viewModelLoadMoreComplete != null) {
                        // read viewModel.loadMoreComplete.get()
                        viewModelLoadMoreCompleteGet1 = viewModelLoadMoreComplete.get();
                    }
                    // This variable receives enableLoadMore's value, not hasNoMoreData's.
                    if (viewModelEnableLoadMore != null) {
                        // read viewModel.enableLoadMore.get()
                        viewModelHasNoMoreDataGetViewModelLoadMoreCompleteGetViewModelEnableLoadMoreGet = viewModelEnableLoadMore.get();
                    }


                // safeUnbox turns a null Boolean into false, so a missing model or an unset field
                // reads as false.
                viewModelHasNoMoreDataGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasNoMoreDataGet1);
                viewModelLoadMoreCompleteGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadMoreCompleteGet1);
                viewModelEnableLoadMoreGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasNoMoreDataGetViewModelLoadMoreCompleteGetViewModelEnableLoadMoreGet);
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.time;
                    }
                    updateRegistration(2, viewModelTime);


                    if (viewModelTime != null) {
                        // read viewModel.time.get()
                        viewModelTimeGet = viewModelTime.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viewModels
                        viewModelViewModels = viewModel.viewModels;
                        // read viewModel.mItemBinding
                        viewModelMItemBinding = viewModel.mItemBinding;
                    }
                    // Only the list is watched. mItemBinding is a plain field, reread only when
                    // 0x8, 0x200 or 0x400 is set.
                    updateRegistration(3, viewModelViewModels);
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.listenNum
                        viewModelListenNum = viewModel.listenNum;
                    }
                    updateRegistration(4, viewModelListenNum);


                    if (viewModelListenNum != null) {
                        // read viewModel.listenNum.get()
                        viewModelListenNumGet = viewModelListenNum.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(6, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.desc
                        viewModelDesc = viewModel.desc;
                    }
                    updateRegistration(7, viewModelDesc);


                    if (viewModelDesc != null) {
                        // read viewModel.desc.get()
                        viewModelDescGet = viewModelDesc.get();
                    }
            }
        }
        // In the second phase each view is written under the same mask its values were read under.
        // With a null model, the texts and the image URL are set to null.
        if ((dirtyFlags & 0x601L) != 0) {

            // Only ivCoverSmall receives the cover URL; sdvCover (slot 8) is given no value here.
            com.evdanix.bang.binding.simpleDraweeView.ViewAdapter.setImageUrl(this.ivCoverSmall, viewModelCoverGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelDescGet);
        }
        if ((dirtyFlags & 0x722L) != 0) {

            // Arguments in order: null, the load-more command, enableLoadMore, two false
            // constants, loadMoreComplete and hasNoMoreData.
            com.evdanix.bang.binding.smartrefresh.ViewAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, null, ViewModelOnLoadMoreCommandOnRefreshCommand, viewModelEnableLoadMoreGet, false, false, viewModelLoadMoreCompleteGet, viewModelHasNoMoreDataGet);
        }
        // Only a full pass sets the linear layout manager, so replacing the model does not set it
        // again.
        if ((dirtyFlags & 0x400L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rvContent, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // Passes the model's item binding and list, with null for the remaining three
            // parameters.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rvContent, viewModelMItemBinding, viewModelViewModels, null, null, null);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvListennum, viewModelListenNumGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelTitleGet);
        }
        // tvUpdate shows viewModel.time.
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUpdate, viewModelTimeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cover
        flag 1 (0x2L): viewModel.hasNoMoreData
        flag 2 (0x4L): viewModel.time
        flag 3 (0x8L): viewModel.viewModels
        flag 4 (0x10L): viewModel.listenNum
        flag 5 (0x20L): viewModel.loadMoreComplete
        flag 6 (0x40L): viewModel.title
        flag 7 (0x80L): viewModel.desc
        flag 8 (0x100L): viewModel.enableLoadMore
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
