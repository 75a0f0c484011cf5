/*
 * Maps an exam point row to the ti_exampoint table through xUtils annotations and adds three
 * display fields, isLast, drawableId and starNum, that carry no @Column. Most columns use wrapper
 * types such as Integer, so they can be null, while id is a primitive int that the caller assigns.
 * The eighteen-argument constructor fills every column field but none of the display fields, which
 * must be set afterwards through their setters. toString lists only the column fields.
 */
package com.evdanix.duiba.entity.tiku;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 
 * @ClassName: Exampoint
 * @Description: 考点
 * 
 */
@Table(name = "ti_exampoint")
public class Exampoint {
	// 标记是否是最后一个
	private boolean isLast;
	// 标记是使用哪一张图片
	private int drawableId;
	// 能获得几颗星
	private int starNum;

	public boolean isLast() {
		return isLast;
	}

	public void setIsLast(boolean isLast) {
		this.isLast = isLast;
	}

	public int getDrawableId() {
		return drawableId;
	}

	public void setDrawableId(int drawableId) {
		this.drawableId = drawableId;
	}

	public int getStarNum() {
		return starNum;
	}

	public void setStarNum(int starNum) {
		this.starNum = starNum;
	}

	/**
	 * Leaves every Integer and String column null, id at 0, isLast false, and drawableId and
	 * starNum at 0.
	 */
	public Exampoint() {
		super();
	}

	/**
	 * Assigns every column from its parameters in column order. isLast, drawableId and starNum
	 * keep their defaults of false, 0 and 0, so a caller that needs a star count or an icon must
	 * set them separately.
	 */
	public Exampoint(int id, String name, Integer parent_id, Integer sku_id,
			String subject, Integer subject_code, String creator,
			String create_time, String updator, String update_time,
			Integer serial, String diffculty_level, Integer status,
			Integer diffculty_level_1, Integer diffculty_level_2,
			Integer diffculty_level_3, Integer score, String exam_type) {
		super();
		this.id = id;
		this.name = name;
		this.parent_id = parent_id;
		this.sku_id = sku_id;
		this.subject = subject;
		this.subject_code = subject_code;
		this.creator = creator;
		this.create_time = create_time;
		this.updator = updator;
		this.update_time = update_time;
		this.serial = serial;
		this.diffculty_level = diffculty_level;
		this.status = status;
		this.diffculty_level_1 = diffculty_level_1;
		this.diffculty_level_2 = diffculty_level_2;
		this.diffculty_level_3 = diffculty_level_3;
		this.score = score;
		this.exam_type = exam_type;
	}

	/**
	 * Builds the text by concatenation, so null wrappers print as null instead of throwing. serial
	 * and diffculty_level appear inside single quotes.
	 */
	@Override
	public String toString() {
		return "Exampoint{id=" + id + ", name='" + name + "', parent_id="
				+ parent_id + ", sku_id=" + sku_id + ", subject='" + subject
				+ "', subject_code=" + subject_code + ", creator='" + creator
				+ "', create_time='" + create_time + "', updator='" + updator
				+ "', update_time='" + update_time + "', serial='" + serial
				+ "', diffculty_level='" + diffculty_level + "', status=" + status
				+ ", diffculty_level_1=" + diffculty_level_1
				+ ", diffculty_level_2=" + diffculty_level_2
				+ ", diffculty_level_3=" + diffculty_level_3 + ", score="
				+ score + ", exam_type=" + exam_type + "}";
	}

	@NoAutoIncrement
	@Column(column = "id")
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Column(column = "name")
	private String name;

	/**
	 * parent_id is an Integer, so an exam point without a parent can hold null. Reading it into an
	 * int unboxes the value and throws NullPointerException when it is null.
	 */
	@Column(column = "parent_id")
	private Integer parent_id;

	@Column(column = "sku_id")
	private Integer sku_id;

	@Column(column = "subject")
	private String subject;

	@Column(column = "subject_code")
	private Integer subject_code;

	@Column(column = "creator")
	private String creator;

	@Column(column = "create_time")
	private String create_time;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public Integer getSubject_code() {
		return subject_code;
	}

	public void setSubject_code(Integer subject_code) {
		this.subject_code = subject_code;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getUpdator() {
		return updator;
	}

	public void setUpdator(String updator) {
		this.updator = updator;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public Integer getSerial() {
		return serial;
	}

	public void setSerial(Integer serial) {
		this.serial = serial;
	}

	public String getDiffculty_level() {
		return diffculty_level;
	}

	public void setDiffculty_level(String diffculty_level) {
		this.diffculty_level = diffculty_level;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Returns the Integer as stored, possibly null. Comparing two of these with == compares
	 * references, so use equals or intValue to compare values.
	 */
	public Integer getDiffculty_level_1() {
		return diffculty_level_1;
	}

	public void setDiffculty_level_1(Integer diffculty_level_1) {
		this.diffculty_level_1 = diffculty_level_1;
	}

	public Integer getDiffculty_level_2() {
		return diffculty_level_2;
	}

	public void setDiffculty_level_2(Integer diffculty_level_2) {
		this.diffculty_level_2 = diffculty_level_2;
	}

	public Integer getDiffculty_level_3() {
		return diffculty_level_3;
	}

	public void setDiffculty_level_3(Integer diffculty_level_3) {
		this.diffculty_level_3 = diffculty_level_3;
	}

	/**
	 * score is an Integer like the difficulty counts, so unboxing a null score throws
	 * NullPointerException.
	 */
	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public String getExam_type() {
		return exam_type;
	}

	public void setExam_type(String exam_type) {
		this.exam_type = exam_type;
	}

	@Column(column = "updator")
	private String updator;

	@Column(column = "update_time")
	private String update_time;

	@Column(column = "serial")
	private Integer serial;

	/**
	 * diffculty_level is a String, while diffculty_level_1 to diffculty_level_3 are Integers, so
	 * the two kinds of value are not interchangeable.
	 */
	@Column(column = "diffculty_level")
	private String diffculty_level;

	@Column(column = "status")
	private Integer status;

	@Column(column = "diffculty_level_1")
	private Integer diffculty_level_1;

	@Column(column = "diffculty_level_2")
	private Integer diffculty_level_2;

	@Column(column = "diffculty_level_3")
	private Integer diffculty_level_3;

	@Column(column = "score")
	private Integer score;

	@Column(column = "exam_type")
	private String exam_type;

}
