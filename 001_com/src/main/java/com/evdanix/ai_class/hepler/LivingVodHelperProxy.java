package com.evdanix.ai_class.hepler;

import androidx.annotation.Nullable;

import com.evdanix.ai_class.dao.CourseBeanDao;
import com.evdanix.ai_class.entity.CalendarCourseBean;
import com.evdanix.ai_class.entity.CourseBean;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.evdanix.ai_class.frame.CourseExtraInfoBean;

import java.util.List;

/**
 * Opens the live room of an interview class's lesson (the callers' "INTERVIEW_CLASS" branch): the
 * small-class room of the student's class, started like a normal class lesson through
 * AiClassFrameHelper.playCourseLiving, with the lesson's extra info and its live type. From the study calendar
 * the lesson's names come with the calendar entry.
 */
public class LivingVodHelperProxy {

    public static void toMNChapterLiving(long classId, int courseId, @Nullable CourseExtraInfoBean extraInfo) {
        ClassListBean classBean = AiClassFrameHelper.findClassById((int) classId);
        if (classBean == null) {
            return;
        }
        List<CourseBean> courses = DBHelper.getInstance().getDaoSession().getCourseBeanDao().queryBuilder()
                .where(CourseBeanDao.Properties.CourseId.eq(courseId)).list();
        CourseBean course = courses.isEmpty() ? null : courses.get(0);
        AiClassFrameHelper.playCourseLiving(false, 0, (int) classId, courseId, classBean.getClassTypeTitle(),
                course != null ? course.getChapterName() : null, course != null ? course.getCourseName() : null,
                null, null, classBean.getClassTypeId() + "", classBean.getClassChat() == 1,
                classBean.getRedpackNotice(), extraInfo != null ? extraInfo.getType() : 0, extraInfo,
                classBean.getSkuId());
    }

    /** playCode: the class student id the calendar asked the lesson's extra info with (the class is found by its id). */
    public static void toMNCalendarLiving(@Nullable CourseExtraInfoBean extraInfo, CalendarCourseBean course, int playCode) {
        ClassListBean classBean = AiClassFrameHelper.findClassById(course.getClassId());
        if (classBean == null) {
            return;
        }
        AiClassFrameHelper.playCourseLiving(false, 0, course.getClassId(), course.getCourseId(), course.getClassTypeName(),
                course.getChapterName(), course.getCourseName(), null, null, classBean.getClassTypeId() + "",
                classBean.getClassChat() == 1, classBean.getRedpackNotice(), extraInfo != null ? extraInfo.getType() : 0,
                extraInfo, classBean.getSkuId());
    }
}
