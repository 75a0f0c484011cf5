/*
 * Maps one row of the user_title_collect table via xUtils annotations, recording that a user saved
 * a question. The row is tied to a card, subject, paper and question, and optionally to a
 * sub-question through answer_id. It also records three levels of knowledge point, a join time and
 * sync state. Deletion is recorded in the is_del column, so a removed favourite can stay as a row.
 * Unlike the other tables in this package, sync is declared as a String.
 */
package com.evdanix.duiba.entity.tiku;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 用户收藏表
 */
@Table(name = "user_title_collect")
public class UserTitleCollect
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
	 * 科目名称
	 */
	@Column(column = "subject")
	private String subject;
	/**
	 * 科目code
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
	 * 题ID 外键
	 */
	@Column(column = "title_id")
	private int title_id;
	/**
	 * 题型 /// 0:单选/多选，1:不定项，2:案例分析 ，3:判断题，4:打字题 5：简答题
	 */
	@Column(column = "title_type")
	private int title_type;
	/**
	 * 不定项，案例分析 小题id
	 */
	@Column(column = "answer_id")
	private int answer_id;
	/**
	 * 加入时间
	 */
	@Column(column = "join_time")
	private String join_time;
	/**
	 * 是否同步 /// 0：已同步1：未同步
	 */
	@Column(column = "sync")
	private String sync;
	/**
	 * 最后更新时间
	 */
	@Column(column = "update_time")
	private String update_time;
	/**
	 * 是否删除 0未删除 1删除
	 */
	@Column(column = "is_del")
	private int is_del;
	/**
	 * 同步时间
	 */
	@Column(column = "sync_time")
	private String sync_time;
	/**
	 * 三级知识点id
	 */
	@Column(column = "exampoint3_id")
	private int exampoint3_id;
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
	 * The three knowledge-point levels are separate int columns and are set independently. A value
	 * of 0 is simply what an unset field holds.
	 */
	public int getExampoint3_id()
	{
		return exampoint3_id;
	}

	public void setExampoint3_id(int exampoint3_id)
	{
		this.exampoint3_id = exampoint3_id;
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

	/**
	 * Required so the database layer can instantiate rows read from the table.
	 */
	public UserTitleCollect()
	{
	}

	public UserTitleCollect(int sku_id, String subject, int subject_code, int paper_id, int userid, int title_id, int title_type, int answer_id,
			String join_time, String sync, String update_time, int is_del, String sync_time, int exampoint3_id, int exampoint2_id, int exampoint1_id)
	{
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
	}

	public int getId()
	{
		return id;
	}

	/**
	 * Normally set by the database layer after an insert rather than by application code.
	 */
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

	public int getAnswer_id()
	{
		return answer_id;
	}

	public void setAnswer_id(int answer_id)
	{
		this.answer_id = answer_id;
	}

	public String getJoin_time()
	{
		return join_time;
	}

	public void setJoin_time(String join_time)
	{
		this.join_time = join_time;
	}

	public String getSync()
	{
		return sync;
	}

	/**
	 * Because sync is a String in this table, a flag written as "0" only matches a text query on
	 * "0". Comparing against the int 0 used by the sibling tables only works if the database layer
	 * converts between text and number.
	 */
	public void setSync(String sync)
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

	public int getIs_del()
	{
		return is_del;
	}

	/**
	 * Sets the deletion flag without removing the row. Any query that should show only live
	 * favourites must filter on is_del.
	 */
	public void setIs_del(int is_del)
	{
		this.is_del = is_del;
	}

	public String getSync_time()
	{
		return sync_time;
	}

	public void setSync_time(String sync_time)
	{
		this.sync_time = sync_time;
	}

	@Override
	public String toString()
	{
		// Prints every column. sync is quoted like the other Strings, so it shows as sync='1'
		// rather than sync=1, which marks it apart from the int flags in the sibling classes.
		return "UserTitleCollect{" + "id=" + id + ", sku_id=" + sku_id + ", subject='" + subject + '\'' + ", subject_code=" + subject_code
				+ ", paper_id=" + paper_id + ", userid=" + userid + ", title_id=" + title_id + ", title_type=" + title_type + ", answer_id="
				+ answer_id + ", join_time='" + join_time + '\'' + ", sync='" + sync + '\'' + ", update_time='" + update_time + '\'' + ", is_del="
				+ is_del + ", sync_time='" + sync_time + '\'' + ", exampoint3_id=" + exampoint3_id + ", exampoint2_id=" + exampoint2_id
				+ ", exampoint1_id=" + exampoint1_id + '}';
	}
}
