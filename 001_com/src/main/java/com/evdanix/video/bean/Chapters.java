package com.evdanix.video.bean;

/**
 * The Chapters entity of the video middle layer, under the name the older video pages and their greenDAO schema use.
 */
public class Chapters extends com.evdanix.duiavideomiddle.bean.Chapters {

    public Chapters(int dicCodeId, int courseId, int chapterOrder, String chapterName, String lectureNum, String chapterDesc, String questions, long id) {
        super(dicCodeId, courseId, chapterOrder, chapterName, lectureNum, chapterDesc, questions, id);
    }

    public Chapters() {
    }
}
