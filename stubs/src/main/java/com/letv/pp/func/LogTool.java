// Stand-in for the LeTV CDE SDK's LogTool (com.letv.pp.func.LogTool; the SDK's binary is not served here): error logging with a format
// string, written to android.util.Log.
package com.letv.pp.func;

import android.util.Log;

public class LogTool {

    public static void e(String tag, String format, Object... args) {
        Log.e(tag, args.length == 0 ? format : String.format(format, args));
    }
}
