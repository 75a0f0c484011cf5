// Stand-in for the Gensee SDK's document record (com.gensee.entity.DocInfo; the SDK's binary is not served here): id, name, page count, kind and
// pages. No document arrives in this build.
package com.gensee.entity;

import java.util.ArrayList;
import java.util.List;

public class DocInfo {

    private String docId;
    private String docName;
    private int pageNum;
    private int type;
    private final List<PageInfo> pages = new ArrayList<PageInfo>();

    public String getDocId() {
        return docId;
    }

    public String getDocName() {
        return docName;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getType() {
        return type;
    }

    public List<PageInfo> getPages() {
        return pages;
    }
}
