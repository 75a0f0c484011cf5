/*
 * Groups a course with its chapter list and lecture list. Only the chapter getter guards against
 * null.
 */
package com.evdanix.duiavideomiddle.bean;

import java.util.ArrayList;
import java.util.List;

public class Video {
    /**
     * Public fields, so callers can read them directly and bypass the null guard in getChapters.
     */
    public List<Chapters> chapters;
    public Course course;
    public List<Lecture> lectures;

    public Video() {
    }

    /**
     * Leaves lectures null, so getLectures returns null until setLectures is called.
     */
    public Video(List<Chapters> chapters, Course course) {
        this.chapters = chapters;
        this.course = course;
    }

    public List<Chapters> getChapters() {
        if(chapters != null){
            return chapters;
        }
        // The empty list is new on each call and never stored, so items added to it are lost.
        return new ArrayList<>();
    }

    public Course getCourse() {
        return course;
    }

    public List<Lecture> getLectures() {
        return lectures;
    }

    public void setChapters(List<Chapters> chapters) {
        this.chapters = chapters;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public void setLectures(List<Lecture> lectures) {
        this.lectures = lectures;
    }
}
