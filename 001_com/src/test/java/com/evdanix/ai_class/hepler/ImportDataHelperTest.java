package com.evdanix.ai_class.hepler;

import static org.junit.Assert.assertEquals;

import com.evdanix.ai_class.dao.VideoRecordingBeanDao;
import com.evdanix.ai_class.entity.VideoRecordingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Watch records handed over as JSON are saved in the AI-class database: a record whose class id equals its lesson id
 * is a type-3 record, the others type 1, and a record saved again for the same class, lesson, student and type
 * replaces the old row.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportDataHelperTest {

    @Test
    public void importedRecordsAreStoredWithTheirTypeAndReplacedBySameKey() {
        ImportDataHelper.RecordDataImport("["
                + "{\"classId\":12,\"classScheduleCourseId\":301,\"studentId\":7,\"progress\":40,\"maxProgress\":90,"
                + "\"videoLength\":600,\"courseName\":\"Lesson 1\",\"chapterName\":\"Chapter 1\",\"updateTime\":1000},"
                + "{\"classId\":55,\"classScheduleCourseId\":55,\"studentId\":7,\"progress\":5,\"updateTime\":2000}]");

        VideoRecordingBeanDao dao = DBHelper.getInstance().getDaoSession().getVideoRecordingBeanDao();
        List<VideoRecordingBean> lesson = dao.queryBuilder()
                .where(VideoRecordingBeanDao.Properties.ClassId.eq(12)).list();
        assertEquals(1, lesson.size());
        assertEquals(1, lesson.get(0).getType());
        assertEquals(40, lesson.get(0).getProgress());
        assertEquals(600, lesson.get(0).getVideoLength());
        assertEquals("Lesson 1", lesson.get(0).getCourseName());
        List<VideoRecordingBean> whole = dao.queryBuilder()
                .where(VideoRecordingBeanDao.Properties.ClassId.eq(55)).list();
        assertEquals(3, whole.get(0).getType());

        ImportDataHelper.RecordDataImport("[{\"classId\":12,\"classScheduleCourseId\":301,\"studentId\":7,"
                + "\"progress\":120,\"maxProgress\":120,\"videoLength\":600,\"updateTime\":3000}]");
        dao.detachAll();
        lesson = dao.queryBuilder().where(VideoRecordingBeanDao.Properties.ClassId.eq(12)).list();
        assertEquals(1, lesson.size());
        assertEquals(120, lesson.get(0).getProgress());
        assertEquals(2, dao.count());

        ImportDataHelper.RecordDataImport("not a list");
        assertEquals(2, dao.count());
    }
}
