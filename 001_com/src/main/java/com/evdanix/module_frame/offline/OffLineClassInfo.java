/*
 * Holds one class's display data for the offline cache page, all set once through the constructor;
 * only the class id and the sit-in flag can be read back afterwards.
 */
package com.evdanix.module_frame.offline;

/**
 * 离线缓存页当前班级的信息，以 json 存入本地（按班级 id）。
 */
public class OffLineClassInfo {

    private int classId;
    private String skuName;
    private int skuId;
    private String classImg;
    private String className;
    private boolean sitInOnLesson; // 旁听课

    public OffLineClassInfo(int classId, String skuName, int skuId, String classImg, String className, boolean sitInOnLesson) {
        this.classId = classId;
        this.skuName = skuName;
        this.skuId = skuId;
        this.classImg = classImg;
        this.className = className;
        this.sitInOnLesson = sitInOnLesson;
    }

    public int getClassId() {
        return classId;
    }

    public boolean isSitInOnLesson() {
        return sitInOnLesson;
    }
}
