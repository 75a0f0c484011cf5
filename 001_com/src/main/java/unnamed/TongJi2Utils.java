package unnamed;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Statistics events of the class download pages (Umeng, as the app's other statistics events).
 */
public class TongJi2Utils {

    /**
     * 课件下载: the schedule and course the courseware belongs to; courseType 1 is a course of the
     * base schedule, 2 one added to this class only.
     */
    public static void tongJi_download_CourseWare(String baseScheduleUuid, String courseUuid, int classScheduleId, int courseType) {
        Map<String, String> map = new HashMap<>();
        map.put("baseScheduleUuid", String.valueOf(baseScheduleUuid));
        map.put("courseUuid", String.valueOf(courseUuid));
        map.put("classScheduleId", String.valueOf(classScheduleId));
        map.put("courseType", String.valueOf(courseType));
        MobclickAgent.onEvent(AppContextHolder5.context(), "download_courseware", map);
    }
}
