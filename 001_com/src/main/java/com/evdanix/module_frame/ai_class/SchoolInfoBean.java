/*
 * Holds a student's roll card details. They can be set field by field, or copied all at once from
 * a RollCardInfoEntity by the second constructor.
 */
package com.evdanix.module_frame.ai_class;

import com.evdanix.ai_class.entity.RollCardInfoEntity;

/**
 * 学员的学籍信息（点名卡上的姓名、基础、是否需要推荐工作）。
 */
public class SchoolInfoBean {

    private long id; // 学员 id
    private String name;
    private int levelId; // 课程基础的字典序号（字典 12040）
    private String level;
    private int recommendWork; // 1 需要，0 不需要
    private String sid;

    public SchoolInfoBean() {
    }

    public SchoolInfoBean(RollCardInfoEntity entity) {
        // Except for the level id, fields are taken as the entity returns them, with no checks, so
        // a null name or level stays null.
        id = entity.getStudentId();
        name = entity.getName();
        // The entity gives the level id as text. A null or non-numeric value such as "abc" becomes
        // 0 instead of throwing.
        try {
            levelId = Integer.parseInt(entity.getLevelId());
        } catch (NumberFormatException e) {
            levelId = 0;
        }
        level = entity.getLevel();
        recommendWork = entity.getRecommendWork();
        sid = entity.getSid();
    }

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

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getRecommendWork() {
        return recommendWork;
    }

    public void setRecommendWork(int recommendWork) {
        this.recommendWork = recommendWork;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
