/*
 * Holds one answer-item record as plain mutable state, with fourteen private fields. They are
 * filled either all at once by the full constructor or one at a time through the setters, and read
 * back by the matching getters. No method computes, validates or links values, so get_score, money
 * and the sync flag hold whatever was last set.
 */
package com.evdanix.qbankbase.olddataupload.bean;

public class UserPaperAnswerItem {

    private long id;
    private int answer_type;// 答题形式
    private int answer_id;// 答案ID
    private int title_order;// 题目顺序
    private String direction;// 答案内容
    private String subject_name;// 测试点名称
    private String subject_info;// 测试点ID
    /**
     * Stored as a double, so an amount such as 0.1 is held as a binary approximation, and no
     * rounding is applied here.
     */
    private double money;// 金额
    private String answer;
    private double get_score;// 获得分数
    /**
     * An unchecked int, like the sync field in UserPaperAnswer.
     */
    private int sync;// 是否需要同步(0,不需要同步，1,需要同步)
    private String update_time;// 更新时间
    private String sync_time;// 同步时间
    private int user_paper_id;// 答案详情id
    
     /**
      * Positional arguments with long runs of one type: answer_type, answer_id and title_order are
      * three ints, and direction, subject_name and subject_info are three Strings. A mis-ordered
      * call compiles and puts values into the wrong fields without error.
      */
     public UserPaperAnswerItem(long id, int answer_type, int answer_id,
			int title_order, String direction, String subject_name,
			String subject_info, double money, String answer, double get_score,
			int sync, String update_time, String sync_time, int user_paper_id) {
		super();
		this.id = id;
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
		this.user_paper_id = user_paper_id;
	}
	/**
	 * Starts with id and user_paper_id at 0 and every String field at null.
	 */
	public UserPaperAnswerItem() {
		super();
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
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
	public String getSubject_info() {
		return subject_info;
	}
	public void setSubject_info(String subject_info) {
		this.subject_info = subject_info;
	}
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
	 * Returns an int, while id is a long, so the two do not cover the same range.
	 */
	public int getUser_paper_id() {
		return user_paper_id;
	}
	public void setUser_paper_id(int user_paper_id) {
		this.user_paper_id = user_paper_id;
	}

}
