/*
 * Shows a dialog with a study QR image loaded from the ClassShortInfo given through setShortInfo,
 * or, when there is no image, a plain click area that closes the dialog. setShortInfo has to be
 * called before the dialog's view is set up, because onActivityCreated reads shortInfo once to
 * pick the branch. The close button and the root area are routed to this class's onClick, which
 * dismisses for just those two ids.
 */
package com.evdanix.ai_class.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.ClassShortInfo;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.CommonUtils2;
import unnamed.FrescoImageUtils;
import unnamed.OnViewClickListener2;
import unnamed.PicUrlHelper2;
import unnamed.ViewClickUtils;

public class CourseStarKidsDialog extends BaseDialogHelper implements OnViewClickListener2 {
    public CourseStarKidsDialog () {
        super();
    }


    /**
     * The three flags are passed straight to the base dialog's back-press, outside-touch and
     * gravity settings.
     */
    public static CourseStarKidsDialog getInstance(boolean cancelBack, boolean cancelOutSide,int gravity){
        CourseStarKidsDialog dialog = new CourseStarKidsDialog();
        dialog.setCanceledBack(cancelBack);
        dialog.setCanceledOnTouchOutside(cancelOutSide);
        dialog.setGravity(gravity);
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.ai_dialog_star_kids,viewGroup,false);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        View dialog = getView();
        // The whole setup is skipped if the view has not been created.
        if (dialog!= null){
            ViewClickUtils.setOnClickListener(dialog.findViewById(R.id.iv_close),this);
            View clRoot = dialog.findViewById(R.id.cl_root);
            ViewClickUtils.setOnClickListener(clRoot,this);
            // The inner animation area gets a null listener instead of this dialog, so its clicks
            // are not routed to onClick's dismiss.
            ViewClickUtils.setOnClickListener(dialog.findViewById(R.id.ll_anim_root),null);
            View vClick = dialog.findViewById(R.id.v_click);
            SimpleDraweeView imageView = dialog.findViewById(R.id.sdv_bg);
            // An image is shown only when shortInfo exists and CommonUtils2.checkString accepts
            // its QR image string, which PicUrlHelper2 turns into the URL loaded by Fresco.
            if (shortInfo!= null && CommonUtils2.checkString(shortInfo.getStudyQrImgs())){
                imageView.setVisibility(View.VISIBLE);
                vClick.setVisibility(View.GONE);
                // In the image branch the fallback click area is hidden and its listener cleared.
                ViewClickUtils.setOnClickListener(vClick,null);
                FrescoImageUtils.setImageUri(imageView, PicUrlHelper2.getPicUrl(shortInfo.getStudyQrImgs()));
            }else{
                imageView.setVisibility(View.GONE);
                vClick.setVisibility(View.VISIBLE);
                ViewClickUtils.setOnClickListener(vClick, new OnViewClickListener2() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }
        }
    }

    /**
     * Stays null unless setShortInfo is called, which sends onActivityCreated to the fallback
     * branch.
     */
    ClassShortInfo shortInfo;

    public CourseStarKidsDialog setShortInfo(ClassShortInfo shortInfo){
        this.shortInfo = shortInfo;
        return this;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Clicks from any other view registered with this listener are ignored.
        if (id == R.id.iv_close || id == R.id.cl_root) {
            dismiss();
        }
    }
}
