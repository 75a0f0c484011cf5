/*
 * Filename filter that rejects empty names and any name ending in ".lock", ignoring case.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

final class LockFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File file, String str) {
        return !TextUtils.isEmpty(str) && !str.toLowerCase().endsWith(".lock");
    }
}
