package com.evdanix.duiba.everyday_exercise.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * One row of a daily-exercise ranking list, kept in kjb_lib.db under its server id with the daily exercise's other
 * tables (EveryExtTableDao clears them together); nothing in the tree reads its other fields.
 */
@Table(name = "RankingListItem2")
public class RankingListItem implements Serializable {
    @Column(column = "id")
    @Id
    @NoAutoIncrement
    private int id;
}
