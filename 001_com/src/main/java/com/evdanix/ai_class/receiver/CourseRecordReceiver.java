/*
 * Turns a broadcast of course-viewing data into a RecordUploadEntity and passes it, with the user
 * id and the course and chapter names, to CourseRecordHelper for upload. Missing int extras
 * default to 0, except type (1) and isSitInOnLesson (-1). Sit-in lessons override the type with 2,
 * and finished videos report the full video length as max progress.
 */
package com.evdanix.ai_class.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdanix.ai_class.entity.RecordUploadEntity;
import com.evdanix.ai_class.hepler.CourseRecordHelper;

/**
 * 课程观看记录广播接收器
 */
public class CourseRecordReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        //学生 id
        int studentId = intent.getIntExtra("studentId", 0);
        //用户 id
        int userId = intent.getIntExtra("userId", 0);
        //班级 id
        int classId = intent.getIntExtra("classId", 0);
        //视频长度
        int videoLength = intent.getIntExtra("lastVideoLength", 0);
        //视频观看进度
        int watchProgress = intent.getIntExtra("watchProgress", 0);
        //播放中获得的最大进度
        int maxProgress = intent.getIntExtra("lastMaxProgress", 0);
        //是否完成
        int isFinish = intent.getIntExtra("isFinish", 0);
        //课程Id值
        int courseId = intent.getIntExtra("courseId", 0);
        //课程名称
        String courseName = intent.getStringExtra("courseName");
        //章节名称
        String chapterName = intent.getStringExtra("chapterName");
        //视频类型
        int mTypeRaw = intent.getIntExtra("type", 1);
        //是否是旁听视频
        int isSitInOnLesson = intent.getIntExtra("isSitInOnLesson", -1);

        // Only the value 1 overrides the type: type 3 with isSitInOnLesson 1 uploads 2, while the
        // default -1 or 0 keeps type 3.
        int mType = isSitInOnLesson == 1 ? 2 : mTypeRaw;//旁听课按类型 2 上传

        //完成时上传视频长度，否则上传最大进度
        int mUploadWatchProgress = isFinish == 1 ? videoLength : maxProgress;

        //封装上传课程信息Model
        RecordUploadEntity entity = new RecordUploadEntity();
        entity.setStudentId(studentId);
        entity.setClassId(classId);
        // The courseId extra is stored as the class-schedule course id.
        entity.setClassScheduleCourseId(courseId);
        entity.setVideoLength(videoLength);
        entity.setWatchProgress(watchProgress);
        // This field gets the chosen value, not the raw maximum: isFinish 1 with length 600 and
        // max 450 uploads 600.
        entity.setMaxProgress(mUploadWatchProgress);
        entity.setIsFinish(isFinish);
        entity.setType(mType);
        //上传观看记录
        CourseRecordHelper.getInstance().uploadRecord(userId, entity, courseName, chapterName);
    }
}
