/*
 * Maps one row of the user_title_wrong table via xUtils annotations, recording a question the user
 * answered wrongly. It is linked to a card, subject, paper and question, and to two levels of
 * knowledge point. The row carries a status for how far the mistake has been resolved, a source
 * label and sync bookkeeping. id is left for the database to generate, and the join and sync times
 * are only ever set through setters.
 */
package com.evdanix.duiba.entity.tiku;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 用户错题表
 */
@Table(name = "user_title_wrong")
public class UserTitleWrong
{
	/**
	 * 主键
	 */
	@Column(column = "id")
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
	 * 科目id
	 */
	@Column(column = "subject_code")
	private int subject_code;
	/**
	 * 试卷id
	 */
	@Column(column = "paper_id")
	private int paper_id;
	/**
	 * 用户id
	 */
	@Column(column = "userid")
	private int userid;
	/**
	 * 试题id 外键
	 */
	@Column(column = "title_id")
	private int title_id;
	/**
	 * 试题类型 /// 0:单选/多选，1:不定项，2:案例分析 ，3:判断题，4:打字题 5：简答题
	 */
	@Column(column = "title_type")
	private int title_type;
	/**
	 * 加入时间
	 */
	@Column(column = "join_time")
	private String join_time;
	/**
	 * 状态0：错 1：已解决2：未完全解决
	 */
	@Column(column = "status")
	private int status;
	/**
	 * 是否同步 /// 0：已同步1：未同步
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
	 * 二级知识点id
	 */
	@Column(column = "exampoint2_id")
	private int exampoint2_id;
	/**
	 * 一级知识点id
	 */
	@Column(column = "exampoint1_id")
	private int exampoint1_id;
	/**
	 * 错题来源
	 */
	@Column(column = "wrongtitle_source")
	private String wrongtitle_source;

	/**
	 * Lets the database layer create instances when reading rows.
	 */
	public UserTitleWrong()
	{
	}

	/**
	 * Covers the identifying columns, the status and the source, but not join_time, sync,
	 * update_time or sync_time. On a new instance the three time Strings are therefore null and
	 * sync is 0 until the matching setters are called.
	 */
	public UserTitleWrong(int sku_id, String subject, int subject_code, int paper_id, int userid, int title_id, int title_type, int status,
			int exampoint2_id, int exampoint1_id, String wrongtitle_source)
	{
		this.sku_id = sku_id;
		this.subject = subject;
		this.subject_code = subject_code;
		this.paper_id = paper_id;
		this.userid = userid;
		this.title_id = title_id;
		this.title_type = title_type;
		this.status = status;
		this.exampoint2_id = exampoint2_id;
		this.exampoint1_id = exampoint1_id;
		this.wrongtitle_source = wrongtitle_source;
	}

	@Override
	public String toString()
	{
		// Lists every column, including those the constructor leaves unset, so a fresh instance
		// shows join_time='null' and sync=0.
		return "UserTitleWrong{" + "id=" + id + ", sku_id=" + sku_id + ", subject='" + subject + '\'' + ", subject_code=" + subject_code
				+ ", paper_id=" + paper_id + ", userid=" + userid + ", title_id=" + title_id + ", title_type=" + title_type + ", join_time='"
				+ join_time + '\'' + ", status=" + status + ", sync=" + sync + ", update_time='" + update_time + '\'' + ", sync_time='" + sync_time
				+ '\'' + ", exampoint2_id=" + exampoint2_id + ", exampoint1_id=" + exampoint1_id + ", wrongtitle_source='" + wrongtitle_source + '\''
				+ '}';
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public int getSku_id()
	{
		return sku_id;
	}

	public void setSku_id(int sku_id)
	{
		this.sku_id = sku_id;
	}

	public String getSubject()
	{
		return subject;
	}

	public void setSubject(String subject)
	{
		this.subject = subject;
	}

	public int getSubject_code()
	{
		return subject_code;
	}

	public void setSubject_code(int subject_code)
	{
		this.subject_code = subject_code;
	}

	public int getPaper_id()
	{
		return paper_id;
	}

	public void setPaper_id(int paper_id)
	{
		this.paper_id = paper_id;
	}

	public int getUserid()
	{
		return userid;
	}

	public void setUserid(int userid)
	{
		this.userid = userid;
	}

	public int getTitle_id()
	{
		return title_id;
	}

	public void setTitle_id(int title_id)
	{
		this.title_id = title_id;
	}

	public int getTitle_type()
	{
		return title_type;
	}

	public void setTitle_type(int title_type)
	{
		this.title_type = title_type;
	}

	public String getJoin_time()
	{
		return join_time;
	}

	public void setJoin_time(String join_time)
	{
		this.join_time = join_time;
	}

	public int getStatus()
	{
		return status;
	}

	/**
	 * Stores the status as given. Moving between the values the field doc lists is up to the
	 * caller, since nothing here checks the transition or the range.
	 */
	public void setStatus(int status)
	{
		this.status = status;
	}

	public int getSync()
	{
		return sync;
	}

	/**
	 * Since the constructor never sets sync, calling this is the only way a new row can carry a
	 * value other than 0.
	 */
	public void setSync(int sync)
	{
		this.sync = sync;
	}

	public String getUpdate_time()
	{
		return update_time;
	}

	public void setUpdate_time(String update_time)
	{
		this.update_time = update_time;
	}

	public String getSync_time()
	{
		return sync_time;
	}

	public void setSync_time(String sync_time)
	{
		this.sync_time = sync_time;
	}

	public int getExampoint2_id()
	{
		return exampoint2_id;
	}

	public void setExampoint2_id(int exampoint2_id)
	{
		this.exampoint2_id = exampoint2_id;
	}

	public int getExampoint1_id()
	{
		return exampoint1_id;
	}

	public void setExampoint1_id(int exampoint1_id)
	{
		this.exampoint1_id = exampoint1_id;
	}

	public String getWrongtitle_source()
	{
		return wrongtitle_source;
	}

	/**
	 * A free-form String column, stored without any check against a fixed set of values.
	 */
	public void setWrongtitle_source(String wrongtitle_source)
	{
		this.wrongtitle_source = wrongtitle_source;
	}
}
