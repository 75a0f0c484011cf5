/*
 * Removes finished cached videos, their course records and downloaded lecture notes, both files
 * and database rows, for one course or for a whole category. Each method reads the video rows,
 * deletes each file and then its row, then deletes course records, and last deletes note files
 * with their saved note rows. In the category method, course ids must be taken from the video rows
 * before those rows are removed, because they are the only route to the notes.
 */
package com.evdanix.video.download.api;

import android.content.Context;
import android.text.TextUtils;

import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.LectureNotes;
import com.evdanix.video.db.ChapterLectureDao;
import com.evdanix.video.db.DownLoadCourseDao;
import com.evdanix.video.db.DownLoadVideoDao;
import com.evdanix.video.utils.FileUtils;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * for：处理已缓存视频、课程的缓存
 */
public class VideoDownloaded {

    /**
     * 通过视频skuId 删除已缓存完成的所有视频、课程、讲义
     *
     */
    public static void deleteFileAndDBbyCourseId(Context context, DownLoadVideoDao downLoadVideoDao, DownLoadCourseDao downLoadCourseDao,int skuId){
        // An empty result just skips ahead to removing the course record.
        List<DownLoadVideo> downLoadVideo = downLoadVideoDao.findAllDownLoadByCousrseId(skuId);
        for (DownLoadVideo bean1 : downLoadVideo) {
            String filepath = bean1.getFilePath();
            FileUtils.deleteOneFile(filepath);
            Log.e("deleteFileAndDBbyCourseId", "  videoFilePath:" + filepath + " videoId:" + bean1.getId());
            // The row is removed by getDuiaId, while the log line shows getId.
            downLoadVideoDao.deleteOneById(bean1.getDuiaId());
        }
        //通过课程id删除一条记录
        downLoadCourseDao.deletebyCourseId(skuId);
        //删除讲义文件
        List<LectureNotes> lectureNotes = ChapterLectureDao.getInstence().getLectureNotesByCourseId(context, skuId);
        for (LectureNotes bean2 : lectureNotes) {
            String filepath = bean2.getSavePath();
            // A note with an empty save path is skipped entirely, so its saved record is kept too.
            if (!TextUtils.isEmpty(filepath)) {
                FileUtils.deleteOneFile(filepath);
                Log.e("deleteFileAndDBbyCourseId", " lectureFilePath:" + filepath + " 讲义id:" + bean2.getId());
                ChapterLectureDao.getInstence().delSaveLectureNotes(context, bean2);
            }
        }
    }

    /**
     * 通过职场分类 删除已缓存完成的所有视频、课程、讲义
     *
     */
    public static void deleteFileAndDBbyDicId(Context context, DownLoadVideoDao downLoadVideoDao, DownLoadCourseDao downLoadCourseDao,int diccodeId){
        List<DownLoadVideo> downLoadVideo = downLoadVideoDao.findAllDownLoad(diccodeId);
        // The set keeps each course id once, so notes are fetched once per course: videos in
        // courses 5, 5 and 7 give {5, 7}.
        Set<Integer> courseIds = new HashSet<>();
        for (DownLoadVideo bean : downLoadVideo) {
            String filepath = bean.getFilePath();
            Log.e("deleteFileAndDBbyDicId", "  videoFilePath:" + filepath + " videoId:" + bean.getId());
            FileUtils.deleteOneFile(filepath);
            downLoadVideoDao.deleteOneById(bean.getDuiaId());
            // The id is collected from the row already read, so deleting the row first does not
            // lose it.
            courseIds.add(bean.getCourseId());
        }
        //通过分类id删除课程记录
        downLoadCourseDao.deletebyDiccodeId(diccodeId);
        // Notes are kept by course id, so those of each course the category's videos belong to
        // are looked up.
        List<LectureNotes> lectureNotes = new ArrayList<>();
        // HashSet order is unspecified, so notes of different courses are deleted in no fixed
        // order.
        for (int courseId : courseIds) {
            lectureNotes.addAll(ChapterLectureDao.getInstence().getLectureNotesByCourseId(context, courseId));
        }
        for (LectureNotes bean : lectureNotes) {
            String filepath = bean.getSavePath();
            // As in the course method, a note without a save path keeps both its file and its
            // record.
            if (!TextUtils.isEmpty(filepath)){
                FileUtils.deleteOneFile(filepath);
                Log.e("deleteFileAndDBbyDicId", " lectureFilePath:" + filepath + " 讲义id:" + bean.getId());
                ChapterLectureDao.getInstence().delSaveLectureNotes(context,bean);
            }
        }
    }

}
