/*
 * Concrete binding for fragment_job_hunt. It finds the single root FrameLayout, tags the root with
 * itself and then only tracks whether a rebind is pending. There are no observed fields, so
 * onFieldChange never reacts. setViewModel only stores its argument, and executeBindings, which
 * runs after invalidateAll requests a rebind, does nothing but clear the flags.
 */
package com.evdanix.bang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evdanix.bang.BR;
import com.evdanix.bangcore.base.BaseViewModel;

    public class FragmentJobHuntBindingImpl extends FragmentJobHuntBinding  {

        /**
         * Null, so mapBindings treats the layout as having no included binding layouts.
         */
        @Nullable
        private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
                /**
                 * Null because the only kept view is the root, which mapBindings finds by its
                 * binding tag rather than by id.
                 */
                @Nullable
                private static final SparseIntArray sViewsWithIds = null;
                /**
                 * Starts with every bit set, so hasPendingBindings reports true even before the
                 * constructor's invalidateAll narrows the value to 0x2.
                 */
                private long mDirtyFlags = -1L;

                        public FragmentJobHuntBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
                        // mapBindings walks the inflated tree and returns an array with one slot.
                        // Slot 0 holds the tagged root FrameLayout.
                        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
                        }
private FragmentJobHuntBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,                        View root                        ,Object[] bindings                                                ) {
                        // Zero local fields means nothing observable is registered, which matches
                        // onFieldChange always returning false.
                        super(bindingComponent, root, 0                                                                     ,(FrameLayout) bindings[0]                                                    );

                        // Clears the tag that data binding placed on the view to locate it, now
                        // that the view has been mapped.
                        this.flRecruitRoot                        .setTag(null);
                                                // Stores this binding on the root, so the library
                                                // can later find the binding from the view.
                                                setRootTag(root);
                                                invalidateAll();
                        }

@Override
                        public void invalidateAll() {
                                synchronized(this) {
                                        mDirtyFlags = 0x2L;
                                }
                        // Schedules executeBindings instead of running it at once. Until it runs,
                        // mDirtyFlags is 0x2 and hasPendingBindings returns true.
                        requestRebind();
                        }

                        @Override
                        public boolean hasPendingBindings() {
                                synchronized(this) {
                                        // The check is made under the same lock that
                                        // executeBindings holds when it zeroes the flags.
                                        if (mDirtyFlags != 0) {
                                        return true;
                                        }
                                }
                                return false;
                        }


                        @Override
                        public boolean setVariable(int variableId, @Nullable Object variable)  {
                                boolean variableSet = true;
                            // Only the viewModel id is accepted, and any other id returns false. A
                            // non-null value that is not a BaseViewModel throws ClassCastException
                            // at the cast.
                            if (BR.viewModel == variableId) {
                                        setViewModel((BaseViewModel) variable);
                            }
                            else {
                                variableSet = false;
                            }
                                    return variableSet;
                        }

                        @Override
                        public void setViewModel(@Nullable BaseViewModel ViewModel) {
                                // Sets no dirty bit and requests no rebind, so nothing is
                                // scheduled. getViewModel sees the new value at once.
                                this.mViewModel = ViewModel;
                        }


                        @Override
                        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                                return false;
                        }

                // no bound expressions; only the dirty flags are cleared
                @Override
                protected void executeBindings() {
                        synchronized(this) {
                                // Zeroing under the lock means a concurrent hasPendingBindings
                                // sees either the flags from before or 0.
                                mDirtyFlags = 0;
                        }
                }
                }
