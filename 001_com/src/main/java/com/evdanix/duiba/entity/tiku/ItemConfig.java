/*
 * Maps one row of the ti_item_config table through the xUtils database annotations, where each
 * field is bound to the column named in its @Column. Renaming a field therefore leaves the stored
 * column unchanged. Apart from the id, every column is a boxed Integer or a String, so a row can
 * carry null for any of them.
 */
package com.evdanix.duiba.entity.tiku;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 存放 各个item的定制
 *
 */
@Table(name = "ti_item_config")
public class ItemConfig {

    @Column(column = "id")
    @NoAutoIncrement
    private int id;

    @Column(column = "sku_id")
    private Integer sku_id;

    @Column(column = "parent_id")
    private Integer parent_id;

    @Column(column = "item_name")
    private String item_name;

    @Column(column = "item_code")
    private String item_code;

    /**
     * is_leaf is an Integer, not a boolean, so any number or null can be stored, and nothing in
     * this class limits it.
     */
    @Column(column = "is_leaf")
    private Integer is_leaf;

    public ItemConfig() {
    }

    public ItemConfig(int id, Integer sku_id, Integer parent_id, String item_name, String item_code, Integer is_leaf) {
        this.id = id;
        this.sku_id = sku_id;
        this.parent_id = parent_id;
        this.item_name = item_name;
        this.item_code = item_code;
        this.is_leaf = is_leaf;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getIs_leaf() {
        return is_leaf;
    }

    public void setIs_leaf(Integer is_leaf) {
        this.is_leaf = is_leaf;
    }

    public String getItem_code() {
        return item_code;
    }

    public void setItem_code(String item_code) {
        this.item_code = item_code;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public Integer getParent_id() {
        return parent_id;
    }

    public void setParent_id(Integer parent_id) {
        this.parent_id = parent_id;
    }

    public Integer getSku_id() {
        return sku_id;
    }

    public void setSku_id(Integer sku_id) {
        this.sku_id = sku_id;
    }
}
