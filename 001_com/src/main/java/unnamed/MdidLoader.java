/*
 * Looks up a library class by name through ReflectUtils and, if found, calls its static
 * InitEntry(Context) once per process, logging any failure instead of throwing.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

class MdidLoader {
    private static volatile boolean mLibLoaded;

    private static void loadLibrary(Class<?> libClass, Context context) {

        if (mLibLoaded)
            return;

        try {
            // The flag is set before the call, so a failed InitEntry is not retried.
            mLibLoaded = true;
            Method initEntry = libClass.getDeclaredMethod("InitEntry", Context.class);
            initEntry.invoke(libClass, context);
        } catch (Throwable e) {
            Logger2.log("mdid:load lib error " + e);
        }
    }

    public static boolean checkAndLoad(Context context) {
        Class libClass = null;
        try {
            libClass = ReflectUtils.findClass(context, "com.bun.miitmdid.core.JLibrary");
            if (libClass != null) {
                loadLibrary(libClass, context);
                // True means the class was found, even if its init failed.
                return true;
            }
        } catch (Throwable e) {
            Logger2.log("mdid:check error " + e);
        }

        return false;
    }
}
