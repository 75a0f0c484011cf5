/*
 * Commits SharedPreferences edits with apply, which writes to disk asynchronously and returns no
 * success flag.
 */
package unnamed;

import android.content.SharedPreferences;

public final class EditorCompat {
	public static void applyEditor(SharedPreferences.Editor editor) {
		editor.apply();
	}
}
