/*
 * Shows a bottom-animated dialog tied to one class id, with three clickable targets. The close
 * icon and the root view just dismiss it. v_replace_bottom sets jumpToCache before dismissing, and
 * onDismiss then opens the offline-cache screen through AiClassHelper for that class. classId is
 * written into saved state when it is non-zero and read back in onActivityCreated, so it survives
 * the dialog being recreated.
 */
package com.evdanix.ai_class.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.hepler.AiClassHelper;
import com.evdanix.tool_core.dialog.BottomAnimDialog;

import unnamed.OnViewClickListener2;
import unnamed.ViewClickUtils;

public class CoursePastDownDialog extends BottomAnimDialog implements OnViewClickListener2 {
    private int classId;
    private boolean jumpToCache;

    /**
     * classId is set straight on the new instance rather than through arguments, which is why it
     * also has to be saved in onSaveInstanceState.
     */
    public static CoursePastDownDialog getInstance(int classId){
        CoursePastDownDialog dialog = new CoursePastDownDialog();
        dialog.init(true,R.id.ll_anim_root);
        dialog.classId = classId;
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ai_dialog_banji_past_down, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getInt returns 0 when the key is missing, which matches onSaveInstanceState skipping a
        // classId of 0.
        if (null != savedInstanceState){
            classId = savedInstanceState.getInt("classId");
        }
        View view = getView();
        if (null!=view){
            ViewClickUtils.setOnClickListener(view.findViewById(R.id.cl_root),this);
            ViewClickUtils.setOnClickListener(view.findViewById(R.id.iv_close),this);
            ViewClickUtils.setOnClickListener(view.findViewById(R.id.v_replace_bottom),this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Root and close fall through to dismiss without setting the flag; any other id returns
        // without dismissing.
        if (id == R.id.iv_close || id == R.id.cl_root){

        }else if (id == R.id.v_replace_bottom){
            jumpToCache = true;
        }else {
            return;
        }
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The jump is done here so it runs only after the dialog is gone; the flag is cleared
        // first so a repeated onDismiss does not open the screen twice.
        if (jumpToCache){
            jumpToCache = false;
            AiClassHelper.jumpAddOfflineCacheActivity(getContext(),classId,null,null,true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 0 is treated as "no class", so it is not stored.
        if (0 != classId ){
            outState.putInt("classId",classId);
        }
    }
}
