package com.evdanix.bang.entity.resentity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One lesson (audio section) of a course, with the chapter it belongs to. The detail page groups
 * them by chapterId under LessonGroupbean headers and shows each as a level 1 row.
 */
public class ResLessonDetailBean implements MultiItemEntity {
    private int id;
    private String title;
    private int chapterId;
    private String chapterTitle;
    private String name;
    private String url;
    private String playUrl;
    private int learnNum;
    private long length;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getLearnNum() {
        return learnNum;
    }

    public long getLength() {
        return length;
    }

    @Override
    public int getItemType() {
        // Lesson rows are the adapter's level 1 type, under the type 0 chapter headers.
        return 1;
    }
}
