package com.evdanix.duiba.kjb_lib.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * The mark, kept in kjb_lib.db (one row, KjbLibInitInfoDao), that the host app has set up the KJB library;
 * its pages refuse to open without it when the library needs setting up (AppInfoUtils.needsInit).
 */
@Table(name = "KjbLibInitInfo")
public class KjbLibInitInfo {
	@Column(column = "id")
	@Id
	private int id;
}
