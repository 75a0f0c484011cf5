/*
 * Keeps one process-wide application Context, which init must set before getContext or
 * getResouseString is called, and offers a blank-string check. getContext throws a
 * NullPointerException with its message while no context is set.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.evdanix.unique_id.DuiaUniqueID;

import java.util.Objects;

public final class AppContextHolder2 {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    // 私有的构造方法，保证外部的类不能通过构造器来实例化
    private AppContextHolder2() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


    public static void init(@NonNull Context context) {
        AppContextHolder2.appContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return Objects.requireNonNull(AppContextHolder2.appContext, "should be initialized in application");
    }
    public static String getUniqueID(Context context) {
        return DuiaUniqueID.Companion.getINSTANCE().getUniqueID();
    }

    // 非空判断
    public static boolean checkString(String source) {
        return source != null && source.trim().length() > 0 && !source.trim().equalsIgnoreCase("null");
    }

    public static  String  getResouseString(int res){
        return AppContextHolder2.appContext.getResources().getString(res);
    }
}
