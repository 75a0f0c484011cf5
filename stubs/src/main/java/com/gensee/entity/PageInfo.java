// Stand-in for the Gensee SDK's document page (com.gensee.entity.PageInfo; the SDK's binary is not served here): when it is shown and its title.
package com.gensee.entity;

public class PageInfo {

    private int timeStamp;
    private String title;

    public int getTimeStamp() {
        return timeStamp;
    }

    public String getTitle() {
        return title;
    }
}
