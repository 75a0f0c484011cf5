/*
 * Groups a title and content string with an int named localDrawble in a small mutable value
 * object; unlike the other entities here it is not Serializable.
 */
package com.evdanix.duiba.entity;

public class HaoPing {

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLocalDrawble() {
        return localDrawble;
    }

    public void setLocalDrawble(int localDrawble) {
        this.localDrawble = localDrawble;
    }

    private String title;
    private int localDrawble;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String content;

    /**
     * The parameters run title, content, localDrawble, which differs from the field declaration
     * order.
     */
    public HaoPing(String title, String content, int localDrawble) {
        this.title = title;
        this.content = content;
        this.localDrawble = localDrawble;
    }

    /**
     * Leaves title and content null and localDrawble 0 until the setters run.
     */
    public HaoPing() {
    }

    @Override
    public String toString() {
        return "HaoPing{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", localDrawble=" + localDrawble +
                '}';
    }
}
