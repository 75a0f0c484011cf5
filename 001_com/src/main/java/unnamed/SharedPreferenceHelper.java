/*
 * Reads and writes boolean, int and string values in one private preferences file named
 * SHARE_FILE_NAME through static methods. Each method opens the file on first use and caches the
 * handle in a shared static field, so every later call uses that same instance whatever Context it
 * is given. The overloads without a Context pass the one from AppContextHolder5.context() to their
 * Context counterpart.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceHelper {

	/**
	 * Stays null until the first get or save call, and the Context passed to that first call is
	 * the one used to open the file.
	 */
	private static SharedPreferences sharedPreferences = null;
	
	public static boolean getBooleanData(Context context, String key,
			boolean defaultValue) {
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences("SHARE_FILE_NAME",
					Context.MODE_PRIVATE);
		}
		// Returns defaultValue when the key is absent; if the key holds another type, getBoolean
		// throws ClassCastException.
		return sharedPreferences.getBoolean(key, defaultValue);
	}

	public static boolean getBooleanData(String key, boolean defaultValue) {
		return getBooleanData(AppContextHolder5.context(), key, defaultValue);
	}
	
	public static int getIntData(Context context, String key, int defaultValue) {
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences("SHARE_FILE_NAME",
					Context.MODE_PRIVATE);
		}
		return sharedPreferences.getInt(key, defaultValue);
	}

	public static int getIntData(String key, int defaultValue) {
		return getIntData(AppContextHolder5.context(), key, defaultValue);
	}

	public static String getStringData(Context context, String key,
			String defaultValue) {
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences("SHARE_FILE_NAME",
					Context.MODE_PRIVATE);
		}
		// A missing key yields defaultValue, which may itself be null.
		return sharedPreferences.getString(key, defaultValue);
	}

	public static String getStringData(String key, String defaultValue) {
		return getStringData(AppContextHolder5.context(), key, defaultValue);
	}
	
	public static void saveBooleanData(Context context, String key, boolean value) {
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences("SHARE_FILE_NAME",
					Context.MODE_PRIVATE);
		}
		// commit() writes to storage synchronously before returning, and its boolean success
		// result is not checked here.
		sharedPreferences.edit().putBoolean(key, value).commit();
	}

	public static void saveBooleanData(String key, boolean value) {
		saveBooleanData(AppContextHolder5.context(), key, value);
	}

	public static void saveIntData(Context context, String key, int value) {
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences("SHARE_FILE_NAME",
					Context.MODE_PRIVATE);
		}
		sharedPreferences.edit().putInt(key, value).commit();
	}

	public static void saveIntData(String key, int value) {
		saveIntData(AppContextHolder5.context(), key, value);
	}

	public static void saveStringData(Context context, String key, String value) {
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences("SHARE_FILE_NAME",
					Context.MODE_PRIVATE);
		}
		sharedPreferences.edit().putString(key, value).commit();
	}

	public static void saveStringData(String key, String value) {
		saveStringData(AppContextHolder5.context(), key, value);
	}
}
