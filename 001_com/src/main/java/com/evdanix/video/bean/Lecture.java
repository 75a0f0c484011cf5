package com.evdanix.video.bean;

/**
 * The Lecture entity of the video middle layer, under the name the older video pages and their greenDAO schema use.
 * This schema stores no downState/examPoints columns; they stay null here.
 */
public class Lecture extends com.evdanix.duiavideomiddle.bean.Lecture {

    /** Locked until the user follows the learning planner (the older lecture list); not stored. */
    public boolean isLock;

    public Lecture(int dicCodeId, int courseId, int userId, int publishState, int chapterId, String lectureName, String videoId, String pptUrl, int studyState, String videoUrl, String videoLength, String lecturePptUrl, String converFailNum, int lectureType, int lectureOrder, int studyNum, String videoSize, int costType, int lectureContentType, String lectureDesc, String lectureMaterialUrl, String lectureVideoUrl, String lecturePptPagenum, String videoOtherUrl, String quizNum, long videoPosition, String fileTitle, String lectureConverswfUrl, String converTime, String publishDate, String lsVideoId, String lsUuId, long id, int type, String lectureHandoutsUrl, int progress, String ccVideoId) {
        super(dicCodeId, courseId, userId, publishState, chapterId, lectureName, videoId, pptUrl, studyState, videoUrl, videoLength, lecturePptUrl, converFailNum, lectureType, lectureOrder, studyNum, videoSize, costType, lectureContentType, lectureDesc, lectureMaterialUrl, lectureVideoUrl, lecturePptPagenum, videoOtherUrl, quizNum, videoPosition, fileTitle, lectureConverswfUrl, converTime, publishDate, lsVideoId, lsUuId, id, type, lectureHandoutsUrl, progress, ccVideoId, null, null);
    }

    public Lecture() {
    }
}
