/*
 * Robolectric tests that store a download record whose path names a file never created, start
 * OpenTextActivity on that path, and then query the record's table for that path. The first test
 * also reads the toast; the second pauses the page before checking, so the record must stay
 * deleted after the page is left.
 */
package com.evdanix.ai_class.ui.opentext.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;

import android.content.Intent;
import android.widget.TextView;

import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.ActivityNavigator;
import unnamed.DaoManager;

/**
 * A cached textbook opened from the offline cache's textbook list (route 61569 with the extras MyTBookFragment
 * puts): when its file is gone from the device the page says the handout does not exist and drops the
 * download record, so the list no longer offers a book that cannot be opened.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenTextActivityTest {

    @Before
    public void setUp() {
        agreePrivacy();
    }

    @Test
    public void aMissingFileIsReportedAndItsDownloadRecordDropped() {
        // The nanoTime suffix gives a fresh name on each run, and nothing writes to it, so the
        // file is absent when the page looks for it.
        String path = new File(System.getProperty("java.io.tmpdir"), "no-such-book-" + System.nanoTime() + ".pdf").getPath();
        TextDownBeanDao dao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
        TextDownBean book = new TextDownBean();
        book.setTitle("Tax law handbook");
        book.setFilepath(path);
        book.setDownType(1);
        book.setClassId(12);
        // The record's filepath equals the filePath extra below, which is what the final query
        // matches on.
        dao.insertOrReplace(book);

        Intent intent = ActivityNavigator.getSchemeIntent(61569, null);
        intent.putExtra("fileName", "Tax law handbook");
        intent.putExtra("classId", 12);
        intent.putExtra("filePath", path);
        intent.putExtra("packId", 0);
        // setup() drives the activity through create, start and resume; idling the main looper
        // then runs work it posted, such as the toast.
        Robolectric.buildActivity(OpenTextActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();

        // The toast carries its own layout, so its words are read from tv_toast in that view
        // rather than from the toast itself.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.evdanix.ai_class.R.id.tv_toast);
        assertEquals("讲义不存在", toast.getText().toString());
        // An empty list for the path means the record was deleted.
        assertTrue(dao.queryBuilder().where(TextDownBeanDao.Properties.Filepath.eq(path)).list().isEmpty());
    }

    @Test
    public void theDroppedRecordStaysDroppedWhenThePageIsLeft() {
        String path = new File(System.getProperty("java.io.tmpdir"), "gone-book-" + System.nanoTime() + ".pdf").getPath();
        TextDownBeanDao dao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
        TextDownBean book = new TextDownBean();
        book.setTitle("Audit handbook");
        book.setFilepath(path);
        book.setDownType(1);
        book.setClassId(12);
        dao.insertOrReplace(book);

        Intent intent = ActivityNavigator.getSchemeIntent(61569, null);
        intent.putExtra("fileName", "Audit handbook");
        intent.putExtra("classId", 12);
        intent.putExtra("filePath", path);
        // pause() runs after resume here, and no packId extra is given, unlike the first test.
        Robolectric.buildActivity(OpenTextActivity.class, intent).setup().pause();
        ShadowLooper.idleMainLooper();

        assertTrue(dao.queryBuilder().where(TextDownBeanDao.Properties.Filepath.eq(path)).list().isEmpty());
    }
}
