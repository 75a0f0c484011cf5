/*
 * Handles the button of one row in CoursewareDownloadDialog, using the TextDownBean looked up for
 * that entity when the row was bound. With no bean it asks the dialog's listener to start a
 * download. When the bean's URL matches the entity's current file URL, it opens the file viewer
 * once the state is 1 or shows a toast while still downloading. When the URLs differ it deletes
 * the stored record and shows a one-button prompt whose button, through CoursewareRefreshListener,
 * starts the download again.
 */
package com.evdanix.ai_class.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.evdanix.ai_class.entity.CoursewareDownloadEntity;
import com.evdanix.ai_class.hepler.CourseWareRecordHelper;
import com.evdanix.textdown.TextDownBean;

import unnamed.ActivityNavigator;
import unnamed.CommonUtils2;
import unnamed.OnViewClickListener2;
import unnamed.ToastUtils;

class CoursewareClickListener implements OnViewClickListener2 {

    final CoursewareDownloadDialog.DownloadAdapter adapter;
    final CoursewareDownloadDialog dialog;
    final TextDownBean bean;
    final CoursewareDownloadEntity entity;

    CoursewareClickListener(CoursewareDownloadDialog.DownloadAdapter adapter, CoursewareDownloadDialog dialog, TextDownBean bean, CoursewareDownloadEntity entity) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.bean = bean;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        if (bean != null) {
            String realUrl = CommonUtils2.getFileUrl(entity.getUrl());
            // A different URL means the courseware address changed after this file was downloaded.
            if (bean.getDownUrl().equals(realUrl)) {
                if (bean.getDownState() == 1) {
                    Intent intent = ActivityNavigator.getSchemeIntent(61569, null);
                    intent.putExtra("fileName", entity.getFilename());
                    intent.putExtra("source", 2);
                    // The path is read from the adapter's current map at click time, which may be
                    // a newer map than the one the bean came from if refreshAdapter ran after
                    // binding.
                    intent.putExtra("filePath", adapter.downStateMap.get(new Long(entity.getId())).getFilepath());
                    dialog.getActivity().startActivity(intent);
                } else {
                    ToastUtils.showCenterMessage("下载中...");
                }
            } else {
                CourseWareRecordHelper.getInstance();
                // The record is removed by file path, class id, entity id cast from long to int,
                // chapter name and course name.
                CourseWareRecordHelper.delRecord(adapter.downStateMap.get(new Long(entity.getId())).getFilepath(), dialog.courseBean.getClassId(), (int) entity.getId(), dialog.courseBean.getChapterName(), dialog.courseBean.getCourseName());
                // The prompt cannot be dismissed by back press or outside touch, and it is shown
                // on this dialog's child fragment manager.
                OneBtTitleDialog.getInstance(false, false, Gravity.CENTER).setActionTv("知道了").setTitleTv("老师更新了课件内容，需要重新缓存").setOnClickListener(new CoursewareRefreshListener(this)).show(dialog.getChildFragmentManager(), null);
            }
        } else {
            // No bean means the map has no entry for this entity's id.
            dialog.downLoadListener.downLoad(dialog.courseBean, entity);
        }
    }
}
