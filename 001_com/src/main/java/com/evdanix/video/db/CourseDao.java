/*
 * Looks up a single Course through SQLiteHelper's greenDAO session, filtering on the Id or
 * DicCodeId column and returning the first matching row or null.
 */
package com.evdanix.video.db;

import android.content.Context;

import com.evdanix.video.bean.Course;

import java.util.ArrayList;

/**
 * A lazily created, unsynchronized singleton over the Course rows of the greenDAO store (SQLiteHelper).
 */
public class CourseDao {

	private static CourseDao instance;
	
	
	public static CourseDao getInstance(){
		if(instance == null){
			instance = new CourseDao();
		}
		return instance;
	}
	
	public static void recoverInstance(){
		// After this, the next getInstance call builds a new instance.
		instance = null;
	}
	
	public Course getCourseByCourseId(Context context,int courseId){
		ArrayList<Course> list = (ArrayList<Course>) SQLiteHelper.getHelper(context).getDaoSession().getCourseDao().queryBuilder()
				.where(com.evdanix.video.bean.CourseDao.Properties.Id.eq(courseId)).list();
		// If several rows match, only the first in query order is returned; with no match the
		// caller gets null.
		if(list!=null && list.size() > 0){
			return list.get(0);
		}
		return null;
	}
	
	public Course getCourseByDicCodeId(Context context,int dicCodeId){
		ArrayList<Course> list = (ArrayList<Course>) SQLiteHelper.getHelper(context).getDaoSession().getCourseDao().queryBuilder()
				.where(com.evdanix.video.bean.CourseDao.Properties.DicCodeId.eq(dicCodeId)).list();
		// Several rows may share a DicCodeId; the first is returned, and none gives null.
		if(list!=null && list.size() > 0){
			return list.get(0);
		}
		return null;
	}
	
}
