/*
 * Data access for UserPaperAnswer rows stored through USer_DB.getDB(context): lookups by paper,
 * title and exam point, single and bulk saves, deletions, and aggregate figures for practice
 * statistics. Rows with user_paper_id -1 are treated as temporary answers grouped by exampoint_id,
 * while answer_source values testing and chapter feed the subject statistics. getForecastScore
 * builds on getFirstExampoint for the distinct first-level exam points, then queries each point
 * and asks ExampointDao for its score. DbException is caught and printed everywhere, so failures
 * surface as null, 0, an empty list or a silent no-op.
 */
package com.evdanix.kj.kjb.db.tiku;

import android.content.Context;
import android.database.Cursor;

import com.evdanix.kj.kjb.util.DateUtil;
import com.evdanix.duiba.entity.tiku.Exampoint;
import com.evdanix.duiba.entity.tiku.SkuSubject;
import com.evdanix.duiba.entity.tiku.Title;
import com.evdanix.duiba.entity.tiku.UserPaperAnswer;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserPaperAnswer_Dao{

	/**
	 * 按user_paper_id、title_id、answer_source和知识点id查询userpaperanswer
	 * @param user_paper_id 模拟试卷Id
	 * @param title 题目
	 * @return UserPaperAnswer 
	 */
	public UserPaperAnswer findBy_pid_titId_expId_difId(int user_paper_id,Title title,int first_exampoint_id,String answer_source,Context context){
		UserPaperAnswer userpaperAnswer = null;
		// Paper id 0 skips the query and returns null; title is dereferenced only past this check.
		if(user_paper_id!=0){
			try {
				// Matches first_exampoint_id against the exampoint_id column, unlike
				// findBy_pid_titId_oneexpId_difId, which matches the first_exampoint_id column;
				// findFirst returns null when nothing matches.
				userpaperAnswer = USer_DB.getDB(context).findFirst(Selector.from(UserPaperAnswer.class).where("user_paper_id","=",user_paper_id).and("title_id","=",title.getId()).and("answer_source", "=",answer_source).and("exampoint_id", "=", first_exampoint_id));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		return userpaperAnswer;
	}
	/**
	 * 按user_paper_id和title_id查询数据库中的某道题
	 * @param user_paper_id 模拟试卷Id
	 * @param title 题目
	 * @return UserPaperAnswer 
	 */
	public UserPaperAnswer findBy_pid_titId_difId(int user_paper_id,Title title,int first_exampoint_id,Context context){
		UserPaperAnswer userpaperAnswer = null;
		if(user_paper_id!=0){
			try {
				// Filters on paper id and title id only, returning the first matching row or null.
				userpaperAnswer = USer_DB.getDB(context).findFirst(Selector.from(UserPaperAnswer.class).where("user_paper_id","=",user_paper_id).and("title_id","=",title.getId()));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		return userpaperAnswer;
	}
	/**
	 * 查询数据库中该题在该一级知识点下的所有作答
	 * @param user_paper_id
	 * @param title
	 * @param first_exampoint_id
	 * @return
	 */
	public List<UserPaperAnswer> findBy_pid_titId_oneexpId_difId(int user_paper_id,Title title,int first_exampoint_id,String anwser_source,Context context){
		List<UserPaperAnswer> userpaperAnswers = null;
		if(user_paper_id!=0){
			try {
				// Returns null both for paper id 0 and on a DbException.
				userpaperAnswers = USer_DB.getDB(context).findAll(Selector.from(UserPaperAnswer.class).where("user_paper_id","=",user_paper_id).and("title_id","=",title.getId()).and("answer_source","=",anwser_source).and("first_exampoint_id","=",first_exampoint_id));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		return userpaperAnswers;
	}
	/**
	 * 查询UserPaperAnswer中最大的id
	 * @param context
	 * @return
	 */
	public int selectByMaxId(Context context){
		int id = 0;
		try {
			// Descending by id, so the first row holds the maximum; an empty table or a negative
			// id gives 0.
			List<UserPaperAnswer> listAll = USer_DB.getDB(context).findAll(Selector.from(UserPaperAnswer.class).orderBy("id",true));
			if(listAll!=null&&listAll.size()>0){
				id = listAll.get(0).getId();
				if(id<0){
					id = 0;
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return id;
	}
	/**
	 * 保存或更新UserPaperAnswer
	 * @param userPAnswer
	 * @param context
	 */
	public void saveOrUpdateUserPaperAnswer(UserPaperAnswer userPAnswer,Context context){
				try {
					USer_DB.getDB(context).saveOrUpdate(userPAnswer);
				} catch (DbException e) {
					e.printStackTrace();
				}
	}
	/**
	 * 批量保存UserpaperAnswer
	 * @param ups
	 * @param context
	 */
	public void saveBy_userpaperAnswerArray(List<UserPaperAnswer> ups,Context context){
		try {
			USer_DB.getDB(context).saveOrUpdateAll(ups);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 根据id删除对象
	 * @param id
	 * @param context
	 */
	public void deleteUPAbyId(int id,Context context){
		try {
			USer_DB.getDB(context).deleteById(UserPaperAnswer.class, id);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * UserPaperAnswerItem_Dao.delete_By_userpaperid finds items through this paper's answers, so
	 * it has to run before this method, or those items can no longer be reached.
	 */
	public void delete_By_UserpaperId(int user_paper_id,Context context){
		if(user_paper_id!=0){
			try {
				USer_DB.getDB(context).delete(UserPaperAnswer.class,WhereBuilder.b("user_paper_id","=",user_paper_id));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 根据确定了当前的userpaper_id查找出结果
	 * @param user_paper_id
	 * @param context
	 * @return
	 */
	public List<UserPaperAnswer> findAll_By_UserpaperId(int user_paper_id,Context context){
		List<UserPaperAnswer> userpaperAnswers = null;
		if(user_paper_id!=0){
			try {
				userpaperAnswers = USer_DB.getDB(context).findAll(Selector.from(UserPaperAnswer.class).where("user_paper_id","=",user_paper_id));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		// Unlike the other finders, this never returns null: paper id 0, no match or a failed
		// query all give an empty list.
		if(userpaperAnswers == null){
			userpaperAnswers = new ArrayList<UserPaperAnswer>();
		}
		return userpaperAnswers;
	}
	/**
	 * 根据二级知识点id获取二级知识点下知道的题
	 */
	public List<UserPaperAnswer> getTitleIdBySecondExampoint(int secondexampointId,Context context){
		List<UserPaperAnswer> temporaryAnswers = null;
		try {
			// Temporary rows only (user_paper_id -1) for the given exampoint_id whose
			// second_is_right is 1; null on failure.
			temporaryAnswers = USer_DB.getDB(context).findAll(Selector.from(UserPaperAnswer.class).where("user_paper_id","=",-1).and("exampoint_id","=",secondexampointId).and("second_is_right","=",1));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return temporaryAnswers;
	}
	/**
	 * 根据知识点id删除暂存(user_paper_id为-1)的作答结果
	 * @param exampoint_id
	 * @param context
	 */
	public void deleteAnswerBySecondExampointId(int exampoint_id,Context context){
		try {
			// Limited to temporary rows, so answers saved under a real paper id with the same
			// exampoint_id survive.
			USer_DB.getDB(context).delete(UserPaperAnswer.class,WhereBuilder.b("exampoint_id","=",exampoint_id).and("user_paper_id","=",-1));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**查询顺序练习和顺序练习错题列表
	 * 
	 * @param user_paper_id
	 * @param title_id
	 * @param context
	 * @return
	 */
	public UserPaperAnswer selectUserSCPAnswerByQuestionId(int user_paper_id,int title_id,Context context){
		UserPaperAnswer scppAnswer = null;
		if(user_paper_id!=0){
			try {
				// Same filter as findBy_pid_titId_difId but takes the title id directly; paper id
				// 0 returns null.
				scppAnswer = USer_DB.getDB(context).findFirst(Selector.from(UserPaperAnswer.class).where("user_paper_id","=",user_paper_id).and("title_id","=",title_id));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		return scppAnswer;
	}
	/**
	 * 获取该科目下所有用户做的题
	 * @param context
	 * @return
	 */
	public List<UserPaperAnswer> getAnswerByExpAndChp(Context context,int subject_code){
		List<UserPaperAnswer> usAnswers = null;
		try {
			// Rows whose second_is_right is neither 0 nor 1 are left out, as in the counts of
			// getForecastScore.
			usAnswers = USer_DB.getDB(context).findAll(Selector.from(UserPaperAnswer.class).where("answer_source","in",new String[]{"testing","chapter"}).and("subject_code","=",subject_code).and("second_is_right","in",new int[]{0,1}));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return usAnswers;
	}
	/**
	 * 获取做过的所有一级知识点
	 * @param context
	 * @return
	 */
	public List<Integer> getFirstExampoint(Context context,int subject_code){
		List<Integer> fExampoints = new ArrayList<Integer>();
		Cursor cursor = null;
		try {
			// Plain SQL returning each first_exampoint_id once; subject_code is an int, so
			// concatenating it cannot change the statement's shape.
			cursor = USer_DB.getDB(context).execQuery("SELECT DISTINCT first_exampoint_id FROM user_paper_answer WHERE answer_source in( 'testing' , 'chapter' ) "+" AND subject_code = "+subject_code);
			if(cursor!=null){
				while(cursor.moveToNext()){
					int ex_id = cursor.getInt(0);
					fExampoints.add(ex_id);
				}
			}
		}catch(DbException e){
			e.printStackTrace();
			// On a DbException the ids read so far are returned; the finally block closes the
			// cursor on both paths.
			return fExampoints;
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		
		return fExampoints;
	}
	/**
	 * 计算预计得分
	 * @param mScoreWeight
	 * @param context
	 * @return
	 */
	public double getForecastScore(int id,double mScoreWeight,Context context,int subject_code){
		double score = 0.0f;
		List<Integer> fExampoints = getFirstExampoint(context, subject_code);
		for(int i = 0;i<fExampoints.size();i++){
			try {
				// allNum counts this point's answers with second_is_right 0 or 1, and rightNum
				// those with 1; both load full row lists just to take their size.
				double allNum = USer_DB.getDB(context).findAll(Selector.from(UserPaperAnswer.class).where("answer_source","in",new String[]{"testing","chapter"}).and("subject_code","=",subject_code).and("first_exampoint_id","=",fExampoints.get(i)).and("second_is_right","in",new int[]{0,1})).size();
				double rightNum = USer_DB.getDB(context).findAll(Selector.from(UserPaperAnswer.class).where("answer_source","in",new String[]{"testing","chapter"}).and("subject_code","=",subject_code).and("first_exampoint_id","=",fExampoints.get(i)).and("second_is_right","=",1)).size();
				Exampoint e = new ExampointDao().getExampoint(fExampoints.get(i), context);
				// A point with no answers adds nothing, which also avoids dividing by zero.
				if(allNum == 0){
					score = score + 0.0f;
				}else{
					double second = rightNum/allNum;
					// Example: a point with score 10, 3 right out of 4 and weight 0.5 adds 10 ×
					// 0.75 × 0.5 = 3.75.
					score = score+(double)(e.getScore()*second*mScoreWeight);
				}
			} catch (DbException e) {
				// A failed query skips only this exam point; the loop goes on with the next.
				e.printStackTrace();
			}
		}
		
		return score;
	}
	/**
	 * 根据二级知识点id获取二级知识点下练习过的题
	 */
	public List<UserPaperAnswer> getAnswerBySecondExampoint(int secondexampointId,Context context){
		List<UserPaperAnswer> temporaryAnswers = null;
		try {
			// Every temporary answer for the exam point, regardless of correctness; null on
			// failure.
			temporaryAnswers = USer_DB.getDB(context).findAll(Selector.from(UserPaperAnswer.class).where("user_paper_id","=",-1).and("exampoint_id","=",secondexampointId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return temporaryAnswers;
	}
	/**
	 * 今日已做本地
	 */
	public long getSysTodayAllWorkNum(Context context){
		long allNum=0;
		try{
			// Collects the subject codes from SkuSubjectDao.getSubjectBySku into an int array for
			// the in clause.
			List<SkuSubject> ksub = new SkuSubjectDao().getSubjectBySku(context);
			int[] subjects = new int[ksub.size()];
			for (int i = 0; i < ksub.size(); i++) {
				subjects[i]=ksub.get(i).getSubject_code();
			}
			// end_time is compared for equality with today's DateUtil.formatDate string, so only
			// rows stored in that same format count; only testing answers are included.
			allNum = USer_DB.getDB(context).count(Selector.from(UserPaperAnswer.class).where("end_time","=",DateUtil.formatDate(new Date())).and("subject_code","in",subjects).and("answer_source","=","testing"));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return allNum;
	}
	/**
	 * 今日已做正确个数 本地
	 */
	public long getSysTodayAllRightNum(Context context){
		long rightnum=0;
		try {
			List<SkuSubject> ksub = new SkuSubjectDao().getSubjectBySku(context);
			int[] subjects = new int[ksub.size()];
			for (int i = 0; i < ksub.size(); i++) {
				subjects[i]=ksub.get(i).getSubject_code();
			}
			// Same filter as getSysTodayAllWorkNum plus is_right equal to "1".
			rightnum = USer_DB.getDB(context).count(Selector.from(UserPaperAnswer.class).where("end_time","=",DateUtil.formatDate(new Date())).and("subject_code","in",subjects).and("answer_source","=","testing").and("is_right","=","1"));
			USer_DB.getDB(context).findAll(Selector.from(UserPaperAnswer.class).where("end_time","=",DateUtil.formatDate(new Date())).and("subject_code","in",subjects).and("answer_source","=","testing").and("is_right","=","1"));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return rightnum;
	}
	
}
