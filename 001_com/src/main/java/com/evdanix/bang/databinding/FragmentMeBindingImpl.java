/*
 * Concrete binding for fragment_me. A static table assigns 35 view ids to slots 1 through 35.
 * mapBindings then fills a 36-slot array from the inflated tree, with the tagged root ScrollView
 * in slot 0. The constructor casts each slot to its declared type and passes them up in
 * FragmentMeBinding's parameter order, keeping only the root for itself. No observed field exists,
 * so the view model is only stored, and executeBindings just resets the dirty flags that
 * invalidateAll set.
 */
package com.evdanix.bang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.ui.me.MeViewModel;
import com.evdanix.bang.view.CircleImageView;
import com.evdanix.posters.ui.PosterBannerView;
import com.facebook.drawee.view.SimpleDraweeView;

    public class FragmentMeBindingImpl extends FragmentMeBinding  {

        /**
         * Null, so mapBindings expects no included binding layouts inside fragment_me.
         */
        @Nullable
        private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
                @Nullable
                private static final SparseIntArray sViewsWithIds = new SparseIntArray();
                static {
                                // Slot numbers must match the indices the constructor reads.
                                // me_massage goes to slot 1, and bindings[1] is passed as the
                                // meMassage argument.
                                sViewsWithIds.put(R.id.me_massage, 1);
                                                        sViewsWithIds.put(R.id.me_head, 2);
                                                        // Example of the mapping: me_name gets slot 3, and
                                                        // the constructor casts bindings[3] to TextView for
                                                        // meName.
                                                        sViewsWithIds.put(R.id.me_name, 3);
                                                        sViewsWithIds.put(R.id.me_medal, 4);
                                                        sViewsWithIds.put(R.id.me_jifen_image, 5);
                                                        sViewsWithIds.put(R.id.me_jifen, 6);
                                                        sViewsWithIds.put(R.id.me_exchange, 7);
                                                        sViewsWithIds.put(R.id.me_fragment_post_rl, 8);
                                                        sViewsWithIds.put(R.id.tv_me_post, 9);
                                                        sViewsWithIds.put(R.id.me_fragment_collect_rl, 10);
                                                        sViewsWithIds.put(R.id.tv_me_collect, 11);
                                                        sViewsWithIds.put(R.id.me_fragment_exercise_rl, 12);
                                                        sViewsWithIds.put(R.id.tv_me_exercise, 13);
                                                        sViewsWithIds.put(R.id.me_fragment_down_rl, 14);
                                                        sViewsWithIds.put(R.id.tv_me_down, 15);
                                                        // These two ConstraintLayouts take slots 16 and 17,
                                                        // which are read back as the second and third
                                                        // constructor arguments.
                                                        sViewsWithIds.put(R.id.cl_five_coupon, 16);
                                                        sViewsWithIds.put(R.id.cl_five_coupon_bottom, 17);
                                                        sViewsWithIds.put(R.id.ssx_tv_five, 18);
                                                        sViewsWithIds.put(R.id.ssx_tv_five_flag, 19);
                                                        sViewsWithIds.put(R.id.ssx_tv_five_des, 20);
                                                        sViewsWithIds.put(R.id.ssx_tv_five_date, 21);
                                                        sViewsWithIds.put(R.id.ssx_tv_five_use, 22);
                                                        sViewsWithIds.put(R.id.ssx_coupon_new, 23);
                                                        sViewsWithIds.put(R.id.me_adv, 24);
                                                        // The banner uses slot 25 but is the first
                                                        // constructor argument, because arguments follow
                                                        // field order rather than slot order.
                                                        sViewsWithIds.put(R.id.banner, 25);
                                                        sViewsWithIds.put(R.id.me_fragment_wallet, 26);
                                                        sViewsWithIds.put(R.id.me_fragment_order_rl, 27);
                                                        sViewsWithIds.put(R.id.me_fragment_recruit_rl, 28);
                                                        // me_resume_vaule sits at slot 29, ahead of
                                                        // me_resume_right at 30, while the superclass
                                                        // parameters take them in the reverse order.
                                                        sViewsWithIds.put(R.id.me_resume_vaule, 29);
                                                        sViewsWithIds.put(R.id.me_resume_right, 30);
                                                        sViewsWithIds.put(R.id.me_fragment_notice_rl, 31);
                                                        sViewsWithIds.put(R.id.me_notice_red, 32);
                                                        sViewsWithIds.put(R.id.me_notice_inter, 33);
                                                        sViewsWithIds.put(R.id.me_fragment_coupon_rl, 34);
                                                        // Slot 35 is the highest, so mapBindings is asked
                                                        // for 36 slots. A new id here would need slot 36 and
                                                        // a count of 37.
                                                        sViewsWithIds.put(R.id.me_fragment_set_rl, 35);
                                }
                                /**
                                 * All bits start set, so a pending rebind is reported from
                                 * construction until the first executeBindings.
                                 */
                                private long mDirtyFlags = -1L;
                                @NonNull
                                private final ScrollView mboundView0;

                                        public FragmentMeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
                                        // Allocates 36 slots, one for the root and one for each id
                                        // in sViewsWithIds.
                                        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
                                        }
private FragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,                        View root                        ,Object[] bindings                                                ) {
                        // Zero local fields means nothing is observed. Each cast assumes the
                        // layout element has the declared class, and a mismatch throws
                        // ClassCastException here.
                        super(bindingComponent, root, 0                                                                     ,(PosterBannerView) bindings[25]                                                                     ,(ConstraintLayout) bindings[16]                                                                     ,(ConstraintLayout) bindings[17]                                                                     ,(ConstraintLayout) bindings[24]                                                                     ,(TextView) bindings[7]                                                                     ,(RelativeLayout) bindings[10]                                                                     ,(RelativeLayout) bindings[34]                                                                     ,(RelativeLayout) bindings[14]                                                                     ,(RelativeLayout) bindings[12]                                                                     ,(RelativeLayout) bindings[31]                                                                     ,(RelativeLayout) bindings[27]                                                                     ,(RelativeLayout) bindings[8]                                                                     ,(RelativeLayout) bindings[28]                                                                     ,(RelativeLayout) bindings[35]                                                                     ,(RelativeLayout) bindings[26]                                                                     ,(CircleImageView) bindings[2]                                                                     ,(TextView) bindings[6]                                                                     ,(SimpleDraweeView) bindings[5]                                                                     ,(SimpleDraweeView) bindings[1]                                                                     ,(SimpleDraweeView) bindings[4]                                                                     ,(TextView) bindings[3]                                                                     ,(SimpleDraweeView) bindings[33]                                                                     ,(SimpleDraweeView) bindings[32]                                                                     ,(SimpleDraweeView) bindings[30]                                                                     ,(TextView) bindings[29]                                                                     ,(ImageView) bindings[23]                                                                     ,(TextView) bindings[18]                                                                     ,(TextView) bindings[21]                                                                     ,(TextView) bindings[20]                                                                     ,(TextView) bindings[19]                                                                     ,(TextView) bindings[22]                                                                     ,(TextView) bindings[11]                                                                     ,(TextView) bindings[15]                                                                     ,(TextView) bindings[13]                                                                     ,(TextView) bindings[9]                                                                     );

                        this.mboundView0                        =(ScrollView) bindings[0];
                                                // Removes the binding tag from the root now that
                                                // mapping is done. The id-only views carried no such
                                                // tag.
                                                this.mboundView0                        .setTag(null);
                                                // Stores this binding on the root view, so the
                                                // library can find it later from that view.
                                                setRootTag(root);
                                                // Leaves mDirtyFlags at 0x2 and schedules a pass of
                                                // executeBindings.
                                                invalidateAll();
                        }

@Override
                        public void invalidateAll() {
                                synchronized(this) {
                                        mDirtyFlags = 0x2L;
                                }
                        // Requests the rebind outside the lock, after the flag write is complete.
                        requestRebind();
                        }

                        @Override
                        public boolean hasPendingBindings() {
                                synchronized(this) {
                                        // Nonzero flags mean invalidateAll has run but
                                        // executeBindings has not yet cleared them.
                                        if (mDirtyFlags != 0) {
                                        return true;
                                        }
                                }
                                return false;
                        }


                        @Override
                        public boolean setVariable(int variableId, @Nullable Object variable)  {
                                boolean variableSet = true;
                            // Only BR.viewModel is handled. Other ids return false, and a non-null
                            // value that is not a MeViewModel throws ClassCastException.
                            if (BR.viewModel == variableId) {
                                        setViewModel((MeViewModel) variable);
                            }
                            else {
                                variableSet = false;
                            }
                                    return variableSet;
                        }

                        @Override
                        public void setViewModel(@Nullable MeViewModel ViewModel) {
                                // Only stores the reference, without setting a dirty bit or
                                // requesting a rebind.
                                this.mViewModel = ViewModel;
                        }


                        @Override
                        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                                // With no registered fields, any call reports that nothing
                                // changed.
                                return false;
                        }

                // no bound expressions; only the dirty flags are cleared
                @Override
                protected void executeBindings() {
                        synchronized(this) {
                                // Taken under the same lock as invalidateAll and
                                // hasPendingBindings, so those see either the old flags or 0.
                                mDirtyFlags = 0;
                        }
                }
                }
