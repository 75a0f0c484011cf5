/*
 * Static getters and setters for boolean, String, int and long values in one private
 * SharedPreferences file named "config". The preferences handle is cached in a static field on the
 * first call and reused, so the context passed to later calls no longer matters. Each save commits
 * synchronously and discards commit's success flag. Each read returns the caller's default when
 * the key is absent. SSXUtils reads the stored share icon address through getStringData.
 */
package com.evdanix.video.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareUtil {
	/**
	 * All methods read and write this single file name.
	 */
	private static String CONFIG = "config";
	/**
	 * Null until the first call of any method, which fills it from that call's context.
	 */
	private static SharedPreferences preferences;

	public static void saveBooleanData(Context context , String mykey , boolean value){

		if(preferences == null){
			preferences = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
		}
		// commit writes to disk before returning, so a save blocks the calling thread until the
		// write finishes.
		preferences.edit().putBoolean(mykey, value).commit();
	}
	public static boolean getBooleanData(Context context , String mykey, boolean defaultValue){

		if(preferences == null){
			preferences = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
		}
		return preferences.getBoolean(mykey, defaultValue);
	}
	public static void saveStringData(Context context , String mykey , String value){

		if(preferences == null){
			preferences = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
		}
		preferences.edit().putString(mykey, value).commit();
	}
	public static String getStringData(Context context , String mykey, String defaultValue){

		if(preferences == null){
			preferences = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
		}
		return preferences.getString(mykey, defaultValue);
	}
	public static void saveIntegerData(Context context , String mykey , int value){

		if(preferences == null){
			preferences = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
		}
		preferences.edit().putInt(mykey, value).commit();
	}
	public static int getIntegerData(Context context , String mykey, int defaultValue){

		if(preferences == null){
			preferences = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
		}
		return preferences.getInt(mykey, defaultValue);
	}

	public static void saveLongData(Context context , String mykey , long value){

		if(preferences == null){
			preferences = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
		}
		preferences.edit().putLong(mykey, value).commit();
	}
	public static long getLongData(Context context , String mykey, long defaultValue){

		if(preferences == null){
			preferences = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
		}
		return preferences.getLong(mykey, defaultValue);
	}

}
