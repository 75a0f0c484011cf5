package com.evdanix.bang.entity.resentity;

import java.util.List;

/**
 * Fields every post in the bang lists shares: id, title, images, author and the activity status
 * passed on when an ad opens a topic.
 */
public class PostPublicBean {
    private long id;
    private String title;
    private List<String> imgs;
    private UserBean user;
    private int activityStatus;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public UserBean getUser() {
        return user;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public static class UserBean {
        private String username;

        public String getUsername() {
            return username;
        }
    }
}
