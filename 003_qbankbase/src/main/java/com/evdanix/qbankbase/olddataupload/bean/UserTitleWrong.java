/*
 * Holds one wrong-question record as plain mutable state. The full constructor copies eighteen
 * arguments into same-named fields, the no-argument constructor leaves them at Java defaults, and
 * each field has its own getter and setter. Both status and sync carry the same 0/1 description,
 * but they are separate ints that no method keeps in step. Callers decide which one to read and
 * must update both if the two are meant to agree.
 */
package com.evdanix.qbankbase.olddataupload.bean;

public class UserTitleWrong {

    private long id;

    private int sku_id;// skuid
    private String subject;// 科目
    private int subject_code;// 科目编号
    private int paper_id;// 试卷编号paper_id
    private int userid;// 用户编号用户ID
    private int title_id;// 题目ID
    private int title_type;// 题目类型（答题形式 单选、填空之类）
    /**
     * Kept as a String with no parsing, unlike the long times in Userpaper.
     */
    private String join_time;// 加入时间(时间戳)
    /**
     * Independent of sync. For example, setStatus(1) leaves sync at whatever it held, which is 0
     * on a default-built object.
     */
    private int status;// 更新状态 0 不需要同步，1 需要同步
    private int sync;// 是否需要同步(0,不需要同步，1,需要同步)
    private String update_time;// 标记数据更新状态
    private String sync_time;// 同步时间
    /**
     * Only two levels are kept here, against three in UserTitleCollect.
     */
    private int exampoint2_id;// 二级考点 ID
    private int exampoint1_id;// 一级考点 ID
    private String wrongtitle_source;// 错题来源
    private String answer;
    private int is_right;// 是否正确
    
    /**
     * Positional arguments: status and sync are adjacent ints with the same described meaning.
     * Swapping them compiles and stores each value in the other field, with no visible effect
     * until one of them is read.
     */
    public UserTitleWrong(long id, int sku_id, String subject,
			int subject_code, int paper_id, int userid, int title_id,
			int title_type, String join_time, int status, int sync,
			String update_time, String sync_time, int exampoint2_id,
			int exampoint1_id, String wrongtitle_source, String answer,
			int is_right) {
		super();
		this.id = id;
		this.sku_id = sku_id;
		this.subject = subject;
		this.subject_code = subject_code;
		this.paper_id = paper_id;
		this.userid = userid;
		this.title_id = title_id;
		this.title_type = title_type;
		this.join_time = join_time;
		this.status = status;
		this.sync = sync;
		this.update_time = update_time;
		this.sync_time = sync_time;
		this.exampoint2_id = exampoint2_id;
		this.exampoint1_id = exampoint1_id;
		this.wrongtitle_source = wrongtitle_source;
		this.answer = answer;
		this.is_right = is_right;
	}
	public UserTitleWrong() {
		super();
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public int getSku_id() {
		return sku_id;
	}
	public void setSku_id(int sku_id) {
		this.sku_id = sku_id;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public int getSubject_code() {
		return subject_code;
	}
	public void setSubject_code(int subject_code) {
		this.subject_code = subject_code;
	}
	public int getPaper_id() {
		return paper_id;
	}
	public void setPaper_id(int paper_id) {
		this.paper_id = paper_id;
	}
	public int getUserid() {
		return userid;
	}
	public void setUserid(int userid) {
		this.userid = userid;
	}
	public int getTitle_id() {
		return title_id;
	}
	public void setTitle_id(int title_id) {
		this.title_id = title_id;
	}
	public int getTitle_type() {
		return title_type;
	}
	public void setTitle_type(int title_type) {
		this.title_type = title_type;
	}
	public String getJoin_time() {
		return join_time;
	}
	public void setJoin_time(String join_time) {
		this.join_time = join_time;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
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
	public int getExampoint2_id() {
		return exampoint2_id;
	}
	public void setExampoint2_id(int exampoint2_id) {
		this.exampoint2_id = exampoint2_id;
	}
	public int getExampoint1_id() {
		return exampoint1_id;
	}
	public void setExampoint1_id(int exampoint1_id) {
		this.exampoint1_id = exampoint1_id;
	}
	public String getWrongtitle_source() {
		return wrongtitle_source;
	}
	public void setWrongtitle_source(String wrongtitle_source) {
		this.wrongtitle_source = wrongtitle_source;
	}
	public String getAnswer() {
		return answer;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	/**
	 * Returns the int as it was set; nothing derives it from answer.
	 */
	public int getIs_right() {
		return is_right;
	}
	public void setIs_right(int is_right) {
		this.is_right = is_right;
	}
}
