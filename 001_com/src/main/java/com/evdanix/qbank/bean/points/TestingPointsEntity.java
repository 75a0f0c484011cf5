/*
 * Models one node of the testing-point tree used for point practice and for the wrong and collect
 * sets. A node holds its counts and last attempt from the data, its children and two flags owned
 * by the list. Nodes nest through childPoints, so the same type serves at each of the three
 * levels.
 */
package com.evdanix.qbank.bean.points;

import java.util.ArrayList;

/**
 * One testing point (or wrong-set / collect-set node) of the three-level point tree: its counts,
 * star level, last practice state and its child points. exportPdfState and expandState are the
 * list's own selection and unfold flags.
 */
public class TestingPointsEntity {

    private long id;
    private String name;
    /**
     * doTitleCount out of titleCount gives the share done; for example, 30 of 120 is a quarter.
     * Both are ints, so working out that share needs floating-point division.
     */
    private int titleCount;
    private int doTitleCount;
    private int starNum;
    /**
     * Same codes as the paper lists. The int default of 0 makes a node read without this field
     * look started.
     */
    private int lastDoStatus;
    private String lastDoUserPaperId;
    /**
     * Kept apart from childPoints, so it can be non-zero while childPoints is still null.
     */
    private int childCount;
    private ArrayList<TestingPointsEntity> childPoints;
    /**
     * Both start false on a new node. Each node keeps its own flags, so unfolding or selecting a
     * parent does not change its children's flags.
     */
    private boolean exportPdfState;
    private boolean expandState;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTitleCount() {
        return titleCount;
    }

    public void setTitleCount(int titleCount) {
        this.titleCount = titleCount;
    }

    public int getDoTitleCount() {
        return doTitleCount;
    }

    public void setDoTitleCount(int doTitleCount) {
        this.doTitleCount = doTitleCount;
    }

    public int getStarNum() {
        return starNum;
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }

    public int getLastDoStatus() {
        return lastDoStatus;
    }

    public void setLastDoStatus(int lastDoStatus) {
        this.lastDoStatus = lastDoStatus;
    }

    public String getLastDoUserPaperId() {
        return lastDoUserPaperId;
    }

    public void setLastDoUserPaperId(String lastDoUserPaperId) {
        this.lastDoUserPaperId = lastDoUserPaperId;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public ArrayList<TestingPointsEntity> getChildPoints() {
        return childPoints;
    }

    public void setChildPoints(ArrayList<TestingPointsEntity> childPoints) {
        this.childPoints = childPoints;
    }

    public boolean isExportPdfState() {
        return exportPdfState;
    }

    public void setExportPdfState(boolean exportPdfState) {
        this.exportPdfState = exportPdfState;
    }

    public boolean isExpandState() {
        return expandState;
    }

    public void setExpandState(boolean expandState) {
        this.expandState = expandState;
    }
}
