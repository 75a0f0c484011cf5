package com.bokecc.sskt.base.bean;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrawPoint;

/**
 * A stroke drawn on a bluetooth pen, which InteractManager.sendLineToIM sends to the room: the
 * document, file and page it is on, the page size, the stroke's id, color, thickness and points,
 * the user who owns it, and whether it goes to everyone or to the listed users.
 */
public class CCSendDrawBean {
    private boolean broadcast;
    private ArrayList<String> toUserIdList;
    private String ownerUserId;
    private int color;
    private String drawId;
    private String docId;
    private List<DrawPoint> points;
    private int width;
    private int height;
    private String fileName;
    private int page;
    private int thickness;

    public boolean isBroadcast() {
        return broadcast;
    }

    public void setBroadcast(boolean broadcast) {
        this.broadcast = broadcast;
    }

    public ArrayList<String> getToUserIdList() {
        return toUserIdList;
    }

    public void setToUserIdList(ArrayList<String> toUserIdList) {
        this.toUserIdList = toUserIdList;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getDrawId() {
        return drawId;
    }

    public void setDrawId(String drawId) {
        this.drawId = drawId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public List<DrawPoint> getPoints() {
        return points;
    }

    public void setPoints(List<DrawPoint> points) {
        this.points = points;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getThickness() {
        return thickness;
    }

    public void setThickness(int thickness) {
        this.thickness = thickness;
    }
}
