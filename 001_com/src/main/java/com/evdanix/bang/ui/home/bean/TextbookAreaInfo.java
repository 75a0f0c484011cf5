/*
 * Carries title-bar data for a book: a sale-page image link, main and sub titles, a numeric book
 * id, and two Y/N flags kept as strings. The values are read and written through getters and
 * setters and printed by toString.
 */
package com.evdanix.bang.ui.home.bean;

public class TextbookAreaInfo {
    /**
     * 根据书籍获取titlebar状态
     * "imgUrl": "售卖页链接",
     * "mainTitle": "大标题",
     * "assistantTitle": "副标题",
     * "bookId": 111,
     * "hasUserArea": "Y/N",
     * "isOpenAppMainPage": "Y/N"
     */

    private String imgUrl;
    private String mainTitle;
    private String assistantTitle;
    /**
     * Defaults to 0 when the source omits bookId.
     */
    private int bookId;
    /**
     * Kept as the raw string. Nothing here converts the Y/N flags to booleans, so callers must
     * compare the text themselves.
     */
    private String hasUserArea;
    private String isOpenAppMainPage;

    public String getAssistantTitle() {
        return assistantTitle;
    }

    public int getBookId() {
        return bookId;
    }

    public String getHasUserArea() {
        return hasUserArea;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsOpenAppMainPage() {
        return isOpenAppMainPage;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setAssistantTitle(String assistantTitle) {
        this.assistantTitle = assistantTitle;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setHasUserArea(String hasUserArea) {
        this.hasUserArea = hasUserArea;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsOpenAppMainPage(String isOpenAppMainPage) {
        this.isOpenAppMainPage = isOpenAppMainPage;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    /**
     * String fields are wrapped in single quotes and bookId is not, so a missing title prints as
     * 'null' while the id prints bare.
     */
    @Override
    public String toString() {
        return "TextbookAreaInfo{"
                + "imgUrl='"
                + imgUrl
                + '\''
                + ", mainTitle='"
                + mainTitle
                + '\''
                + ", assistantTitle='"
                + assistantTitle
                + '\''
                + ", bookId="
                + bookId
                + ", hasUserArea='"
                + hasUserArea
                + '\''
                + ", isOpenAppMainPage='"
                + isOpenAppMainPage
                + '\''
                + '}';
    }
}
