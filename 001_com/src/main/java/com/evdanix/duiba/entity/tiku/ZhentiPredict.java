package com.evdanix.duiba.entity.tiku;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name="zhenti_predict")
public class ZhentiPredict {

	@Column(column="id")
	@NoAutoIncrement
	private int id;
	//用户分数
	@Column(column="get_score")
	private int get_score;
	//参加时间
	@Column(column="join_time")
	private int join_time;
	//skuid
	@Column(column="sku_id")
	private int sku_id;
	//科目
	@Column(column="subject")
	private String subject;
	@Column(column="subject_code")
	private int subject_code;

	/**
	 * The no-argument constructor lets the ORM create instances by reflection when it reads rows.
	 */
	public ZhentiPredict() {
		super();
	}



	/**
	 * 构造方法.
	 * @param id
	 * @param get_score
	 * @param join_time
	 * @param sku_id
	 * @param subject
	 * @param subject_code
	 */
	public ZhentiPredict(int id, int get_score, int join_time, int sku_id,
			String subject, int subject_code) {
		// Every column is set here, so an object built this way can be saved as it is.
		super();
		this.id = id;
		this.get_score = get_score;
		this.join_time = join_time;
		this.sku_id = sku_id;
		this.subject = subject;
		this.subject_code=subject_code;
	}



	/**
	 * @return subject_code
	 */
	public int getSubject_code() {
		return subject_code;
	}



	/**
	 * @param subject_code 要设置的 subject_code
	 */
	public void setSubject_code(int subject_code) {
		this.subject_code = subject_code;
	}



	/**
	 * The subject value is quoted so that an empty subject and a null subject print differently.
	 */
	@Override
	public String toString() {
		return "ZhentiPredict{id=" + id + ", get_score=" + get_score
				+ ", join_time=" + join_time + ", sku_id=" + sku_id
				+ ", subject='" + subject + "', subject_code=" + subject_code + "}";
	}



	/**
	 * @return id
	 */
	public int getId() {
		return id;
	}



	/**
	 * @param id 要设置的 id
	 */
	public void setId(int id) {
		this.id = id;
	}



	/**
	 * @return get_score
	 */
	public int getGet_score() {
		return get_score;
	}



	/**
	 * @param get_score 要设置的 get_score
	 */
	public void setGet_score(int get_score) {
		this.get_score = get_score;
	}



	/**
	 * @return join_time
	 */
	public int getJoin_time() {
		return join_time;
	}



	/**
	 * @param join_time 要设置的 join_time
	 */
	public void setJoin_time(int join_time) {
		this.join_time = join_time;
	}



	/**
	 * @return sku_id
	 */
	public int getSku_id() {
		return sku_id;
	}



	/**
	 * @param sku_id 要设置的 sku_id
	 */
	public void setSku_id(int sku_id) {
		this.sku_id = sku_id;
	}



	/**
	 * @return subject
	 */
	public String getSubject() {
		return subject;
	}



	/**
	 * @param subject 要设置的 subject
	 */
	public void setSubject(String subject) {
		this.subject = subject;
	}

}
