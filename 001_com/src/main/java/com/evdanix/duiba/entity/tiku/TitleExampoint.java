package com.evdanix.duiba.entity.tiku;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 题目和考点对应的表
 *
 */
@Table(name = "ti_title_exampoint")
public class TitleExampoint {

    /**
     * The id is supplied by the caller, while title_id and ep_id link a question to an exam
     * point.
     */
    @Column(column = "id")
    @NoAutoIncrement
    private int id;

    /**
     * The column is title_id, as TitleExampointDao queries it; the field and accessors keep the
     * spelling titile_id.
     */
    @Column(column = "title_id")
    private int  titile_id;

    @Column(column = "ep_id")
    private int  ep_id;

    @Column(column = "sort_number")
    private int  sort_number;

    public TitleExampoint() {
    }

    /**
     * All four arguments are int, so swapping titile_id and ep_id still compiles.
     */
    public TitleExampoint(int id, int titile_id, int ep_id, int sort_number) {
        this.id = id;
        this.titile_id = titile_id;
        this.ep_id = ep_id;
        this.sort_number = sort_number;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTitile_id() {
        return titile_id;
    }

    public void setTitile_id(int titile_id) {
        this.titile_id = titile_id;
    }

    public int getEp_id() {
        return ep_id;
    }

    public void setEp_id(int ep_id) {
        this.ep_id = ep_id;
    }

    public int getSort_number() {
        return sort_number;
    }

    public void setSort_number(int sort_number) {
        this.sort_number = sort_number;
    }

    @Override
    public String toString() {
        return "TitleExampoint{" +
                "id=" + id +
                ", titile_id=" + titile_id +
                ", ep_id=" + ep_id +
                ", sort_number=" + sort_number +
                '}';
    }
}
