// Stand-in for the CC (bokecc) live SDK's document page (com.bokecc.sdk.mobile.live.pojo.PageInfo; the SDK's
// binary is not served here): which document, which page and the page image's URL.
package com.bokecc.sdk.mobile.live.pojo;

public class PageInfo {

    private String docId;
    private int pageIndex;
    private String pageUrl;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }
}
