/*
 * Shows a coupon card as a dialog fragment. getInstance packs type, value and date into the
 * arguments, and onCreateView inflates the card, binds its views and fills them from those
 * arguments. onActivityCreated runs after onCreateView and attaches click handlers to the bound
 * views, and onStart fixes the width at 300dp. The use button calls the public orderCallback when
 * one has been set; otherwise it opens the book shop for the member's sku.
 */
package com.evdanix.duiabang.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.evdanix.livebundle.R;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import pay.freelogin.WapJumpUtils;

import unnamed.MemberInfoFacade;
import unnamed.PayWebView;

public class FreeCouponDialog extends RxDialogFragment{

    FrameLayout rootLayout;
    ImageView closeButton;
    TextView valueText;
    TextView useButton;
    TextView dateText;

    /**
     * Arguments survive fragment re-creation, so the content is rebuilt from them rather than from
     * fields.
     */
    public static FreeCouponDialog getInstance(int type,String value,String date){
        FreeCouponDialog dialog = new FreeCouponDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_type",type);
        bundle.putString("extra_coupon_value",value);
        bundle.putString("extra_coupon_date",date);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either branch is followed by dismissing the dialog.
                if (orderCallback != null){
                    orderCallback.toOrder();
                }else{
                    FragmentActivity activity = getActivity();
                    // The sku id is read for the hosting activity and passed to the shop as text,
                    // together with the fixed tag "home".
                    WapJumpUtils.jumpToBookShop(activity, String.valueOf(MemberInfoFacade.getSkuId(activity)), "home");
                }
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            // Colour 0 is fully transparent, so only the card's own background shows around its
            // shape.
            window.setBackgroundDrawable(new ColorDrawable(0));
            // requestFeature must run before the dialog's content is set, which the dialog
            // fragment does after onCreateView returns.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(com.evdanix.duiba.teacherCard.R.layout.ssx_dialog_free_coupon,container,false);
        rootLayout = (FrameLayout)view.findViewById(com.evdanix.duiba.teacherCard.R.id.fl_ssx_free_coupon);
        closeButton = (ImageView)view.findViewById(com.evdanix.duiba.teacherCard.R.id.ssx_tv_close);
        valueText = (TextView)view.findViewById(com.evdanix.duiba.teacherCard.R.id.ssx_symbol_value);
        useButton = (TextView)view.findViewById(com.evdanix.duiba.teacherCard.R.id.ssx_tv_coupon_use);
        dateText = (TextView)view.findViewById(com.evdanix.duiba.teacherCard.R.id.ssx_tv_coupon_date);
        Bundle bundle = getArguments();
        int type = bundle.getInt("extra_type",0);
        valueText.setText(bundle.getString("extra_coupon_value",""));
        dateText.setText(bundle.getString("extra_coupon_date",""));
        // Types 0 and 1 pick different card backgrounds and button labels; any other type keeps
        // the layout's defaults for both.
        if (type == 0){
            useButton.setText("点击使用");
            rootLayout.setBackgroundResource(com.evdanix.duiba.teacherCard.R.drawable.ssx_free_coupon_use);
        }else if (type == 1){
            rootLayout.setBackgroundResource(com.evdanix.duiba.teacherCard.R.drawable.ssx_free_coupon_send);
            useButton.setText("已收下，点击使用");
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        float density = getResources().getDisplayMetrics().density;
        // Converts 300dp to pixels, so a density of 3.0 gives 900 px; the height keeps the
        // window's current value.
        params.width = (int) (300 * density);
        window.setAttributes(params);
        // Lets back presses cancel the dialog, and this is applied again on every start.
        setCancelable(true);
    }

    /**
     * Set by the host after creation and not stored in the arguments, so it is null again after
     * the fragment is re-created.
     */
    public PayWebView orderCallback;
}
