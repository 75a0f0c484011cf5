/*
 * Models a two-level address list. Each province holds its cities in data, and both levels carry a
 * select flag for the row the picker shows as chosen. The classes only hold values and have no
 * behaviour beyond their accessors.
 */
package com.evdanix.recruit.entity;

import java.util.List;

/**
 * One province of the recruit address list (api/city/g-areas) with its cities; "select" marks the
 * row the address picker shows as chosen.
 */
public class SelectorAddressEntity {
    private int id;
    private int parentId;
    private String name;
    /**
     * Can be null when no cities were given, because there is no default list.
     */
    private List<CityEntity> data;
    /**
     * False by default, so no row is chosen until setSelect(true) is called.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityEntity> getData() {
        return data;
    }

    public void setData(List<CityEntity> data) {
        this.data = data;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * A city of the province; parentId is the province's id.
     */
    public class CityEntity {
        /**
         * CityEntity is a non-static inner class, so each city is tied to an enclosing province
         * object and must be created with province.new CityEntity().
         */
        private int id;
        private int parentId;
        private String name;
        private boolean select;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
