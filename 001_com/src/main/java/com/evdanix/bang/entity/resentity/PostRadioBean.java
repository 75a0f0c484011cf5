package com.evdanix.bang.entity.resentity;

/**
 * Radio (audio) post in the hot recommendation list: cover, audio file, length in seconds,
 * listen count and author.
 */
public class PostRadioBean {
    private int id;
    private String title;
    private String coverUrl;
    private String fileUrl;
    private long fileSize;
    private int listenNum;
    private UserBean user;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getListenNum() {
        return listenNum;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String username;

        public String getUsername() {
            return username;
        }
    }
}
