package com.evdanix.bang.app;

import android.os.Bundle;
import android.text.TextUtils;

import com.evdanix.ai_class.entity.VideoRecordingBean;
import com.evdanix.bang.utils.AppJumpUtils;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.ai_class.frame.CourseExtraInfoBean;
import com.evdanix.module_frame.ai_class.TeacherDialogueBean;
import com.evdanix.module_frame.offline.ClassDownedBean;
import com.evdanix.module_frame.offline.OfflineCallBack;
import com.evdanix.module_frame.offline.OfflineVideoRecord;
import com.google.gson.Gson;

import java.io.File;

import unnamed.AppContextHolder5;

/**
 * The host's side of the offline cache pages (OfflineFrameHelper): a cached item opens through the class
 * module the way the learning record opens the same downloads (AiClassFrameHelper), and the resume point
 * comes from the class module's video record.
 */
public class OfflineModuleCallBack implements OfflineCallBack {

    /**
     * This app has the class module's textbooks (TextbookActivity, the cached books), so the cache pages
     * show their textbook tab.
     */
    @Override
    public boolean isShowBook() {
        return true;
    }

    @Override
    public OfflineVideoRecord findVideoRecordById(int classId, long courseId, int studentId) {
        VideoRecordingBean bean = AiClassFrameHelper.getVideoRecordById(classId, courseId, studentId);
        if (bean == null) {
            return null;
        }
        OfflineVideoRecord record = new OfflineVideoRecord();
        record.setLastProgress(bean.getProgress());
        record.setLastMaxProgress(bean.getMaxProgress());
        return record;
    }

    /**
     * A cached live replay (download type 10 or 20): type 20 is played from its folder as it is, the
     * others from the record.xml in it.
     */
    @Override
    public void toRecord(ClassDownedBean bean) {
        int isCache = 2;
        String cachePath;
        if (bean.getDownType() == 20) {
            isCache = 1;
            cachePath = bean.getFilePath();
        } else if (bean.getFilePath() != null && bean.getFilePath().contains("record.xml")) {
            cachePath = bean.getFilePath();
        } else {
            cachePath = bean.getFilePath() + File.separator + "record.xml";
        }
        int classId = TextUtils.isEmpty(bean.getClassID()) ? 0 : Integer.parseInt(bean.getClassID());
        AiClassFrameHelper.playCourseRecord(bean.getClassArg1() == 2, classId, classId, (int) bean.getCourseId(),
                bean.getClassName(), bean.getChapterName(), bean.getCourseName(), null, null, bean.getGroupId(),
                true, isCache, true, cachePath, new Gson().fromJson(bean.getCustomJson(), CourseExtraInfoBean.class),
                (int) bean.getSkuId(), null);
    }

    /**
     * A cached teacher-dialogue replay (download type 40): the download kept the lesson as JSON, and it
     * plays from the downloaded file the way the teacher-dialogue list plays it (type 2 from its
     * record.xml).
     */
    @Override
    public void toMockRecord(ClassDownedBean bean) {
        TeacherDialogueBean lesson = new Gson().fromJson(bean.getCustomJson(), TeacherDialogueBean.class);
        if (lesson == null) {
            return;
        }
        String modelFile = "";
        if (lesson.getType() == 1) {
            modelFile = bean.getFilePath();
        } else if (lesson.getType() == 2 && !TextUtils.isEmpty(bean.getFilePath())) {
            modelFile = bean.getFilePath();
            if (!modelFile.contains("record.xml")) {
                modelFile += File.separator + "record.xml";
            }
        }
        AiClassFrameHelper.playMockRecord(lesson.getClassStartTime(), lesson.getClassEndTime(), lesson.getClassId(),
                lesson.getId(), lesson.getType(), lesson.getCcRoomId(), lesson.getVideoId(), lesson.getCcLiveId(),
                lesson.getPlayPass(), lesson.getGenseeId(), lesson.getName(), lesson.getAuthorityUserId(),
                lesson.getTeacherName(), lesson.getLiveRoomSignature(), true, (int) bean.getSkuId(), true, modelFile);
    }

    @Override
    public void toAudioPlay(ClassDownedBean bean) {
        AiClassFrameHelper.playAudioCache(bean);
    }

    @Override
    public void toLogin(Bundle bundle) {
        AppJumpUtils.startDuiaLoginActivity(AppContextHolder5.context(), "", "", bundle);
    }
}
