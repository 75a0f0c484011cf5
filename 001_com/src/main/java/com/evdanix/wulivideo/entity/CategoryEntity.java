package com.evdanix.wulivideo.entity;

/** One T-speak video category of the strip above the feed; id 0 is the local "all" entry. */
public class CategoryEntity {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
