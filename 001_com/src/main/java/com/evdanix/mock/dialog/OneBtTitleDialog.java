/*
 * A one-button dialog that shows a title and one action text. It is built through the static
 * factory and the chained setters before being shown. The texts are kept in fields, written into
 * the views once the fragment's view exists, and saved to and restored from the instance-state
 * bundle so they survive recreation. Tapping the action passes the click to the registered
 * listener and then dismisses the dialog.
 */
package com.evdanix.mock.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.OnViewClickListener2;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.ViewClicks;
import com.evdanix_mock.R;

public class OneBtTitleDialog extends BaseDialogHelper implements OnViewClickListener2{
    //标题
    private TextView titleView;
    //行动
    private TextView actionView;
    private String titleText;
    private String actionText;
    private OnViewClickListener2 clickListener;

    /**
     * Sets back-key cancelling, outside-touch cancelling and gravity through the base helper;
     * title, action and listener are then set with the chained setters.
     */
    public static OneBtTitleDialog getInstance(boolean canceledBack,boolean canceledOnTouchOutside,int gravity ){
        OneBtTitleDialog messageDialog = new OneBtTitleDialog();
        messageDialog.setCanceledBack(canceledBack);
        messageDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        messageDialog.setGravity(gravity);
        return messageDialog;
    }

    public OneBtTitleDialog setOnClickListener(OnViewClickListener2 listener){
        this.clickListener=listener;
        return this;
    }
    public OneBtTitleDialog setTitleTv(String title){
        titleText=title;
        return this;
    }
    public OneBtTitleDialog setActionTv(String action){
        actionText=action;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.mock_dialog_one_bt_title,container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After recreation the bundle replaces the fields. A text that was empty when saved has no
        // key, so it comes back as null.
        if (savedInstanceState!=null){
            titleText=savedInstanceState.getString("title");
            actionText=savedInstanceState.getString("action");
        }
        View mView = getView();
         titleView = (TextView) mView.findViewById(R.id.tv_title);
         actionView = (TextView) mView.findViewById(R.id.tv_action);
        // An empty or null text leaves the layout's default text in place.
        if (!TextUtils.isEmpty(titleText)){
            titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(actionText)){
            actionView.setText(actionText);
        }



        ViewClicks.setOnClickListener(actionView,this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The listener may be unset; an action tap still dismisses the dialog.
        if (id==R.id.tv_action){
            if (clickListener!=null){
                clickListener.onClick(v);
            }
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(titleText)){
            outState.putString("title",titleText);
        }
        if (!TextUtils.isEmpty(actionText)){
            outState.putString("action",actionText);
        }




    }


}
