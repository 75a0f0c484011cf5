/*
 * Describes one project entry as package-private fields with accessors, plus two helpers that each
 * read a single key from the JSON text kept in tag. Each helper parses tag anew on every call
 * through NBSJSONObjectInstrumentation.init. Each helper returns an empty string when tag is
 * blank, when parsing throws JSONException, or when the key is absent. The class is Serializable
 * and carries the @NBSInstrumented annotation.
 */
package com.evdanix.duiba.entity;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目信息
 */
@NBSInstrumented
public class ProjectInfo implements Serializable {
	/** 标识 */
	int id;
	/** 状态 */
	int state;
	int appType;
	/** 商品id */
	int skuId;
	/** 虚拟商品ID */
	int virtualSkuId;
	/** 项目的组ID */
	int groupId;
	/**
	 * appType, topic and categoryTeacher have no doc comment; like every field here they default
	 * to 0 or null and are package-private, so classes in com.evdanix.duiba.entity can read them
	 * without the getters.
	 */
	int topic;
	int categoryTeacher;
	/** 项目课程顺序 */
	int subjectOrder;
	/** 商品名字 */
	String skuName;
	/** 虚拟商品名 */
	String virtualSkuName;
	/** 项目的小能 */
	String xiaoneng;
	/** 扩展字段（JSON） **/
	String tag;
	/** 项目名称/分类名称 */
	String categoryName;
	/** 未选中 icon url **/
	String coverUrl;
	/** 选中 icon url **/
	String selectedCoverUrl;
	/** 面试时间 **/
	String tiSubjectInterview;
	/** 笔试时间 **/
	String tiSubjectWritten;
	/** sku 封面url **/
	String skuCoverUrl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getAppType() {
		return appType;
	}

	public void setAppType(int appType) {
		this.appType = appType;
	}

	public int getSkuId() {
		return skuId;
	}

	public void setSkuId(int skuId) {
		this.skuId = skuId;
	}

	public int getVirtualSkuId() {
		return virtualSkuId;
	}

	public void setVirtualSkuId(int virtualSkuId) {
		this.virtualSkuId = virtualSkuId;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getTopic() {
		return topic;
	}

	public void setTopic(int topic) {
		this.topic = topic;
	}

	public int getCategoryTeacher() {
		return categoryTeacher;
	}

	public void setCategoryTeacher(int categoryTeacher) {
		this.categoryTeacher = categoryTeacher;
	}

	public int getSubjectOrder() {
		return subjectOrder;
	}

	public void setSubjectOrder(int subjectOrder) {
		this.subjectOrder = subjectOrder;
	}

	public String getSkuName() {
		return skuName;
	}

	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}

	public String getVirtualSkuName() {
		return virtualSkuName;
	}

	public void setVirtualSkuName(String virtualSkuName) {
		this.virtualSkuName = virtualSkuName;
	}

	public String getXiaoneng() {
		return xiaoneng;
	}

	public void setXiaoneng(String xiaoneng) {
		this.xiaoneng = xiaoneng;
	}

	/**
	 * Returns the raw JSON text; both helpers below read it through this getter, so an override
	 * changes what they parse.
	 */
	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public String getSelectedCoverUrl() {
		return selectedCoverUrl;
	}

	public void setSelectedCoverUrl(String selectedCoverUrl) {
		this.selectedCoverUrl = selectedCoverUrl;
	}

	public String getTiSubjectInterview() {
		return tiSubjectInterview;
	}

	public void setTiSubjectInterview(String tiSubjectInterview) {
		this.tiSubjectInterview = tiSubjectInterview;
	}

	public String getTiSubjectWritten() {
		return tiSubjectWritten;
	}

	public void setTiSubjectWritten(String tiSubjectWritten) {
		this.tiSubjectWritten = tiSubjectWritten;
	}

	public String getSkuCoverUrl() {
		return skuCoverUrl;
	}

	public void setSkuCoverUrl(String skuCoverUrl) {
		this.skuCoverUrl = skuCoverUrl;
	}

	/**
	 * 获取极光推送标签
	 */
	public String getExtralTagJpushTag() {
		// Starting at "" means a blank tag, or a parse failure once the catch has run, still
		// returns an empty string.
		String jpushTag = "";
		// isEmpty covers both null and "", so no parse is attempted for either.
		if (!TextUtils.isEmpty(getTag())) {
			try {
				JSONObject obj = NBSJSONObjectInstrumentation.init(getTag());
				// optString yields "" for a missing key; for tag {"skuTag":"x"} this returns ""
				// while getExtralTagSkuTag returns "x".
				jpushTag = obj.optString("jpushTag");
			} catch (JSONException e) {
				// The exception is only printed; jpushTag stays "", so a caller cannot tell
				// malformed JSON from an absent key.
				e.printStackTrace();
			}
		}
		return jpushTag;
	}

	/**
	 * 获取显示标签
	 */
	public String getExtralTagSkuTag() {
		String skuTag = "";
		if (!TextUtils.isEmpty(getTag())) {
			try {
				// Parses the whole tag again, so reading both keys costs two separate parses.
				JSONObject obj = NBSJSONObjectInstrumentation.init(getTag());
				skuTag = obj.optString("skuTag");
			} catch (JSONException e) {
				// As in the other helper, a JSONException leaves skuTag at "".
				e.printStackTrace();
			}
		}
		return skuTag;
	}
}
