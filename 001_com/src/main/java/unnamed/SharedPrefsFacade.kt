/*
 * Static helpers that read and write single values in the app-private preferences file
 * "SSX_COURSE_PRF", fetched from the Context on every call. Every write goes through edit() and
 * apply(), so the in-memory value changes at once while the disk write happens in the background
 * without reporting failure. Reads return fixed defaults when a key is absent: false for booleans,
 * 0 or 0f for numbers, and null for strings and string sets. A caller cannot tell a stored default
 * from a missing key.
 */
package unnamed

import android.content.Context

/**
 * 偏好存储的读取辅助类
 */
class SharedPrefsFacade {

    companion object {
        @JvmStatic
        fun saveBool(context: Context, key: String, value: Boolean) {
            // apply() returns immediately; a read right after this call already sees the new
            // value.
            context.getSharedPreferences("SSX_COURSE_PRF", Context.MODE_PRIVATE).edit().putBoolean(key, value)
                    .apply()
        }

        @JvmStatic
        fun saveLong(context: Context, key: String, value: Long) {
            context.getSharedPreferences("SSX_COURSE_PRF", Context.MODE_PRIVATE).edit().putLong(key, value)
                    .apply()
        }

        @JvmStatic
        fun saveFloat(context: Context, key: String, value: Float) {
            context.getSharedPreferences("SSX_COURSE_PRF", Context.MODE_PRIVATE).edit()
                    .putFloat(key, value).apply()
        }

        @JvmStatic
        fun saveInt(context: Context, key: String, value: Int) {
            context.getSharedPreferences("SSX_COURSE_PRF", Context.MODE_PRIVATE).edit().putInt(key, value)
                    .apply()
        }

        @JvmStatic
        fun saveString(context: Context, key: String, string: String) {
            context.getSharedPreferences("SSX_COURSE_PRF", Context.MODE_PRIVATE).edit().putString(key, string)
                    .apply()
        }

        @JvmStatic
        fun saveStringSet(context: Context, key: String, stringSet: Set<String>) {
            // The stored set's contents are saved as given; the caller should not change the set
            // after passing it in.
            context.getSharedPreferences("SSX_COURSE_PRF", Context.MODE_PRIVATE).edit()
                    .putStringSet(key, stringSet).apply()
        }

        /**
         * Reading a key with a getter of a different type than the one used to save it makes
         * SharedPreferences throw ClassCastException.
         */
        @JvmStatic
        fun readBool(context: Context, key: String): Boolean {
            return context.getSharedPreferences("SSX_COURSE_PRF", Context.MODE_PRIVATE).getBoolean(key, false)
        }

        @JvmStatic
        fun readLong(context: Context, key: String): Long {
            // A stored 0 and an absent key both return 0 here.
            return context.getSharedPreferences("SSX_COURSE_PRF", Context.MODE_PRIVATE).getLong(key, 0)
        }

        @JvmStatic
        fun readFloat(context: Context, key: String): Float {
            return context.getSharedPreferences("SSX_COURSE_PRF", Context.MODE_PRIVATE).getFloat(key, 0f)
        }

        @JvmStatic
        fun readInt(context: Context, key: String): Int {
            return context.getSharedPreferences("SSX_COURSE_PRF", Context.MODE_PRIVATE).getInt(key, 0)
        }

        @JvmStatic
        fun readString(context: Context, key: String): String? {
            return context.getSharedPreferences("SSX_COURSE_PRF", Context.MODE_PRIVATE).getString(key, null)
        }

        @JvmStatic
        fun readStringSet(context: Context, key: String): Set<String>? {
            // SharedPreferences does not guarantee consistent data if the returned set is
            // modified, so callers should copy it before changing it.
            return context.getSharedPreferences("SSX_COURSE_PRF", Context.MODE_PRIVATE)
                    .getStringSet(key, null)
        }
    }
}
