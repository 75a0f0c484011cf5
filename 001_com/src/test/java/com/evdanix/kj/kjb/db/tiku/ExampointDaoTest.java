/*
 * Fills the question bank's ti_exampoint table with one first-level point (id 10) and three child
 * points (11 to 13) for SKU 1 and subject 4. It then reads the exam-point map through
 * ExampointDao.getExpoint1lAnd2lBySubjectCode. The current SKU is switched to 1 to match the rows'
 * sku_id and is put back afterwards. The two tests differ only in the "lianti_mode" preference,
 * which turns on practice-round mode.
 */
package com.evdanix.kj.kjb.db.tiku;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.duiba.entity.tiku.Exampoint;
import com.evdanix.duiba.entity.tiku.ExampointListPageData;
import com.evdanix.kj.kjb.ResourceIds;
import com.lidroid.xutils.DbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The exam-point map of a subject: each second-level point shows its diamonds (3 at most); of the points
 * without diamonds, exam mode opens all, practice-round mode only the first (the others show locked).
 */
@RunWith(RobolectricTestRunner.class)
public class ExampointDaoTest {

    /**
     * The subject code used both in the inserted rows and in the query.
     */
    private static final int SUBJECT = 4;
    private int skuBefore;
    private Context context;

    @Before
    public void fillBank() throws Exception {
        // The current SKU is kept here so tearDown can restore it for the tests that run
        // afterwards.
        skuBefore = SkuHelper.INSTANCE.getSKU_ID_CURRENT();
        SkuHelper.INSTANCE.setSKU_ID_CURRENT(1);
        context = RuntimeEnvironment.getApplication();
        DbUtils bank = Read_TikuDB.getDB(context);
        bank.createTableIfNotExist(Exampoint.class);
        // Cleared first so that only the four rows below are read.
        bank.execNonQuery("DELETE FROM ti_exampoint");
        // Only the parent row has a serial. All four rows share the same sku, the same subject and
        // difficulty level 1.
        bank.execNonQuery("INSERT INTO ti_exampoint (id, parent_id, sku_id, subject_code, diffculty_level_1, serial) VALUES (10, 0, 1, " + SUBJECT + ", 1, 1)");
        for (int id = 11; id <= 13; id++) {
            bank.execNonQuery("INSERT INTO ti_exampoint (id, parent_id, sku_id, subject_code, diffculty_level_1) VALUES (" + id + ", 10, 1, " + SUBJECT + ", 1)");
        }
    }

    @After
    public void restoreSku() {
        SkuHelper.INSTANCE.setSKU_ID_CURRENT(skuBefore);
    }

    private List<Exampoint> secondLevelPoints() {
        // Three second-level points. The star total of 9 is those three points times the cap of 3.
        ExampointListPageData data = new ExampointDao().getExpoint1lAnd2lBySubjectCode(context, SUBJECT);
        assertEquals(3, data.getExampoint2Num());
        assertEquals(9, data.getStarNum());
        // Map 0 holds the single first-level point. Its one value is the list of that point's
        // children.
        Map<Exampoint, ArrayList<Exampoint>> group = data.getExampointItemMap().get(0);
        return group.values().iterator().next();
    }

    @Test
    public void examModeOpensEveryPointWithoutDiamonds() {
        List<Exampoint> points = secondLevelPoints();

        // In exam mode the first point uses drawable _01 and the third uses _03. The third also
        // gets DefaultOpen as its star number and is flagged as the last child.
        assertEquals(ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_01, points.get(0).getDrawableId());
        assertEquals(ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_03, points.get(2).getDrawableId());
        assertEquals(ExampointDao.DefaultOpen, points.get(2).getStarNum());
        assertEquals(true, points.get(2).isLast());
    }

    @Test
    public void practiceRoundModeOpensOnlyTheFirstPointWithoutDiamonds() {
        // commit() writes synchronously, so the preference is set before the DAO reads it.
        context.getSharedPreferences("kjb_olqbank", Context.MODE_PRIVATE).edit().putBoolean("lianti_mode", true).commit();

        List<Exampoint> points = secondLevelPoints();

        assertEquals(ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_01, points.get(0).getDrawableId());
        // In practice-round mode the second and third points switch to drawable _00, and the first
        // keeps _01.
        assertEquals(ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_00, points.get(1).getDrawableId());
        assertEquals(ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_00, points.get(2).getDrawableId());
    }
}
