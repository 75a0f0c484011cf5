/*
 * Shows a centered dialog that neither the back key nor outside touches can cancel, with a title
 * and an optional tappable content line. getInstance stores the new instance in the static
 * dialogFragment, and the chainable setters fill in the title, the content and a callback.
 * onActivityCreated then pushes these values into the views through setData. The static isShow
 * flag is true from view setup until onDestroy, and onDestroy also clears the static reference.
 */
package duia.living.sdk.core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evdanix.tool_core.helper.BaseDialogHelper;

import duia.living.sdk.R;
import duia.living.sdk.core.view.control.publicdialogcallback.PublicDialogContentCallBack;

public class LivingFinishCloseDialog extends BaseDialogHelper {

    String titleText;
    String contentText;

    /**
     * 是否显示弹框
     */
    public static boolean isShow;
    TextView tv_closeLiving, tv_close_title;
    PublicDialogContentCallBack contentCallBack;
    /**
     * Holds the instance from the latest getInstance call; the onDestroy of any instance sets it
     * to null.
     */
    public static LivingFinishCloseDialog dialogFragment;


    public static LivingFinishCloseDialog getInstance() {
        dialogFragment = new LivingFinishCloseDialog();
        dialogFragment.setGravity(Gravity.CENTER);
        dialogFragment.setDimEnabled(true);
        dialogFragment.setCanceledOnTouchOutside(false);
        dialogFragment.setCanceledBack(false);

        return dialogFragment;
    }



    private void initView(View inflate) {
        tv_closeLiving = (TextView) inflate.findViewById(R.id.tv_closeLiving);
        tv_close_title = (TextView) inflate.findViewById(R.id.tv_close_title);
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_livingfinish_close, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View inflate = getView();
        initView(inflate);
        setData();
        isShow=true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isShow=false;
        // Cleared on destroy.
        dialogFragment=null;
        remove(getFragmentManager());
    }

    public void onDismiss() {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    public LivingFinishCloseDialog setTitle(String title) {
        this.titleText = title;
        // Returns the static dialogFragment rather than this, so chained calls act on the latest
        // getInstance result.
        return dialogFragment;
    }

    public LivingFinishCloseDialog setContent(String content) {
        this.contentText = content;
        return dialogFragment;
    }

    public LivingFinishCloseDialog setContent(String content, PublicDialogContentCallBack contentCallBack) {
        this.contentText = content;
        this.contentCallBack = contentCallBack;
        return dialogFragment;
    }





    public void setData(){
        // Null or empty text leaves whatever the layout supplies for the title.
        if (!TextUtils.isEmpty(titleText)){
            tv_close_title.setText(titleText);
        }

        // The content line is made visible only when content text exists; otherwise it keeps the
        // visibility set in the layout.
        if(!TextUtils.isEmpty(contentText)){
            tv_closeLiving.setVisibility(View.VISIBLE);
            tv_closeLiving.setText(contentText);
        }
        tv_closeLiving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before invoking the callback, so the callback runs while the dialog is
                // already closing.
                dismiss();
                if (contentCallBack != null) {
                    contentCallBack.contentClick();
                }
            }
        });
    }


}
