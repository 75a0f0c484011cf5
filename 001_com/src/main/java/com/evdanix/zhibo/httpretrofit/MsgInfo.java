package com.evdanix.zhibo.httpretrofit;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A notice the user has opened (zhibo.db): its message id, picture, SKU, title and read mark.
 */
@DatabaseTable(tableName = "MsgInfo")
public class MsgInfo {

	@DatabaseField(id = true)
	private int msgId;
	@DatabaseField
	private String msgImgUrl;
	@DatabaseField
	private boolean hasRead;
	@DatabaseField
	private int skuId;
	@DatabaseField
	private String title;

	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}

	public void setMsgImgUrl(String msgImgUrl) {
		this.msgImgUrl = msgImgUrl;
	}

	public void setHasRead(boolean hasRead) {
		this.hasRead = hasRead;
	}

	public void setSkuId(int skuId) {
		this.skuId = skuId;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
