/*
 * Maps one row of the Userpaper table via xUtils annotations, summarising one attempt at a paper
 * by a user. It holds the card, subject, paper and user it belongs to, plus start, end and elapsed
 * times as long values. It also keeps the totals (full score, question count, points gained, score
 * rate, correct count), a status and sync bookkeeping. The id is marked @NoAutoIncrement, so it
 * must be supplied (the full constructor takes it) rather than generated by the database.
 */
package com.evdanix.duiba.entity.tiku;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 试卷表
 */
@Table(name = "Userpaper")
public class Userpaper
{
	/**
	 * 主键
	 */
	@Column(column = "id")
	@NoAutoIncrement
	private int id;
	/**
	 * 卡片id
	 */
	@Column(column = "sku_id")
	private int sku_id;
	/**
	 * 科目
	 */
	@Column(column = "subject")
	private String subject;
	/**
	 * 科目的code
	 */
	@Column(column = "subject_code")
	private int subject_code;
	/**
	 * 试卷id
	 */
	@Column(column = "paper_id")
	private int paper_id;
	/**
	 * 用户ID
	 */
	@Column(column = "userid")
	private int userid;
	/**
	 * 开始时间
	 */
	@Column(column = "begin_time")
	private long begin_time;
	/**
	 * 结束时间
	 */
	@Column(column = "end_time")
	private long end_time;
	/**
	 * 使用时间
	 */
	@Column(column = "use_time")
	private long use_time;
	/**
	 * 总分
	 */
	@Column(column = "allScore")
	private double allScore;
	/**
	 * 总试题数
	 */
	@Column(column = "allTitlesNumber")
	private int allTitlesNumber;
	/**
	 * 获得分数
	 */
	@Column(column = "getScore")
	private double getScore;
	/**
	 * 得分率
	 */
	@Column(column = "score_rate")
	private double score_rate;
	/**
	 * 正确试题个数
	 */
	@Column(column = "right_titles_number")
	private int right_titles_number;
	/**
	 * 状态 0：未完成 1：已完成2：解析
	 */
	@Column(column = "status")
	private int status;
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
	 * 作答来源
	 */
	@Column(column = "userpaper_source")
	private String userpaper_source;

	/**
	 * A free-form String column describing where the attempt came from, stored as given.
	 */
	public String getUserpaper_source()
	{
		return userpaper_source;
	}

	public void setUserpaper_source(String userpaper_source)
	{
		this.userpaper_source = userpaper_source;
	}



	public int getId() {
		return id;
	}

	/**
	 * Because the database does not generate this key, an instance built with the empty
	 * constructor needs setId before it is saved.
	 */
	public void setId(int id) {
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

	/**
	 * Unlike UserPaperAnswer, times here are long values, so they can be compared or subtracted
	 * numerically; the unit is whatever the caller writes.
	 */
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

	public double getGetScore() {
		return getScore;
	}

	public void setGetScore(double getScore) {
		this.getScore = getScore;
	}

	public double getScore_rate() {
		return score_rate;
	}

	/**
	 * Stored as given, not derived here from getScore and allScore. Whoever sets it must keep the
	 * three values consistent.
	 */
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


	/**
	 * The empty constructor lets the database layer create an instance before filling it from a
	 * query.
	 */
	public Userpaper() {
		super();
	}

	/**
	 * Copies every argument, including id, which is needed because the key is not generated.
	 * use_time arrives as an int and widens to the long field, so an int such as 3600 is stored as
	 * 3600L with no loss.
	 */
	public Userpaper(int id, int sku_id, String subject, int subject_code,
			int paper_id, int userid, long begin_time, long end_time, int use_time,
			double allScore, int allTitlesNumber, double getScore,
			double score_rate, int right_titles_number, int status, int sync,
			String update_time, String sync_time, String userpaper_source) {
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
}
