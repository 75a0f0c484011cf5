package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

/**
 * Opens a page by its route code. The page gets the bundle as the "scheme" extra, as the login,
 * course and class pages read it (StartLoginHelper does the same).
 * The table holds the codes whose page the callers make plain (the extras they put match what that
 * page reads, or the caller names the page). The code shows no page for the other codes: their
 * intent has no target, and startActivity then does nothing.
 */
public class ActivityNavigator {

    private static final SparseArray<String> ROUTES = new SparseArray<>();

    static {
        // login
        ROUTES.put(61591, "duia.duiaapp.login.ui.userlogin.login.view.LoginActivity");
        // main page, when leaving a web page with no main page open
        ROUTES.put(61593, "com.evdanix.duiabang.mainpage.MainActivity");
        // downloaded file viewer: fileName, source, filePath
        ROUTES.put(61569, "com.evdanix.ai_class.ui.opentext.view.OpenTextActivity");
        // offline cache of one class: classId, classImg
        ROUTES.put(61574, "com.evdanix.duia_offline.ui.cet4.offlinecache.view.MyClassCacheActivity");
        // offline cache list ("my cache")
        ROUTES.put(61556, "com.evdanix.duia_offline.ui.offlinecache.view.OfflineCacheActivity");
        // open course detail: open_course_id
        ROUTES.put(61553, "com.evdanix.opencourse.info.OpenCourseDetailActivity");
        // insurance page: h5js, projectType, insureId, periodId, classStudentId
        ROUTES.put(61552, "com.evdanix.ai_class.ui_new.course_home.BaoXianActivity");
        // paid (system) course home: classBean
        ROUTES.put(61554, "com.evdanix.ai_class.ui_new.course_home.CourseHomeActivity");
    }

    /**
     * Intent for the page of the code, carrying the bundle as the "scheme" extra.
     */
    public static Intent getSchemeIntent(int code, Bundle bundle) {
        Context context = AppContextHolder5.context();
        Intent intent = new Intent();
        String target = ROUTES.get(code);
        if (target != null) {
            intent.setClassName(context, target);
        }
        if (bundle != null) {
            intent.putExtra("scheme", bundle);
        }
        return intent;
    }

    /**
     * Opens the page of the code from the application context; does nothing when no page answers.
     */
    public static void startActivity(int code, Bundle bundle) {
        Context context = AppContextHolder5.context();
        Intent intent = getSchemeIntent(code, bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
