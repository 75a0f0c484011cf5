/*
 * Checks whether the call log can be written by inserting a placeholder incoming call with number
 * "1" and reporting success only when the returned row id is positive.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CallLog;

/**
 * 类描述：<br> 探测通话记录是否具有写入权限 <br>
 */
class CallLogWriteProbe implements ContactsChecker {

    private ContentResolver resolver;

    CallLogWriteProbe(Context context) {
        resolver = context.getContentResolver();
    }

    @Override
    public boolean test() throws Throwable {
        try {
            ContentValues values = new ContentValues();
            values.put(CallLog.Calls.TYPE, 1);
            values.put(CallLog.Calls.NUMBER, "1");
            values.put(CallLog.Calls.DATE, 20080808);
            values.put(CallLog.Calls.NEW, "0");

            Uri insert = resolver.insert(CallLog.Calls.CONTENT_URI, values);
            return ContentUris.parseId(insert) > 0;
        } finally {
            // Runs even if the insert throws, deleting every row whose number is "1", so the probe
            // leaves no placeholder behind and any exception still propagates.
            resolver.delete(CallLog.Calls.CONTENT_URI, CallLog.Calls.NUMBER + "=?", new String[]{"1"});
        }

    }
}
