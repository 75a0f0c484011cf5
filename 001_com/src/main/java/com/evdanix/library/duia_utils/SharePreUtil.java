/*
 * Reads and writes primitive and string values in named SharedPreferences files, and every
 * overload without a file name uses a default file. Each file handle is opened once through the
 * Context and then reused from a static map that reads and writes share. For two paired file
 * names, a read falls back to the partner file when the key is absent from the requested one. A
 * value saved under either name can therefore be found through the other, while writes only ever
 * touch the requested file.
 */
package com.evdanix.library.duia_utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences 工具类
 */
public class SharePreUtil {
	/**
	 * Cache keyed by file name, filled lazily by getSp and getOneOfQbankDuiaLogin and never
	 * cleared, so the Context passed on the first lookup of a name is the one that opens that
	 * file.
	 */
	private static Map<String, SharedPreferences> spMap = new HashMap<String, SharedPreferences>();
	/**
	 * Used whenever the caller passes a null or empty file name.
	 */
	private static String DEFAULT_SHARE_FILE_NAME = "duia_share_config";
	/**
	 * Together with the next name, forms the only pair that the getter fallback applies to.
	 */
	private static String SHARE_NAME_DUIA_SHARE_COMMON = "duia_share_common";
	private static String SHARE_NAME_QBANK_SETTING = "qbank-setting";

	public static boolean getBooleanData(Context context, String key, boolean defValue) {
		return getBooleanData(context, null, key, defValue);
	}

	/**
	 * Example: key "k" is missing from "duia_share_common" with default true, so "k" is read from
	 * "qbank-setting"; if it is absent there too, true is returned. A null name reads the default
	 * file and never falls back.
	 */
	public static boolean getBooleanData(Context context, String sp_name, String key, boolean defValue) {
		SharedPreferences sp = getSp(context, sp_name);

		// contains is checked on the requested file only, so a stored false is returned as is and
		// does not trigger the fallback.
		if (sp.contains(key)) {
			defValue = sp.getBoolean(key, defValue);
		} else {// 如果没有读到，那么就读取另一份配置的信息
			// Compares the raw argument, so a null or empty name, already mapped to the default
			// file, skips this branch.
			if (SHARE_NAME_DUIA_SHARE_COMMON.equals(sp_name) || SHARE_NAME_QBANK_SETTING.equals(sp_name)) {
				sp = getOneOfQbankDuiaLogin(context, sp_name);
				defValue = sp.getBoolean(key, defValue);
			}
		}
		return defValue;
	}

	public static int getIntData(Context context, String key, int defValue) {
		return getIntData(context, null, key, defValue);
	}

	/**
	 * Same lookup order as the boolean getter: requested file, then the partner file for the two
	 * paired names, then defValue.
	 */
	public static int getIntData(Context context, String sp_name, String key, int defValue) {
		SharedPreferences sp = getSp(context, sp_name);

		if (sp.contains(key)) {
			defValue = sp.getInt(key, defValue);
		} else {// 如果没有读到，那么就读取另一份配置的信息
			if (SHARE_NAME_DUIA_SHARE_COMMON.equals(sp_name) || SHARE_NAME_QBANK_SETTING.equals(sp_name)) {
				sp = getOneOfQbankDuiaLogin(context, sp_name);
				defValue = sp.getInt(key, defValue);
			}
		}
		return defValue;
	}

	public static long getLongData(Context context, String key, long defValue) {
		return getLongData(context, null, key, defValue);
	}

	public static long getLongData(Context context, String sp_name, String key, long defValue) {
		SharedPreferences sp = getSp(context, sp_name);
		if (sp.contains(key)) {
			defValue = sp.getLong(key, defValue);
		} else {// 如果没有读到，那么就读取另一份配置的信息
			if (SHARE_NAME_DUIA_SHARE_COMMON.equals(sp_name) || SHARE_NAME_QBANK_SETTING.equals(sp_name)) {
				sp = getOneOfQbankDuiaLogin(context, sp_name);
				defValue = sp.getLong(key, defValue);
			}
		}
		return defValue;
	}

	/**
	 * Maps each paired name to its partner and opens or reuses that file through the shared cache;
	 * callers only pass the two paired names here.
	 */
	private static SharedPreferences getOneOfQbankDuiaLogin(Context context, String sp_name) {
		String sp_name_num = sp_name;
		if (SHARE_NAME_DUIA_SHARE_COMMON.equals(sp_name)) {// 如果等于公共登录信息，那么就读取题库登陆信息
			sp_name_num = SHARE_NAME_QBANK_SETTING;
		} else if (SHARE_NAME_QBANK_SETTING.equals(sp_name)) {// 如果等于题库登陆信息，那么就读取公共登录信息
			sp_name_num = SHARE_NAME_DUIA_SHARE_COMMON;
		}
		SharedPreferences sp;
		if (spMap.containsKey(sp_name_num)) {
			sp = spMap.get(sp_name_num);
		} else {
			sp = context.getSharedPreferences(sp_name_num, Context.MODE_PRIVATE);
			spMap.put(sp_name_num, sp);
		}
		return sp;
	}

	/**
	 * Normalises null or empty names to the default file before the cache lookup, so null and ""
	 * share one cached handle.
	 */
	private static SharedPreferences getSp(Context context, String sp_name) {
		SharedPreferences sp;
		if (TextUtils.isEmpty(sp_name)) {
			sp_name = DEFAULT_SHARE_FILE_NAME;
		}
		if (spMap.containsKey(sp_name)) {
			sp = spMap.get(sp_name);
		} else {
			sp = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
			spMap.put(sp_name, sp);
		}
		return sp;
	}

	public static String getStringData(Context context, String key, String defValue) {
		return getStringData(context, null, key, defValue);
	}

	public static String getStringData(Context context, String sp_name, String key, String defValue) {
		SharedPreferences sp = getSp(context, sp_name);

		if (sp.contains(key)) {
			defValue = sp.getString(key, defValue);
		} else {
			if (SHARE_NAME_DUIA_SHARE_COMMON.equals(sp_name) || SHARE_NAME_QBANK_SETTING.equals(sp_name)) {
				sp = getOneOfQbankDuiaLogin(context, sp_name);
				defValue = sp.getString(key, defValue);
			}
		}
		return defValue;
	}

	public static void saveBooleanData(Context context, String key, boolean value) {
		saveBooleanData(context, null, key, value);
	}

	/**
	 * commit writes to disk on the calling thread before returning, and its success flag is
	 * discarded. Saves go only to the requested file, never to the partner.
	 */
	public static void saveBooleanData(Context context, String sp_name, String key, boolean value) {
		SharedPreferences sp = getSp(context, sp_name);
		sp.edit().putBoolean(key, value).commit();
	}

	public static void saveBooleanDataAsync(Context context, String key, boolean value) {
		saveBooleanDataAsync(context, null, key, value);
	}

	/**
	 * apply updates the in-memory values at once and writes to disk in the background, so a read
	 * right after this call already sees the new value.
	 */
	public static void saveBooleanDataAsync(Context context, String sp_name, String key, boolean value) {
		SharedPreferences sp = getSp(context, sp_name);
		sp.edit().putBoolean(key, value).apply();
	}

	public static void saveIntData(Context context, String key, int value) {
		saveIntData(context, null, key, value);
	}

	public static void saveIntData(Context context, String sp_name, String key, int value) {
		SharedPreferences sp = getSp(context, sp_name);
		sp.edit().putInt(key, value).commit();
	}

	public static void saveIntDataAsync(Context context, String key, int value) {
		saveIntDataAsync(context, null, key, value);
	}

	public static void saveIntDataAsync(Context context, String sp_name, String key, int value) {
		SharedPreferences sp = getSp(context, sp_name);
		sp.edit().putInt(key, value).apply();
	}

	public static void saveLongData(Context context, String key, long value) {
		saveLongData(context, null, key, value);
	}

	public static void saveLongData(Context context, String sp_name, String key, long value) {
		SharedPreferences sp = getSp(context, sp_name);
		sp.edit().putLong(key, value).commit();
	}

	public static void saveLongDataAsync(Context context, String key, long value) {
		saveLongDataAsync(context, null, key, value);
	}

	public static void saveLongDataAsync(Context context, String sp_name, String key, long value) {
		SharedPreferences sp = getSp(context, sp_name);
		sp.edit().putLong(key, value).apply();
	}

	public static void saveStringData(Context context, String key, String value) {
		saveStringData(context, null, key, value);
	}

	public static void saveStringData(Context context, String sp_name, String key, String value) {
		SharedPreferences sp = getSp(context, sp_name);
		sp.edit().putString(key, value).commit();
	}

	public static void saveStringDataAsync(Context context, String key, String value) {
		saveStringDataAsync(context, null, key, value);
	}

	public static void saveStringDataAsync(Context context, String sp_name, String key, String value) {
		SharedPreferences sp = getSp(context, sp_name);
		sp.edit().putString(key, value).apply();
	}

}
