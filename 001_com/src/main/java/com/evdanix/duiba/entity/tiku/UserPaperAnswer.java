/*
 * Maps one row of the user_paper_answer table through xUtils' annotation-based database layer:
 * @Table names the table and each @Column binds a field to the column of the same name. A row
 * holds a user's answer to one question within a paper attempt, with its correctness, timing,
 * score, knowledge-point links and sync bookkeeping. The class has no logic of its own beyond
 * accessors and a debug string. Because id is marked @NoAutoIncrement, the database does not
 * generate it, so code that builds an instance must supply it before the row is stored.
 */
package com.evdanix.duiba.entity.tiku;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 用户填写答案表
 */
@Table(name = "user_paper_answer")
public class UserPaperAnswer
{
	/**
	 * 主键
	 */
	@Column(column = "id")
	@NoAutoIncrement
	private int id;
	/**
	 * 试卷记录ID user_paper，外键
	 */
	@Column(column = "user_paper_id")
	private int user_paper_id;
	/**
	 * 题ID
	 */
	@Column(column = "title_id")
	private int title_id;
	/**
	 * 题类型 /// 0:单选/多选，1:不定项，2:案例分析 ，3:判断题，4:打字题 5：简答题
	 */
	@Column(column = "title_type")
	private int title_type;
	/**
	 * 答案
	 */
	@Column(column = "answer")
	private String answer;
	/**
	 * 是否正确 0：否1：是
	 */
	@Column(column = "is_right")
	private int is_right;
	/**
	 * 开始时间
	 */
	@Column(column = "begin_time")
	private String begin_time;
	/**
	 * 结束时间
	 */
	@Column(column = "end_time")
	private String end_time;
	/**
	 * 使用时间
	 */
	@Column(column = "use_time")
	private int use_time;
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
	 * 难度等级，1：1星2：2星，3：3星，4：4星，5：5星
	 */
	@Column(column = "diffculty_level")
	private int diffculty_level;
	/**
	 * 题对应知识点
	 */
	@Column(column = "exampoint_id")
	private int exampoint_id;
	/**
	 * 作答来源
	 */
	@Column(column = "answer_source")
	private String answer_source;
	/**
	 * 一级知识点id
	 */
	@Column(column = "first_exampoint_id")
	private int first_exampoint_id;
	/**
	 * Stored as a plain int like is_right, with no doc comment. Its value comes only from the full
	 * constructor or setSecond_is_right, and toString prints it.
	 */
	@Column(column = "second_is_right")
	private int second_is_right;
	/**
	 * 科目code
	 */
	@Column(column = "subject_code")
	private int subject_code;

	/**
	 * The no-argument constructor lets the database layer create an empty instance before filling
	 * its fields from a query result.
	 */
	public UserPaperAnswer()
	{
	}

	public UserPaperAnswer(int user_paper_id, int title_id, int title_type, String answer, int is_right, String begin_time, String end_time,
			int use_time, double get_score, int sync, String update_time, String sync_time, int exampoint_id, String answer_source,
			int first_exampoint_id, int second_is_right, int subject_code)
	{
		this.user_paper_id = user_paper_id;
		this.title_id = title_id;
		this.title_type = title_type;
		this.answer = answer;
		this.is_right = is_right;
		this.begin_time = begin_time;
		this.end_time = end_time;
		this.use_time = use_time;
		this.get_score = get_score;
		this.sync = sync;
		this.update_time = update_time;
		this.sync_time = sync_time;
		this.diffculty_level = diffculty_level;
		this.exampoint_id = exampoint_id;
		this.answer_source = answer_source;
		this.first_exampoint_id = first_exampoint_id;
		this.second_is_right = second_is_right;
		this.subject_code = subject_code;

	}

	@Override
	public String toString()
	{
		// Builds a debug string covering every column. String fields are wrapped in single quotes
		// and numbers are printed bare, so a null answer prints as answer='null' while an unset
		// score prints as get_score=0.0.
		return "UserPaperAnswer{" + "id=" + id + ", user_paper_id=" + user_paper_id + ", title_id=" + title_id + ", title_type=" + title_type
				+ ", answer='" + answer + '\'' + ", is_right=" + is_right + ", begin_time='" + begin_time + '\'' + ", end_time='" + end_time + '\''
				+ ", use_time=" + use_time + ", get_score=" + get_score + ", sync=" + sync + ", update_time='" + update_time + '\'' + ", sync_time='"
				+ sync_time + '\'' + ", diffculty_level=" + diffculty_level + ", exampoint_id=" + exampoint_id + ", answer_source='" + answer_source
				+ '\'' + ", first_exampoint_id=" + first_exampoint_id + ", second_is_right=" + second_is_right + ", subject_code=" + subject_code + '}';
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public int getUser_paper_id()
	{
		return user_paper_id;
	}

	public void setUser_paper_id(int user_paper_id)
	{
		this.user_paper_id = user_paper_id;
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

	public String getAnswer()
	{
		return answer;
	}

	public void setAnswer(String answer)
	{
		this.answer = answer;
	}

	public int getIs_right()
	{
		return is_right;
	}

	public void setIs_right(int is_right)
	{
		this.is_right = is_right;
	}

	public String getBegin_time()
	{
		return begin_time;
	}

	/**
	 * begin_time, end_time and update_time are kept as opaque Strings here, unlike the long times
	 * in Userpaper, so any parsing or comparison is left to the caller's format.
	 */
	public void setBegin_time(String begin_time)
	{
		this.begin_time = begin_time;
	}

	public String getEnd_time()
	{
		return end_time;
	}

	public void setEnd_time(String end_time)
	{
		this.end_time = end_time;
	}

	public int getUse_time()
	{
		return use_time;
	}

	public void setUse_time(int use_time)
	{
		this.use_time = use_time;
	}

	/**
	 * The score is a double, so partial credit such as 1.5 can be stored alongside whole-point
	 * marks.
	 */
	public double getGet_score()
	{
		return get_score;
	}

	public void setGet_score(double get_score)
	{
		this.get_score = get_score;
	}

	public int getSync()
	{
		return sync;
	}

	/**
	 * Stores the flag as given. Nothing here limits it to the 0 and 1 values the field doc lists,
	 * so sync queries depend on callers writing only those.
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

	public int getDiffculty_level()
	{
		return diffculty_level;
	}

	public void setDiffculty_level(int diffculty_level)
	{
		this.diffculty_level = diffculty_level;
	}

	public int getExampoint_id()
	{
		return exampoint_id;
	}

	public void setExampoint_id(int exampoint_id)
	{
		this.exampoint_id = exampoint_id;
	}

	public String getAnswer_source()
	{
		return answer_source;
	}

	public void setAnswer_source(String answer_source)
	{
		this.answer_source = answer_source;
	}

	public int getFirst_exampoint_id()
	{
		return first_exampoint_id;
	}

	public void setFirst_exampoint_id(int first_exampoint_id)
	{
		this.first_exampoint_id = first_exampoint_id;
	}

	public int getSecond_is_right()
	{
		return second_is_right;
	}

	public void setSecond_is_right(int second_is_right)
	{
		this.second_is_right = second_is_right;
	}

	public int getSubject_code()
	{
		return subject_code;
	}

	public void setSubject_code(int subject_code)
	{
		this.subject_code = subject_code;
	}
}
