package com.evdanix.kj.kjb.db.tiku;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.duiba.entity.tiku.Paper;
import com.evdanix.duiba.entity.tiku.SkuSubject;
import com.evdanix.duiba.entity.tiku.Userpaper;
import com.lidroid.xutils.DbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * After a new question bank comes in, the user's records that point at content the bank no longer holds
 * are dropped: here the history of a paper that left the bank, while the history of a kept paper stays.
 */
@RunWith(RobolectricTestRunner.class)
public class Read_TikuDBTest {

    private int skuBefore;

    @Before
    public void currentSku() {
        skuBefore = SkuHelper.INSTANCE.getSKU_ID_CURRENT();
        SkuHelper.INSTANCE.setSKU_ID_CURRENT(1);
    }

    @After
    public void restoreSku() {
        SkuHelper.INSTANCE.setSKU_ID_CURRENT(skuBefore);
    }

    @Test
    public void theHistoryOfAPaperThatLeftTheBankIsDropped() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DbUtils bank = Read_TikuDB.getDB(context);
        bank.createTableIfNotExist(Paper.class);
        bank.createTableIfNotExist(SkuSubject.class);
        bank.execNonQuery("DELETE FROM ti_paper");
        bank.execNonQuery("DELETE FROM ti_sku_subject");
        bank.execNonQuery("INSERT INTO ti_paper (id, sku_code, subject_code) VALUES (5, 1, 4)");
        bank.execNonQuery("INSERT INTO ti_sku_subject (id, sku, subject_code) VALUES (1, 1, 4)");
        DbUtils user = USer_DB.getDB(context);
        user.createTableIfNotExist(Userpaper.class);
        user.execNonQuery("DELETE FROM Userpaper");
        user.execNonQuery("INSERT INTO Userpaper (id, paper_id, sku_id) VALUES (1, 5, 1)");
        user.execNonQuery("INSERT INTO Userpaper (id, paper_id, sku_id) VALUES (2, 7, 1)");

        Read_TikuDB.delInexistence(context);

        List<Userpaper> kept = new Userpaper_Dao().getUserPaperAll(context, 1);
        assertEquals(1, kept.size());
        assertEquals(5, kept.get(0).getPaper_id());
    }

    @Test
    public void aBankUpdateWhoseCopyFailedIsTriedAgain() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences sp = context.getSharedPreferences(Read_TikuDB.getCurrentDBFileName(context), Context.MODE_MULTI_PROCESS);

        // this build ships no question bank in its assets, so the copy of the new bank fails
        Read_TikuDB.checkUpdataDB(context);

        assertEquals(0, sp.getInt("tikuDB_Code", 0));
    }
}
