/*
 * Centered dialog that back press and outside touch cannot close; it shows rich text fetched from
 * the server for a template id. The id is set through setTemplateId before showing.
 * onActivityCreated restores the id when it is missing, wires the single button to dismiss, and
 * requests the text through ReuseCoreApi, filling the content view from HTML on success. The id is
 * saved on every state save, so a recreated dialog fetches the same content again.
 */
package com.evdanix.tool_core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.tool_core.R;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import unnamed.CommonUtils;
import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener;

/**
 * 保费理赔
 */
public class InsuranceCompensationDialog extends BaseDialogHelper {
    private static final String KEY_TEMPLATE_ID = "templateId";
    private String templateId;//模版Id

    //----------------------------------------------单例对象----------------------------------------------
    public static InsuranceCompensationDialog getInstance() {
        InsuranceCompensationDialog instance = new InsuranceCompensationDialog();
        instance.setCanceledBack(false);
        instance.setCanceledOnTouchOutside(false);
        instance.setGravity(Gravity.CENTER);
        return instance;
    }

    //-------------------------------------------生命周期-------------------------------------------
    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.kb_dialog_insurance_compensation, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A template id already set on this instance takes priority over the saved one; the bundle
        // is read only while the field is still null.
        if (templateId == null && savedInstanceState != null) {
            templateId = savedInstanceState.getString(KEY_TEMPLATE_ID);
        }
        View view = getView();
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);

        ViewClickUtils.setOnClickListener(view.findViewById(R.id.tv_know), new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //-------------------------------------------网络获取-------------------------------------------
        ReuseCoreApi.getInsuranceCompensation(templateId, new MVPModelCallbacks<String>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onSuccess(String o) {
                // Only a string that CommonUtils.checkString accepts is rendered, and
                // Html.fromHtml turns its markup into styled text.
                if (CommonUtils.checkString(o)) {
                    tv_content.setText(Html.fromHtml(o));
                }
            }

            @Override
            public void onException(BaseModel baseModel) {

            }
        });
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The id is written even when it is null; the restore in onActivityCreated then reads null
        // and the field stays null.
        outState.putString(KEY_TEMPLATE_ID, templateId);
    }
    //-------------------------------------------链式调用-------------------------------------------

    public InsuranceCompensationDialog setTemplateId(String templateId) {
        this.templateId = templateId;
        return this;
    }
}
