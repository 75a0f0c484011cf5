/*
 * Serializable holder for one document's metadata: id, name, room id, size, MD5, page count, page
 * size, image URLs, thumbnail URL, status, mode, type and two flags. It has no logic; each getter
 * returns its field as last set, and callers fill it through the setters. Because it is serialized
 * with default Java serialization, renaming or retyping a field changes the serialized form.
 */
package com.bokecc.ccdocview.model;

import com.bokecc.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

public class DocInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until setAllImgUrls; the list is stored and returned by reference, so changes
     * made through either side show in both.
     */
    private ArrayList<String> allImgUrls;
    private String docId;
    private int docMode;
    private int docStatus;
    private int docType;
    /**
     * The width field below is read through getWith and written through setWidth; height uses
     * getHeight and setHeight.
     */
    private int mHeight;
    private String mName;
    private int mWidth;
    private String md5;
    private int pageTotalNum;
    private int position;
    private String roomId;
    /**
     * A long, unlike the other numeric fields, which are all int.
     */
    private long size;
    private int step;
    private String thumbnailsUrl;
    private boolean useSDK;
    private boolean setupTeacher;

    /**
     * Before any setter runs, position and step read -1 rather than Java's default 0. The
     * setupTeacher line only repeats the default false.
     */
    public DocInfo() {
        position = -1;
        step = -1;
        setupTeacher = false;
    }

    public ArrayList<String> getAllImgUrls() {
        return allImgUrls;
    }

    public String getDocId() {
        return docId;
    }

    public int getDocMode() {
        return docMode;
    }

    public int getDocStatus() {
        return docStatus;
    }

    public int getDocType() {
        return docType;
    }

    public int getHeight() {
        return mHeight;
    }

    public String getMD5() {
        return md5;
    }

    public String getName() {
        return mName;
    }

    public int getPageTotalNum() {
        return pageTotalNum;
    }

    public int getPosition() {
        return position;
    }

    public String getRoomId() {
        return roomId;
    }

    public long getSize() {
        return size;
    }

    public int getStep() {
        return step;
    }

    public String getThumbnailsUrl() {
        return thumbnailsUrl;
    }

    /**
     * Returns mWidth, the value set by setWidth.
     */
    public int getWith() {
        return mWidth;
    }

    public boolean isSetupTeacher() {
        return setupTeacher;
    }

    public boolean isUseSDK() {
        return useSDK;
    }

    public void setAllImgUrls(ArrayList<String> allImgUrls) {
        this.allImgUrls = allImgUrls;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocMode(int docMode) {
        this.docMode = docMode;
    }

    public void setDocStatus(int docStatus) {
        this.docStatus = docStatus;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public void setMD5(String md5) {
        this.md5 = md5;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setPageTotalNum(int pageTotalNum) {
        this.pageTotalNum = pageTotalNum;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSetupTeacher(boolean setupTeacher) {
        this.setupTeacher = setupTeacher;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setThumbnailsUrl(String thumbnailsUrl) {
        this.thumbnailsUrl = thumbnailsUrl;
    }

    public void setUseSDK(boolean useSDK) {
        this.useSDK = useSDK;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }
}
