package com.evdanix.video.db;

import android.content.Context;

import com.evdanix.video.bean.Video;

import java.util.ArrayList;

/**
 * A lazily created, unsynchronized singleton over the Video.Course rows in DbHelper.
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
		instance = null;
	}
	
	public Video.Course getCourseByCourseId(Context context,int courseId){
		ArrayList<Video.Course> list = (ArrayList<Video.Course>) DbHelper.getInstence().queryForEq(Video.Course.class, "id", courseId,context);
		if(list!=null && list.size() > 0){
			return list.get(0);
		}
		return null;
	}
	
	/**
	 * When several courses share the dicCodeId, only the first row returned is used. If none
	 * match, the method returns null.
	 */
	public Video.Course getCourseByDicCodeId(Context context,int dicCodeId){
		ArrayList<Video.Course> list = (ArrayList<Video.Course>) DbHelper.getInstence().queryForEq(Video.Course.class, "dicCodeId", dicCodeId,context);
		if(list!=null && list.size() > 0){
			return list.get(0);
		}
		return null;
	}
	
}
