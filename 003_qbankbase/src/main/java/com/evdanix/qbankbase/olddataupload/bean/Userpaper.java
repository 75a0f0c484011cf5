/*
 * Holds one user-paper record as plain mutable state, with a full constructor, a no-argument
 * constructor and a getter and setter for every field. Unlike the other records in this package,
 * it keeps begin, end and use times as long values. It also carries paper-level totals: allScore,
 * getScore, score_rate, allTitlesNumber and right_titles_number. Each total is stored as given and
 * none is recomputed from the others, so callers must set them consistently.
 */
package com.evdanix.qbankbase.olddataupload.bean;

public class Userpaper {

    private long id;

    private int sku_id;// skuid
    private String subject;// 科目
    private int subject_code;// 科目编号
    private int paper_id;// 试卷编号paper_id
    private int userid;// 用户编号用户ID
    /**
     * Held as long, not String as in UserPaperAnswer, so moving times between the two types needs
     * an explicit conversion. This class fixes no time unit.
     */
    private long begin_time;// 开始时间
    private long end_time;// 结束时间
    /**
     * Not derived from begin_time and end_time. With begin 100 and end 160, use_time stays 0 until
     * it is set.
     */
    private long use_time;// 使用时间
    private double allScore;// 试卷总分
    private int allTitlesNumber;// 试卷题总数
    private double getScore;// 得分
    /**
     * Stored, not computed. With allScore 100 and getScore 80, score_rate keeps its previous value
     * (0.0 on a default-built object) until setScore_rate is called, and no setter keeps the three
     * in step.
     */
    private double score_rate;// 试卷估分(正确率)
    /**
     * No check keeps this value at or below allTitlesNumber.
     */
    private int right_titles_number;// 道试卷正确的题目数
    /**
     * Separate from sync despite the same description, so updating one leaves the other untouched.
     */
    private int status;// 更新状态 0 不需要同步，1 需要同步
    private int sync;// 是否需要同步(0,不需要同步，1,需要同步)
    private String update_time;// 标记数据更新状态
    private String sync_time;// 同步时间
    private String userpaper_source;// 来源字段拥有专项，错题等

     /**
      * Positional arguments with repeated types: begin_time, end_time and use_time are three
      * longs, and getScore and score_rate are adjacent doubles. A mis-ordered call compiles and
      * stores values in the wrong fields.
      */
     public Userpaper(long id, int sku_id, String subject, int subject_code,
			int paper_id, int userid, long begin_time, long end_time,
			long use_time, double allScore, int allTitlesNumber,
			double getScore, double score_rate, int right_titles_number,
			int status, int sync, String update_time, String sync_time,
			String userpaper_source) {
		super();
		this.id = id;
		this.sku_id = sku_id;
		this.subject = subject;
		this.subject_code = subject_code;
		this.paper_id = paper_id;
		this.userid = userid;
		this.begin_time = begin_time;
		this.end_time = end_time;
		this.use_time = use_time;
		this.allScore = allScore;
		this.allTitlesNumber = allTitlesNumber;
		this.getScore = getScore;
		this.score_rate = score_rate;
		this.right_titles_number = right_titles_number;
		this.status = status;
		this.sync = sync;
		this.update_time = update_time;
		this.sync_time = sync_time;
		this.userpaper_source = userpaper_source;
	}
	public Userpaper() {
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
	public long getBegin_time() {
		return begin_time;
	}
	public void setBegin_time(long begin_time) {
		this.begin_time = begin_time;
	}
	public long getEnd_time() {
		return end_time;
	}
	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}
	public long getUse_time() {
		return use_time;
	}
	public void setUse_time(long use_time) {
		this.use_time = use_time;
	}
	public double getAllScore() {
		return allScore;
	}
	public void setAllScore(double allScore) {
		this.allScore = allScore;
	}
	public int getAllTitlesNumber() {
		return allTitlesNumber;
	}
	public void setAllTitlesNumber(int allTitlesNumber) {
		this.allTitlesNumber = allTitlesNumber;
	}
	/**
	 * Under JavaBeans naming, this accessor pair exposes a property named getScore, matching the
	 * field name.
	 */
	public double getGetScore() {
		return getScore;
	}
	public void setGetScore(double getScore) {
		this.getScore = getScore;
	}
	public double getScore_rate() {
		return score_rate;
	}
	public void setScore_rate(double score_rate) {
		this.score_rate = score_rate;
	}
	public int getRight_titles_number() {
		return right_titles_number;
	}
	public void setRight_titles_number(int right_titles_number) {
		this.right_titles_number = right_titles_number;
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
	public String getUserpaper_source() {
		return userpaper_source;
	}
	public void setUserpaper_source(String userpaper_source) {
		this.userpaper_source = userpaper_source;
	}
}
