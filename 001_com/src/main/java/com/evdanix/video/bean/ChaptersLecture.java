package com.evdanix.video.bean;

import com.j256.ormlite.field.DatabaseField;

/**
 * The ChaptersLecture entity of the video middle layer, under the name the older video pages use.
 */
public class ChaptersLecture extends com.evdanix.duiavideomiddle.bean.ChaptersLecture {

    /** The row as the older schema's ChaptersLectureDao reads it. */
    public ChaptersLecture(int dicCodeId, int courseId, String chapterName, long id) {
        super(dicCodeId, courseId, chapterName, id);
    }

    public ChaptersLecture() {
    }

    /**
     * Whether the lecture's handout download finished (ChapterLectureDao.setDownFinishedById). Also the
     * column of the ORMLite "videodata" table SQLiteHelperOrm makes for this class before PlayRecords.
     */
    @DatabaseField
    private boolean isDownloadFinish;

    public boolean isDownloadFinish() {
        return isDownloadFinish;
    }

    public void setIsDownloadFinish(boolean isDownloadFinish) {
        this.isDownloadFinish = isDownloadFinish;
    }
}
