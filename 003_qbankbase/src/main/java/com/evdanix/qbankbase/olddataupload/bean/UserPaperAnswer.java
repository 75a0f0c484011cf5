/*
 * Holds one answer record as plain mutable state: nineteen private fields, a constructor that
 * copies each argument into the field of the same name, a no-argument constructor, and one getter
 * and one setter per field. Nothing is computed, checked or kept in step between fields. Any rule
 * that links them, such as use_time agreeing with the begin and end times, has to be kept by the
 * caller.
 */
package com.evdanix.qbankbase.olddataupload.bean;

public class UserPaperAnswer {

    /**
     * This is the only long field. The other ids here, user_paper_id included, are int, so storing
     * a long key in them needs an explicit narrowing cast.
     */
    private long id;
    private int user_paper_id;// 试卷与用户关系id
    private int title_id;// 题目ID
    private int title_type;// 题目类型
    private String answer;
    private int is_right;// 是否正确
    /**
     * Both times are kept as raw strings, with no parsing or format check. use_time is a separate
     * int that the class never derives from them.
     */
    private String begin_time;// 开始时间
    private String end_time;// 结束时间
    private int use_time;// 使用时间
    private double get_score;// 答题得分
    /**
     * The setter accepts any int and does not limit it to the 0 and 1 named in the comment.
     */
    private int sync;// 是否需要同步(0,不需要同步，1,需要同步)
    private String update_time;// 更新时间
    private String sync_time;// 同步时间

    private int diffculty_level;// 难度
    private int exampoint_id;// 考点ID
    private String answer_source;// 答题来源
    private int first_exampoint_id;// 一级考点id
    private int second_is_right;// 二刷是否正确
    private int subject_code;// 科目编码

     /**
      * Arguments are purely positional, and several neighbours share a type: begin_time and
      * end_time are both String, and diffculty_level and exampoint_id are both int. A swap of two
      * same-typed values therefore compiles and is stored without error.
      */
     public UserPaperAnswer(long id, int user_paper_id, int title_id,
			int title_type, String answer, int is_right, String begin_time,
			String end_time, int use_time, double get_score, int sync,
			String update_time, String sync_time, int diffculty_level,
			int exampoint_id, String answer_source, int first_exampoint_id,
			int second_is_right, int subject_code) {
		super();
		this.id = id;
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
	/**
	 * Leaves every numeric field at 0 and every String at null, so a default-built answer reports
	 * sync as 0 and get_score as 0.0 until the setters run.
	 */
	public UserPaperAnswer() {
		super();
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public int getUser_paper_id() {
		return user_paper_id;
	}
	public void setUser_paper_id(int user_paper_id) {
		this.user_paper_id = user_paper_id;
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
	public String getAnswer() {
		return answer;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public int getIs_right() {
		return is_right;
	}
	public void setIs_right(int is_right) {
		this.is_right = is_right;
	}
	public String getBegin_time() {
		return begin_time;
	}
	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public int getUse_time() {
		return use_time;
	}
	public void setUse_time(int use_time) {
		this.use_time = use_time;
	}
	/**
	 * Under JavaBeans naming, this accessor pair exposes a property called get_score.
	 */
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
	public int getDiffculty_level() {
		return diffculty_level;
	}
	public void setDiffculty_level(int diffculty_level) {
		this.diffculty_level = diffculty_level;
	}
	public int getExampoint_id() {
		return exampoint_id;
	}
	public void setExampoint_id(int exampoint_id) {
		this.exampoint_id = exampoint_id;
	}
	public String getAnswer_source() {
		return answer_source;
	}
	public void setAnswer_source(String answer_source) {
		this.answer_source = answer_source;
	}
	public int getFirst_exampoint_id() {
		return first_exampoint_id;
	}
	public void setFirst_exampoint_id(int first_exampoint_id) {
		this.first_exampoint_id = first_exampoint_id;
	}
	public int getSecond_is_right() {
		return second_is_right;
	}
	public void setSecond_is_right(int second_is_right) {
		this.second_is_right = second_is_right;
	}
	public int getSubject_code() {
		return subject_code;
	}
	public void setSubject_code(int subject_code) {
		this.subject_code = subject_code;
	}
}
