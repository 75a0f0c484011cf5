/*
 * Plain mutable holder for one special-practice list row. Each field has a getter and a setter
 * that only read or assign it, with no validation, copying or derived values, so any range, such
 * as the status codes, is kept by whoever fills the object.
 */
package com.evdanix.qbank.bean.special;

/**
 * One entry of the special-practice list: a first-level special (share in the exam, hotness, accuracy as the standard for its children) or a second-level one with the user's last practice (status -1 not started, 0/2 started, 100 finished).
 */
public class SpecialListEntity {

    /**
     * Java defaults apply until a setter runs: 0 for id and the counters, 0.0 for the shares and
     * accuracies, null for the strings.
     */
    private long id;
    private String name;
    private double proportion;
    private int hotDegree;
    private double accuracy;
    private double lastAccuracy;
    private int doCount;
    /**
     * An unset status reads as 0, which the class comment counts as started, so a row that was
     * never practised needs -1 set explicitly.
     */
    private int lastDoStatus;
    /**
     * Nothing here ties this to lastDoStatus; it can be null while a status is set.
     */
    private String lastDoUserPaperId;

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

    public double getProportion() {
        return proportion;
    }

    public void setProportion(double proportion) {
        this.proportion = proportion;
    }

    public int getHotDegree() {
        return hotDegree;
    }

    public void setHotDegree(int hotDegree) {
        this.hotDegree = hotDegree;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public double getLastAccuracy() {
        return lastAccuracy;
    }

    public void setLastAccuracy(double lastAccuracy) {
        this.lastAccuracy = lastAccuracy;
    }

    public int getDoCount() {
        return doCount;
    }

    public void setDoCount(int doCount) {
        this.doCount = doCount;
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
}
