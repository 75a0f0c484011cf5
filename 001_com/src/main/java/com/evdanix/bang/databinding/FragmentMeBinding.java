/*
 * Declares the typed binding for the fragment_me layout. It exposes 35 views as public final
 * fields: a banner, several ConstraintLayouts, a group of RelativeLayouts, images and text views.
 * It also holds a bindable MeViewModel slot. The subclass that the library's mapper creates passes
 * every view to the protected constructor in one fixed order. The static inflate and bind
 * overloads all end in ViewDataBinding calls that carry R.layout.fragment_me. A default component
 * is substituted whenever the caller supplies none.
 */
package com.evdanix.bang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evdanix.bang.R;
import com.evdanix.bang.ui.me.MeViewModel;
import com.evdanix.bang.view.CircleImageView;
import com.evdanix.posters.ui.PosterBannerView;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class FragmentMeBinding extends ViewDataBinding {

    /**
     * A PosterBannerView imported from the posters package. The implementation fills it from
     * binding slot 25.
     */
    @NonNull
    public final PosterBannerView banner;

    /**
     * This and clFiveCouponBottom are separate ConstraintLayouts, mapped from slots 16 and 17.
     */
    @NonNull
    public final ConstraintLayout clFiveCoupon;

    @NonNull
    public final ConstraintLayout clFiveCouponBottom;

    /**
     * Also a ConstraintLayout, filled from slot 24, right before the banner's slot.
     */
    @NonNull
    public final ConstraintLayout meAdv;

    @NonNull
    public final TextView meExchange;

    /**
     * One of eleven RelativeLayout fields, which stay in alphabetical order here. Their binding
     * slots are scattered, for example 10 for this one and 26 for meFragmentWallet.
     */
    @NonNull
    public final RelativeLayout meFragmentCollectRl;

    @NonNull
    public final RelativeLayout meFragmentCouponRl;

    @NonNull
    public final RelativeLayout meFragmentDownRl;

    @NonNull
    public final RelativeLayout meFragmentExerciseRl;

    @NonNull
    public final RelativeLayout meFragmentNoticeRl;

    @NonNull
    public final RelativeLayout meFragmentOrderRl;

    @NonNull
    public final RelativeLayout meFragmentPostRl;

    @NonNull
    public final RelativeLayout meFragmentRecruitRl;

    @NonNull
    public final RelativeLayout meFragmentSetRl;

    @NonNull
    public final RelativeLayout meFragmentWallet;

    /**
     * Typed as the app's CircleImageView, so the matching view in the layout must be that class,
     * or the constructor's cast fails.
     */
    @NonNull
    public final CircleImageView meHead;

    @NonNull
    public final TextView meJifen;

    /**
     * This and the other SimpleDraweeView fields come from the Fresco library. Each layout element
     * must be declared with that same class for its cast to hold.
     */
    @NonNull
    public final SimpleDraweeView meJifenImage;

    @NonNull
    public final SimpleDraweeView meMassage;

    @NonNull
    public final SimpleDraweeView meMedal;

    @NonNull
    public final TextView meName;

    @NonNull
    public final SimpleDraweeView meNoticeInter;

    @NonNull
    public final SimpleDraweeView meNoticeRed;

    @NonNull
    public final SimpleDraweeView meResumeRight;

    @NonNull
    public final TextView meResumeVaule;

    /**
     * The only field typed as a plain ImageView.
     */
    @NonNull
    public final ImageView ssxCouponNew;

    @NonNull
    public final TextView ssxTvFive;

    @NonNull
    public final TextView ssxTvFiveDate;

    @NonNull
    public final TextView ssxTvFiveDes;

    @NonNull
    public final TextView ssxTvFiveFlag;

    @NonNull
    public final TextView ssxTvFiveUse;

    /**
     * The four tvMe text views come from slots 11, 15, 13 and 9, next to the RelativeLayouts for
     * post, collect, exercise and down.
     */
    @NonNull
    public final TextView tvMeCollect;

    @NonNull
    public final TextView tvMeDown;

    @NonNull
    public final TextView tvMeExercise;

    @NonNull
    public final TextView tvMePost;

    /**
     * Set only through setViewModel on the subclass, and null until then.
     */
    @Bindable
    protected MeViewModel mViewModel;

    /**
     * Parameters follow the alphabetical field order, not the slot order in the layout. A caller
     * must therefore pair each argument by name. Swapping two views of the same type would compile
     * and silently bind the wrong widget.
     */
    protected FragmentMeBinding(Object _bindingComponent
            , View _root, int _localFieldCount, PosterBannerView banner, ConstraintLayout clFiveCoupon, ConstraintLayout clFiveCouponBottom, ConstraintLayout meAdv, TextView meExchange, RelativeLayout meFragmentCollectRl, RelativeLayout meFragmentCouponRl, RelativeLayout meFragmentDownRl, RelativeLayout meFragmentExerciseRl, RelativeLayout meFragmentNoticeRl, RelativeLayout meFragmentOrderRl, RelativeLayout meFragmentPostRl, RelativeLayout meFragmentRecruitRl, RelativeLayout meFragmentSetRl, RelativeLayout meFragmentWallet, CircleImageView meHead, TextView meJifen, SimpleDraweeView meJifenImage, SimpleDraweeView meMassage, SimpleDraweeView meMedal, TextView meName, SimpleDraweeView meNoticeInter, SimpleDraweeView meNoticeRed, SimpleDraweeView meResumeRight, TextView meResumeVaule, ImageView ssxCouponNew, TextView ssxTvFive, TextView ssxTvFiveDate, TextView ssxTvFiveDes, TextView ssxTvFiveFlag, TextView ssxTvFiveUse, TextView tvMeCollect, TextView tvMeDown, TextView tvMeExercise, TextView tvMePost) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.clFiveCoupon = clFiveCoupon;
        this.clFiveCouponBottom = clFiveCouponBottom;
        this.meAdv = meAdv;
        this.meExchange = meExchange;
        this.meFragmentCollectRl = meFragmentCollectRl;
        this.meFragmentCouponRl = meFragmentCouponRl;
        this.meFragmentDownRl = meFragmentDownRl;
        this.meFragmentExerciseRl = meFragmentExerciseRl;
        this.meFragmentNoticeRl = meFragmentNoticeRl;
        this.meFragmentOrderRl = meFragmentOrderRl;
        this.meFragmentPostRl = meFragmentPostRl;
        this.meFragmentRecruitRl = meFragmentRecruitRl;
        this.meFragmentSetRl = meFragmentSetRl;
        this.meFragmentWallet = meFragmentWallet;
        this.meHead = meHead;
        this.meJifen = meJifen;
        this.meJifenImage = meJifenImage;
        this.meMassage = meMassage;
        this.meMedal = meMedal;
        this.meName = meName;
        this.meNoticeInter = meNoticeInter;
        this.meNoticeRed = meNoticeRed;
        this.meResumeRight = meResumeRight;
        this.meResumeVaule = meResumeVaule;
        this.ssxCouponNew = ssxCouponNew;
        this.ssxTvFive = ssxTvFive;
        this.ssxTvFiveDate = ssxTvFiveDate;
        this.ssxTvFiveDes = ssxTvFiveDes;
        this.ssxTvFiveFlag = ssxTvFiveFlag;
        this.ssxTvFiveUse = ssxTvFiveUse;
        this.tvMeCollect = tvMeCollect;
        this.tvMeDown = tvMeDown;
        this.tvMeExercise = tvMeExercise;
        this.tvMePost = tvMePost;
    }

    /**
     * The subclass decides what setting the view model triggers.
     */
    public abstract void setViewModel(@Nullable MeViewModel viewModel);

    @Nullable
    public MeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which is null unless one was installed through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the overload that inflates without a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Passes a null parent and attachToRoot false, so the caller must add the returned root to
        // a container itself.
        return (FragmentMeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_me, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // The cast relies on the mapper producing a FragmentMeBinding subtype for
        // R.layout.fragment_me.
        return (FragmentMeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, _bindingComponent);
    }

    public static FragmentMeBinding bind(@NonNull View view) {
        // Binds an already inflated fragment_me view instead of creating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMeBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The library resolves the binding through the given component, and the result is cast to
        // this type.
        return (FragmentMeBinding)bind(_bindingComponent, view, R.layout.fragment_me);
    }
}
