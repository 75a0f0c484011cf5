/*
 * Groups questions under an id, an integer grouping type, a name and a rules string, with the list
 * of Title objects in the group, all read from short JSON keys through Gson. It implements
 * Serializable, and serializing it carries through the list because Title and its nested types are
 * Serializable too.
 */
package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TitleGroup implements Serializable {
    /**
     * 分组id
     */
    @SerializedName("a")
    private int titleGroupId;
    /**
     * 分组方式
     */
    @SerializedName("b")
    private int titleGroupType;
    /**
     * 分组名称
     */
    @SerializedName("c")
    private String titleGroupName;
    /**
     * The rules arrive as one string; nothing here parses them.
     */
    @SerializedName("d")
    private String titleGroupRules;//分组规则
    /**
     * Null when key "as" is absent; the getter and setter pass the list by reference without
     * copying.
     */
    @SerializedName("as")
    private List<Title> titles;

    public int getTitleGroupId() {
        return titleGroupId;
    }

    public void setTitleGroupId(int titleGroupId) {
        this.titleGroupId = titleGroupId;
    }

    public int getTitleGroupType() {
        return titleGroupType;
    }

    public void setTitleGroupType(int titleGroupType) {
        this.titleGroupType = titleGroupType;
    }

    public String getTitleGroupName() {
        return titleGroupName;
    }

    public void setTitleGroupName(String titleGroupName) {
        this.titleGroupName = titleGroupName;
    }

    public String getTitleGroupRules() {
        return titleGroupRules;
    }

    public void setTitleGroupRules(String titleGroupRules) {
        this.titleGroupRules = titleGroupRules;
    }

    public List<Title> getTitles() {
        return titles;
    }

    public void setTitles(List<Title> titles) {
        this.titles = titles;
    }
}
