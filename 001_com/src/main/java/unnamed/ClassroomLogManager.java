/*
 * Singleton that sets up logging once it is given an application context. Every init overload
 * funnels into initInternal, which stores the context and debug flag in static fields and passes
 * the flag to the xlog library. Outside debug mode it also starts crash and app-launch reporting.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

public class ClassroomLogManager {
    public static Context context;
    public static CopyOnWriteArrayList<String> logTags = new CopyOnWriteArrayList<>();
    public static boolean enabled = false;
    @Deprecated
    private static boolean debugMode = false;//不推荐使用，用来判断是否是debug模式

    private ClassroomLogManager() {
    }

    /**
     * The holder class delays creating the instance until getInstance first loads it, and JVM
     * class initialization makes that happen only once.
     */
    private static class Holder {
        @SuppressLint("StaticFieldLeak")
        public static ClassroomLogManager INSTANCE = new ClassroomLogManager();
    }

    public static ClassroomLogManager getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * 设置日志是否为DEBUG模式
     */
    private void initInternal(Context appContext, boolean debug) {
        context = appContext;
        debugMode = debug;
        com.bokecc.xlog.a.c(debug);
        // Reporting runs only when debug is false, so the one-argument init always turns it on.
        if (!debug) {//不是debug模式的时候上报错误日志
            synchronized (this) {
                // 启用异常日志收集上报。
                LogRecorder.getInstance();
                ReportManager.getInstance().reportCrash();
                ReportManager.getInstance().reportLaunchApp();
            }
        }
    }

    @Deprecated
    public static boolean getDebugStatue() {
        return debugMode;
    }

    @Deprecated
    public static void isDebug(boolean debug) {
        debugMode = debug;
    }

    @Deprecated
    public void init(Context context) {
        initInternal(context, false);
    }


    public void init(Context context, boolean debugMode) {
        initInternal(context, debugMode);
    }

    /**
     * The openLog flag is not used; only debug reaches initInternal.
     */
    @Deprecated
    public void init(Context context, boolean debug, boolean openLog) {//多了个输出日志开关
        initInternal(context, debug);
    }

    @Deprecated
    public void setLogConfig(String domain, String ak) {
    }

    public void onTerminate() {
        com.bokecc.xlog.a.onTerminate();
    }
}
