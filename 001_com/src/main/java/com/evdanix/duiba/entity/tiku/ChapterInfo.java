package com.evdanix.duiba.entity.tiku;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * A chapter of a subject in the question bank (type_code 2, top level when parent_id is 0) and the
 * exam point its papers test.
 */
@Table(name = "ti_chapter_info")
public class ChapterInfo implements Serializable {
    @Column(column = "id")
    @Id
    @NoAutoIncrement
    private int id;
    @Column(column = "sku")
    private int sku;
    @Column(column = "subject_code")
    private int subject_code;
    @Column(column = "parent_id")
    private int parent_id;
    @Column(column = "type_code")
    private int type_code;
    @Column(column = "exampoint_id")
    private int exampoint_id;

    public int getId() {
        return id;
    }

    public int getExampoint_id() {
        return exampoint_id;
    }
}
