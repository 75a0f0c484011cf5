package com.evdanix.ai_class.entity;

import java.util.List;

/**
 * Chapter list of a class as the server returns it, with the token the course pages keep for
 * their later requests.
 */
public class ChapterListEntity {
    private List<ChaptersBean> chapters;
    private String token;

    public List<ChaptersBean> getChapters() {
        return chapters;
    }

    public String getToken() {
        return token;
    }
}
