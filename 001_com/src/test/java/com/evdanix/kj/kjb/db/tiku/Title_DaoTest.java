/*
 * Puts exam point 101 under parent 100 into the bank, links questions 1 to 12 to it, and adds
 * question 13 of type 8. It then asks Title_Dao for the round of parent 100. Exam mode must return
 * 10 distinct ids, all between 1 and 12. Practice-round mode, switched on through the preference,
 * must return all 12. The current SKU is set to 1 for the rows and restored afterwards.
 */
package com.evdanix.kj.kjb.db.tiku;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.duiba.entity.tiku.Exampoint;
import com.evdanix.duiba.entity.tiku.Title;
import com.evdanix.duiba.entity.tiku.TitleExampoint;
import com.lidroid.xutils.DbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The old question bank's exam-point round: the questions of a second-level exam point's children, of the
 * six plain types; in exam mode ten of them drawn at random when there are more, in practice-round mode all.
 */
@RunWith(RobolectricTestRunner.class)
public class Title_DaoTest {

    private static final int SUBJECT = 4;
    private int skuBefore;
    private Context context;

    @Before
    public void fillBank() throws Exception {
        skuBefore = SkuHelper.INSTANCE.getSKU_ID_CURRENT();
        SkuHelper.INSTANCE.setSKU_ID_CURRENT(1);
        context = RuntimeEnvironment.getApplication();
        DbUtils bank = Read_TikuDB.getDB(context);
        bank.createTableIfNotExist(Exampoint.class);
        bank.createTableIfNotExist(TitleExampoint.class);
        bank.createTableIfNotExist(Title.class);
        bank.execNonQuery("DELETE FROM ti_exampoint");
        bank.execNonQuery("DELETE FROM ti_title_exampoint");
        bank.execNonQuery("DELETE FROM ti_title");
        // The round is asked for by parent 100, so point 101 is reached as a child of that parent.
        bank.execNonQuery("INSERT INTO ti_exampoint (id, parent_id, sku_id, subject_code, diffculty_level_1) VALUES (101, 100, 1, " + SUBJECT + ", 1)");
        for (int id = 1; id <= 12; id++) {
            bank.execNonQuery("INSERT INTO ti_title_exampoint (id, title_id, ep_id) VALUES (" + id + ", " + id + ", 101)");
            // 1 + id % 6 for ids 1 to 12 gives 2, 3, 4, 5, 6, 1 and then repeats. Each of types 1
            // to 6 appears twice, for example id 6 gives 1 and id 12 gives 1.
            bank.execNonQuery("INSERT INTO ti_title (id, type_code, diffculty_level) VALUES (" + id + ", " + (1 + id % 6) + ", 30)");
        }
        // a journal-entry question (type 8) of the same point is not asked in a round
        bank.execNonQuery("INSERT INTO ti_title_exampoint (id, title_id, ep_id) VALUES (13, 13, 101)");
        bank.execNonQuery("INSERT INTO ti_title (id, type_code, diffculty_level) VALUES (13, 8, 30)");
    }

    @After
    public void restoreSku() {
        SkuHelper.INSTANCE.setSKU_ID_CURRENT(skuBefore);
    }

    /**
     * Collecting into a set merges repeated ids. Comparing the set's size with the list's size
     * therefore shows whether any question repeated.
     */
    private static Set<Integer> ids(List<Title> titles) {
        Set<Integer> ids = new HashSet<>();
        for (Title title : titles) {
            ids.add(title.getId());
        }
        return ids;
    }

    @Test
    public void examModeAsksTenDistinctQuestionsOfThePoint() {
        List<Title> titles = new Title_Dao().getTitleListByExampointId(100, context, SUBJECT);

        // There are 12 candidates, more than 10, so 10 are drawn. A set size of 10 proves they are
        // distinct, and the range check keeps question 13 out.
        assertEquals(10, titles.size());
        Set<Integer> ids = ids(titles);
        assertEquals(10, ids.size());
        for (int id : ids) {
            assertEquals(true, id >= 1 && id <= 12);
        }
    }

    @Test
    public void practiceRoundModeAsksEveryQuestionOfThePoint() {
        // commit() writes synchronously, so practice-round mode is on before the DAO reads the
        // preference.
        context.getSharedPreferences("kjb_olqbank", Context.MODE_PRIVATE).edit().putBoolean("lianti_mode", true).commit();

        List<Title> titles = new Title_Dao().getTitleListByExampointId(100, context, SUBJECT);

        // Exactly 12 distinct ids means every linked question of types 1 to 6 was asked; including
        // question 13 would have made 13.
        assertEquals(12, ids(titles).size());
    }
}
