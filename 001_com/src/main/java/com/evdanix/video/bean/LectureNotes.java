package com.evdanix.video.bean;

/**
 * The LectureNotes entity of the video middle layer, under the name the older video pages use.
 */
public class LectureNotes extends com.evdanix.duiavideomiddle.bean.LectureNotes {

    /** The row as the older schema's LectureNotesDao reads it. */
    public LectureNotes(long id, int courseId, int chapterid, String lectureName, String url, String cachPath,
            String savePath, boolean isCache, boolean isSave) {
        super(id, courseId, chapterid, lectureName, url, cachPath, savePath, isCache, isSave);
    }

    public LectureNotes() {
    }
}
