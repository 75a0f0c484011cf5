/*
 * Handles the button of one row in CoursePastDownPdfDialog, judging progress from the download
 * state stored on the entity. A negative state asks the dialog's listener to start a download. A
 * known state with a download URL equal to the current file URL opens the file viewer when
 * CacheUtils reports the state as "已完成", and otherwise shows a toast. A changed URL deletes the
 * stored record and shows a one-button prompt whose button, through PastDownPdfRefreshListener,
 * starts the download again.
 */
package com.evdanix.ai_class.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.evdanix.ai_class.entity.CoursewareDownloadEntity;
import com.evdanix.ai_class.hepler.CourseWareRecordHelper;

import unnamed.ActivityNavigator;
import unnamed.CacheUtils;
import unnamed.CommonUtils2;
import unnamed.OnViewClickListener2;
import unnamed.ToastUtils;

class PastDownPdfClickListener implements OnViewClickListener2 {

    final CoursePastDownPdfDialog dialog;
    final CoursewareDownloadEntity entity;

    PastDownPdfClickListener(CoursePastDownPdfDialog dialog, CoursewareDownloadEntity entity) {
        this.dialog = dialog;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        if (entity.getDownState() >= 0) {
            if (CommonUtils2.isStringSame(entity.getDownUrl(), CommonUtils2.getFileUrl(entity.getUrl()))) {
                // Completion here is decided by the text CacheUtils maps the state to, not by
                // comparing the state with a number.
                if ("已完成".equals(CacheUtils.getStatusRetrofitMsg(entity.getDownState()))) {
                    Intent intent = ActivityNavigator.getSchemeIntent(61569, null);
                    intent.putExtra("fileName", entity.getFilename());
                    intent.putExtra("source", 2);
                    intent.putExtra("filePath", entity.getDownFile());
                    dialog.getActivity().startActivity(intent);
                } else {
                    ToastUtils.showCenterMessage("下载中...");
                }
            } else {
                // The record is removed by downloaded file, class id, entity id cast to int,
                // chapter name and course name.
                CourseWareRecordHelper.delRecord(entity.getDownFile(),dialog.courseBean.getClassId(), (int) entity.getId(), dialog.courseBean.getChapterName(), dialog.courseBean.getCourseName());
                OneBtTitleDialog.getInstance(false, false, Gravity.CENTER).setActionTv("知道了").setTitleTv("老师更新了课件内容，需要重新缓存").setOnClickListener(new PastDownPdfRefreshListener(this)).show(dialog.getChildFragmentManager(), null);
            }
        } else {
            dialog.downLoadListener.downLoad(dialog.courseBean, entity);
        }
    }
}
