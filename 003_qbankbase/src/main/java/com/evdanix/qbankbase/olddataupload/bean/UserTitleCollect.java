/*
 * Holds one collected-question record as plain mutable state, with a full constructor, a
 * no-argument constructor and a getter and setter for every field. Unlike the answer and
 * wrong-question records in this package, its sync flag is a String. Code that reads or writes it
 * must compare text rather than numbers. The three exampoint ids, is_del and the time strings are
 * stored independently and never cross-checked.
 */
package com.evdanix.qbankbase.olddataupload.bean;

public class UserTitleCollect {
    
    private long id;

    private int sku_id; // skuid
    private String subject; // 科目
    private int subject_code; // 科目编号
    private int paper_id; // 试卷编号paper_id
    private int userid; // 用户编号用户ID
    private int title_id;// 题目ID
    private int title_type; // 题目类型（答题形式 单选、填空之类）
    private int answer_id; // 知识点id
    private String join_time; // 收藏时间(时间戳)
    /**
     * Declared as String, so a check for the need-to-sync case must use "1".equals(sync) rather
     * than a numeric comparison. A default-built object holds null here, not "0".
     */
    private String sync; // 是否需要同步(0,不需要同步，1,需要同步)
    private String update_time; // 标记数据更新状态
    /**
     * The setter stores any int, so values other than 0 and 1 pass through unchanged.
     */
    private int is_del; // 收藏状态（0:取消收藏 1:收藏）
    private String sync_time; // 同步时间
    /**
     * The three levels are separate ints, and setting one does not update or validate the others.
     * A record can hold a level-3 id while level 1 and level 2 stay at 0.
     */
    private int exampoint3_id; // 三级考点 ID
    private int exampoint2_id; // 二级考点 ID
    private int exampoint1_id; // 一级考点 ID
    private String title_des; // 收藏标题的题干
    private String collect_source; // 收藏来源
    
     /**
      * Positional arguments: paper_id, userid, title_id, title_type and answer_id form a run of
      * five ints. The exampoint ids are passed from level 3 down to level 1, the reverse of their
      * numbering, so check argument order against this signature.
      */
     public UserTitleCollect(long id, int sku_id, String subject,
			int subject_code, int paper_id, int userid, int title_id,
			int title_type, int answer_id, String join_time, String sync,
			String update_time, int is_del, String sync_time,
			int exampoint3_id, int exampoint2_id, int exampoint1_id,
			String title_des, String collect_source) {
		super();
		this.id = id;
		this.sku_id = sku_id;
		this.subject = subject;
		this.subject_code = subject_code;
		this.paper_id = paper_id;
		this.userid = userid;
		this.title_id = title_id;
		this.title_type = title_type;
		this.answer_id = answer_id;
		this.join_time = join_time;
		this.sync = sync;
		this.update_time = update_time;
		this.is_del = is_del;
		this.sync_time = sync_time;
		this.exampoint3_id = exampoint3_id;
		this.exampoint2_id = exampoint2_id;
		this.exampoint1_id = exampoint1_id;
		this.title_des = title_des;
		this.collect_source = collect_source;
	}
	/**
	 * Every int starts at 0 and every String starts at null, sync included.
	 */
	public UserTitleCollect() {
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
	public int getAnswer_id() {
		return answer_id;
	}
	public void setAnswer_id(int answer_id) {
		this.answer_id = answer_id;
	}
	public String getJoin_time() {
		return join_time;
	}
	public void setJoin_time(String join_time) {
		this.join_time = join_time;
	}
	public String getSync() {
		return sync;
	}
	public void setSync(String sync) {
		this.sync = sync;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	public int getIs_del() {
		return is_del;
	}
	public void setIs_del(int is_del) {
		this.is_del = is_del;
	}
	public String getSync_time() {
		return sync_time;
	}
	public void setSync_time(String sync_time) {
		this.sync_time = sync_time;
	}
	public int getExampoint3_id() {
		return exampoint3_id;
	}
	public void setExampoint3_id(int exampoint3_id) {
		this.exampoint3_id = exampoint3_id;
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
	public String getTitle_des() {
		return title_des;
	}
	public void setTitle_des(String title_des) {
		this.title_des = title_des;
	}
	public String getCollect_source() {
		return collect_source;
	}
	public void setCollect_source(String collect_source) {
		this.collect_source = collect_source;
	}

}
