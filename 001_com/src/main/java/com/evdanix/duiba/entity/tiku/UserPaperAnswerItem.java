/*
 * Maps one row of the user_paper_answer_item table via xUtils annotations, holding one sub-answer
 * that belongs to a parent user_paper_answer row through answer_id. Alongside the answer and score
 * it carries a direction, subject name, subject info and a money amount, plus the same sync
 * bookkeeping as the parent. The id has no @NoAutoIncrement, so it is left for the database to
 * generate when the row is first saved.
 */
package com.evdanix.duiba.entity.tiku;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 用户填写答案表子项
 */
@Table(name = "user_paper_answer_item")
public class UserPaperAnswerItem
{
	/**
	 * 主键
	 */
	@Column(column = "id")
	private int id;
	/**
	 * 问题类型 0:单选/多选，1:不定项，2:案例分析 ，3:判断题
	 */
	@Column(column = "answer_type")
	private int answer_type;
	/**
	 * 所属答案 ID，user_paper_answer.id外键
	 */
	@Column(column = "answer_id")
	private int answer_id;
	/**
	 * 小问题顺序
	 */
	@Column(column = "title_order")
	private int title_order;
	/**
	 * 题方向
	 */
	@Column(column = "direction")
	private String direction;
	/**
	 * 科目名称
	 */
	@Column(column = "subject_name")
	private String subject_name;
	/**
	 * 价格
	 */
	@Column(column = "money")
	private double money;
	/**
	 * 答案
	 */
	@Column(column = "answer")
	private String answer;
	/**
	 * 得分
	 */
	@Column(column = "get_score")
	private double get_score;
	/**
	 * 是否同步 0：已同步1：未同步
	 */
	@Column(column = "sync")
	private int sync;
	/**
	 * 最后更新时间
	 */
	@Column(column = "update_time")
	private String update_time;
	/**
	 * 同步时间
	 */
	@Column(column = "sync_time")
	private String sync_time;
	/**
	 * 科目信息
	 */
	@Column(column = "subject_info")
	private String subject_info;
	
	
	
	/**
	 * subject_info is declared last among the fields, but the full constructor takes it right
	 * after subject_name.
	 */
	public String getSubject_info() {
		return subject_info;
	}

	public void setSubject_info(String subject_info) {
		this.subject_info = subject_info;
	}

	/**
	 * Stays 0 on a new instance until the database layer assigns the generated key on save.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getAnswer_type() {
		return answer_type;
	}

	public void setAnswer_type(int answer_type) {
		this.answer_type = answer_type;
	}

	public int getAnswer_id() {
		return answer_id;
	}

	public void setAnswer_id(int answer_id) {
		this.answer_id = answer_id;
	}

	public int getTitle_order() {
		return title_order;
	}

	public void setTitle_order(int title_order) {
		this.title_order = title_order;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getSubject_name() {
		return subject_name;
	}

	public void setSubject_name(String subject_name) {
		this.subject_name = subject_name;
	}

	/**
	 * money is a double, so amounts with fractions such as 9.9 keep their decimals, subject to
	 * binary floating-point rounding.
	 */
	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public double getGet_score() {
		return get_score;
	}

	public void setGet_score(double get_score) {
		this.get_score = get_score;
	}

	public int getSync() {
		return sync;
	}

	public void setSync(int sync) {
		this.sync = sync;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public String getSync_time() {
		return sync_time;
	}

	public void setSync_time(String sync_time) {
		this.sync_time = sync_time;
	}

	/**
	 * The empty constructor lets the database layer create an instance before populating it from a
	 * query.
	 */
	public UserPaperAnswerItem() {
		super();
	}

	/**
	 * Parameters are positional and do not follow field order: subject_info sits between
	 * subject_name and money. Swapping two adjacent String arguments here would compile and
	 * silently store values in the wrong columns. id is omitted because the database generates it.
	 */
	public UserPaperAnswerItem(int answer_type, int answer_id,
			int title_order, String direction, String subject_name,String subject_info,
			double money, String answer, double get_score, int sync,
			String update_time, String sync_time) {
		super();
		this.answer_type = answer_type;
		this.answer_id = answer_id;
		this.title_order = title_order;
		this.direction = direction;
		this.subject_name = subject_name;
		this.subject_info = subject_info;
		this.money = money;
		this.answer = answer;
		this.get_score = get_score;
		this.sync = sync;
		this.update_time = update_time;
		this.sync_time = sync_time;
	}

	

}
