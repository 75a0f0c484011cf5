/*
 * Looks up a lecture by matching a video id against the lecture "id" column through DbHelper,
 * behind a lazily created shared instance that can be cleared.
 */
package com.evdanix.video.db;

import android.content.Context;

import com.evdanix.video.bean.Video;

import java.util.ArrayList;

public class LectureDao {
	private static LectureDao instance;

	public static LectureDao getInstance() {
		if (instance == null) {
			instance = new LectureDao();
		}
		return instance;
	}

	/**
	 * Clearing the field makes the next getInstance call build a fresh instance.
	 */
	public static void recoverInstance() {
		instance = null;
	}

	public Video.Lecture getLectureByVideoId(Context context, int videoId) {
		@SuppressWarnings("unchecked")
		ArrayList<Video.Lecture> arrayList = ((ArrayList<Video.Lecture>) DbHelper
				.getInstence().queryForEq(Video.Lecture.class, "id", videoId, context));
		// A null or empty result returns null, and with several matches only the first is used.
		if (arrayList != null && arrayList.size() > 0) {
			return arrayList.get(0);
		}
		return null;
	}

}
