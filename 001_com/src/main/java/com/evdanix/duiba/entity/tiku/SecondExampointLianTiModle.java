/*
 * Reuses every field and both constructors of SecondExampoint under its own table name,
 * second_exampoint_lianti_modle, so records of the same shape can be stored apart from
 * second_exampoint rows.
 */
package com.evdanix.duiba.entity.tiku;

import com.lidroid.xutils.db.annotation.Table;

/**
 * 知识点 二级考点
 *
 */
@Table(name = "second_exampoint_lianti_modle")
public class SecondExampointLianTiModle extends SecondExampoint{

    public SecondExampointLianTiModle() {
        super();
    }

    public SecondExampointLianTiModle(int exampoint_id, int exampoint_parentid, String exampoint_name, int userid, int sku_id, String subject, int subject_code, int diamond_number) {
        super(exampoint_id, exampoint_parentid, exampoint_name, userid, sku_id, subject, subject_code, diamond_number);
    }


}
