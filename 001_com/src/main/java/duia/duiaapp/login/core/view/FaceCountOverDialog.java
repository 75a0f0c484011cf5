/*
 * Shows a centered dialog when the face login test attempts are used up. Back, an outside tap or
 * the ok button closes it. The teacher entry calls FaceLoginHelper's startZhichi and then closes
 * it. Views are looked up and wired in onActivityCreated, after createView has inflated
 * dialog_face_count.
 */
package duia.duiaapp.login.core.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.tool_core.helper.BaseDialogHelper;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.helper.FaceLoginHelper;

import unnamed.CommonUtils2;

/**
 * 人脸登录测试次数使用完毕弹框
 */
public class FaceCountOverDialog extends BaseDialogHelper implements View.OnClickListener {
    //定义上下文
    private Context mContext;

    /**
     * Use this factory rather than the bare constructor, because it sets back cancelling,
     * outside-touch cancelling and center gravity before returning.
     */
    public static FaceCountOverDialog getInstance(){
        FaceCountOverDialog faceCountOverDialog = new FaceCountOverDialog();
        faceCountOverDialog.setCanceledBack(true);
        faceCountOverDialog.setCanceledOnTouchOutside(true);
        faceCountOverDialog.setGravity(Gravity.CENTER);
        return faceCountOverDialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_face_count, container, false);
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        RelativeLayout rl_content_layout = (RelativeLayout) view.findViewById(R.id.rl_content_layout);
        rl_content_layout.setBackground(CommonUtils2.setDrawable(8,0, R.color.cl_ffffff, R.color.cl_ffffff));


        TextView tv_teacher = (TextView) view.findViewById(R.id.tv_teacher);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_title=  (TextView)  view.findViewById(R.id.tv_title);

        // Bolds the title by drawing a synthetic stroke on its TextPaint rather than by switching
        // typeface.
        TextPaint tp = tv_title.getPaint();
        tp.setFakeBoldText(true);

        tv_teacher.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The teacher entry runs startZhichi before closing, so both buttons end in dismiss and
        // other ids do nothing.
        if (id == R.id.tv_teacher) {
            FaceLoginHelper.getInstance().startZhichi();
            dismiss();
        } else if (id == R.id.tv_ok) {
            dismiss();
        }
    }
}
