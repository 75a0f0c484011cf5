package com.evdanix.duiba.kjb_lib.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.entity.CategoryAppType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The forum boards kept per sku: a sku's forum group is that of its boards (0 while it has none), a board
 * is found by its group and name, and deleting a sku's boards leaves the other skus' boards.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryAppTypeDaoTest {

    @Test
    public void aSkusGroupAndBoardsComeFromItsStoredBoards() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DB.getDB(context).createTableIfNotExist(CategoryAppType.class);
        DB.getDB(context).execNonQuery("DELETE FROM CategoryAppType");
        assertEquals(0, CategoryAppTypeDao.getGroupIdBySkuId(context, 1));
        DB.getDB(context).execNonQuery("INSERT INTO CategoryAppType (id, category, categoryType, skuId, duibaGroupId, isSon) VALUES (11, '经验', 2, 1, 40, 0)");
        DB.getDB(context).execNonQuery("INSERT INTO CategoryAppType (id, category, categoryType, skuId, duibaGroupId, isSon) VALUES (12, '经验', 2, 8, 41, 0)");

        assertEquals(40, CategoryAppTypeDao.getGroupIdBySkuId(context, 1));
        assertEquals(12, CategoryAppTypeDao.getCategoryIdByGidAndCate(context, 41, "经验"));
        CategoryAppTypeDao.deleteBySkuId(context, 1);
        assertEquals(0, CategoryAppTypeDao.getGroupIdBySkuId(context, 1));
        assertEquals(1, CategoryAppTypeDao.getGroupListBySkuId(context, 8).size());
    }
}
