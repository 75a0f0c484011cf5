package com.evdanix.ai_class.hepler;

import com.evdanix.ai_class.dao.CourseBeanDao;
import com.evdanix.ai_class.entity.CourseBean;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.CommonUtils2;

/**
 * Where the player goes after a class lesson when the next one is to follow (CourseRecordHelper's
 * play-the-next listener).
 */
public class NavigationHelper {

    private static final NavigationHelper INSTANCE = new NavigationHelper();

    public static NavigationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Plays the stored lesson of that name (the next lesson of the class the student watches).
     */
    public void goClassDetailActivity(int studentId, String courseName) {
        List<CourseBean> list = DBHelper.getInstance().getDaoSession().getCourseBeanDao().queryBuilder()
                .where(CourseBeanDao.Properties.CourseName.eq(courseName)).list();
        if (CommonUtils2.checkList(list)) {
            AiClassHelper.playCourseVideoByCourseId(list.get(0).getCourseId());
        }
    }

    /**
     * Lessons of the partner centres have no page of their own: back to the main page and its class list.
     */
    public void goHuobanDetailActivity() {
        ActivityNavigator.startActivity(61593, null);
    }
}
