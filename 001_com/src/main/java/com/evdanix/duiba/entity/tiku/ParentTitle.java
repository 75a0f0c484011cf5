package com.evdanix.duiba.entity.tiku;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * The shared stem of a group of questions in the question bank (a case whose parts are the Titles with
 * this parent_id): its text and type code.
 */
@Table(name = "ti_parent_title")
public class ParentTitle implements Serializable {
    @Column(column = "id")
    @Id
    @NoAutoIncrement
    private int id;
    /** the stem text */
    @Column(column = "des")
    private String des;
    @Column(column = "type_code")
    private int type_code;

    public int getId() {
        return id;
    }

    public String getDes() {
        return des;
    }

    public int getType_code() {
        return type_code;
    }
}
