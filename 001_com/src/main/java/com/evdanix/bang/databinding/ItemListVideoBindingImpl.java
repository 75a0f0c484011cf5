/*
 * Binds a video list card to a VideoItemViewModel. Cover image, learn count, history text, a
 * learned flag and a summary come from five observable fields, while the click command and course
 * title are read directly from the view model. Each observed field has a local id from 0 to 4 that
 * updateRegistration and onFieldChange share, and every change sets one bit in mDirtyFlags.
 * executeBindings takes the bits, re-reads only the fields whose masks they hit, and writes those
 * views; isLearned controls which of the two status texts is visible.
 */
package com.evdanix.bang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evdanix.bang.BR;
import com.evdanix.bang.binding.simpleDraweeView.ViewAdapter;
import com.evdanix.bang.ui.learn.itemviewmodel.VideoItemViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.BindingCommand;
import unnamed.ClickCommandBindings;

public class ItemListVideoBindingImpl extends ItemListVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final TextView mboundView6;

    public ItemListVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout holds 7 tagged views, indices 0 to 6. The Impl constructor maps index 0 to
        // the card root, indices 1 to 5 to the named views and 6 to the course name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemListVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not index order: sdvCover is 1,
        // tvLearnNum 3, tvStatusLearning 5, tvStatusStart 4 and tvSum 2; 5 is the number of
        // observed fields.
        super(bindingComponent, root, 5
            , (SimpleDraweeView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        // The tags only served to find views in mapBindings and are cleared once each view is
        // held.
        this.sdvCover.setTag(null);
        this.tvLearnNum.setTag(null);
        this.tvStatusLearning.setTag(null);
        this.tvStatusStart.setTag(null);
        this.tvSum.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask executeBindings tests (0x7f and 0x60 through 0x70), so
                // this single bit redoes every view.
                mDirtyFlags = 0x40L;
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

    /**
     * Returns false for ids other than viewModel; a value of the wrong type throws
     * ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((VideoItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable VideoItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every mask, so a new view model re-reads all five fields, the click
            // command and the title; with null, the texts and image become null and isLearned is
            // treated as false.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateRegistration calls: 0 img, 1 learnInfo, 2 videoHistory, 3
        // isLearned, which is the only Boolean field, and 4 sumInfo.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImg((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelLearnInfo((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelVideoHistory((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsLearned((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelSumInfo((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, the id ObservableField sends on set(), marks the bit; any other id returns
     * false and causes no rebind.
     */
    private boolean onChangeViewModelImg(ObservableField<String> ViewModelImg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLearnInfo(ObservableField<String> ViewModelLearnInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVideoHistory(ObservableField<String> ViewModelVideoHistory, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLearned(ObservableField<Boolean> ViewModelIsLearned, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSumInfo(ObservableField<String> ViewModelSumInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and then zeroed under the lock, so changes during this pass set
            // new bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelImg = null;
        String viewModelVideoHistory = null;
        BindingCommand viewModelItemClick = null;
        Boolean viewModelIsLearned = null;
        int tvStatusLearningVisibility = 0;
        int tvStatusStartVisibility = 0;
        String viewModelSumInfo = null;
        VideoItemViewModel viewModel = mViewModel;
        String viewModelLearnInfo = null;
        ObservableField<String> viewModelImgGet = null;
        ObservableField<String> viewModelVideoHistoryGet = null;
        ObservableField<String> viewModelSumInfoGet = null;
        ObservableField<Boolean> viewModelIsLearnedGet = null;
        ObservableField<String> viewModelLearnInfoGet = null;

        // Example: isLearned.set(true) leaves 0x8, which hits only 0x68, so just the two
        // visibilities change and no text or image is rewritten.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.img
                    viewModelImgGet = viewModel.img;
                }
                // This is called even with null so the listener on a field from a replaced view
                // model is removed.
                updateRegistration(0, viewModelImgGet);
                if (viewModelImgGet != null) {
                    // read viewModel.img.get()
                    viewModelImg = viewModelImgGet.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.learnInfo
                    viewModelLearnInfoGet = viewModel.learnInfo;
                }
                updateRegistration(1, viewModelLearnInfoGet);
                if (viewModelLearnInfoGet != null) {
                    // read viewModel.learnInfo.get()
                    viewModelLearnInfo = viewModelLearnInfoGet.get();
                }
            }
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemClick
                    viewModelItemClick = viewModel.itemClick;
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.videoHistory
                    viewModelVideoHistoryGet = viewModel.videoHistory;
                }
                updateRegistration(2, viewModelVideoHistoryGet);
                if (viewModelVideoHistoryGet != null) {
                    // read viewModel.videoHistory.get()
                    viewModelVideoHistory = viewModelVideoHistoryGet.get();
                }
            }
            if((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLearned
                    viewModelIsLearnedGet = viewModel.isLearned;
                }
                updateRegistration(3, viewModelIsLearnedGet);
                if (viewModelIsLearnedGet != null) {
                    // read viewModel.isLearned.get()
                    viewModelIsLearned = viewModelIsLearnedGet.get();
                }
                // safeUnbox turns a null Boolean, from a missing view model or an unset field,
                // into false, which shows the start status and hides the learning status.
                boolean isLearned = ViewDataBinding.safeUnbox(viewModelIsLearned);
                if((dirtyFlags & 0x68L) != 0) {
                    if (isLearned) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                }
                // a learned video shows the learning status and hides the start status
                tvStatusLearningVisibility = isLearned ? View.VISIBLE : View.GONE;
                tvStatusStartVisibility = isLearned ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.sumInfo
                    viewModelSumInfoGet = viewModel.sumInfo;
                }
                updateRegistration(4, viewModelSumInfoGet);
                if (viewModelSumInfoGet != null) {
                    // read viewModel.sumInfo.get()
                    viewModelSumInfo = viewModelSumInfoGet.get();
                }
            }
        }
        // Only bits 0x20 and 0x40 reach this block, so field changes alone never redo the click
        // command or title.
        if ((dirtyFlags & 0x60L) != 0) {

            ClickCommandBindings.onClickCommand(this.mboundView0, viewModelItemClick, false);
            // the course's name, read once per view model like itemClick
            TextViewBindingAdapter.setText(this.mboundView6, viewModel != null && viewModel.studyVideo != null ? viewModel.studyVideo.getTitle() : null);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            ViewAdapter.setImageUrl(this.sdvCover, viewModelImg);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.tvLearnNum, viewModelLearnInfo);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // tvStatusLearning receives the videoHistory text whether or not isLearned currently
            // hides it.
            TextViewBindingAdapter.setText(this.tvStatusLearning, viewModelVideoHistory);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Both values come from the same isLearned read, so exactly one status view is VISIBLE
            // and the other GONE.
            this.tvStatusLearning.setVisibility(tvStatusLearningVisibility);
            this.tvStatusStart.setVisibility(tvStatusStartVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.tvSum, viewModelSumInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.img
        flag 1 (0x2L): viewModel.learnInfo
        flag 2 (0x4L): viewModel.videoHistory
        flag 3 (0x8L): viewModel.isLearned
        flag 4 (0x10L): viewModel.sumInfo
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.isLearned.get() is false
        flag 8 (0x100L): viewModel.isLearned.get() is true
        flag 9 (0x200L): viewModel.isLearned.get() is false
        flag 10 (0x400L): viewModel.isLearned.get() is true
    flag mapping end*/
}
