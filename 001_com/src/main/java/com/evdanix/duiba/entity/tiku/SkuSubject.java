/*
 * A row that xUtils maps to table ti_sku_subject. Only the subject code and name have getters, so
 * the sku column is stored but never exposed.
 */
package com.evdanix.duiba.entity.tiku;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * A subject of an exam (sku) in the question bank: its code and name.
 */
@Table(name = "ti_sku_subject")
public class SkuSubject implements Serializable {
    @Column(column = "id")
    @Id
    @NoAutoIncrement
    private int id;
    @Column(column = "sku")
    private int sku;
    @Column(column = "subject_code")
    private int subject_code;
    @Column(column = "subject_name")
    private String subject_name;

    public int getSubject_code() {
        return subject_code;
    }

    public String getSubject_name() {
        return subject_name;
    }
}
