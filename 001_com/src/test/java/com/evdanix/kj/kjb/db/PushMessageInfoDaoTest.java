package com.evdanix.kj.kjb.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evdanix.kj.kjb.entity.PushMessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The push messages kept on the device: a sku sees its own and the all-sku (0) messages, and deleting one
 * only marks it, so it leaves the list but is still known.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageInfoDaoTest {

    private static void save(Context context, int id, int sku) {
        PushMessageInfo info = new PushMessageInfo();
        info.setId(id);
        info.setSku(sku);
        PushMessageInfoDao.save(context, info);
    }

    @Test
    public void aSkuListsItsOwnAndAllSkuMessagesUntilOneIsDeleted() {
        Context context = RuntimeEnvironment.getApplication();
        save(context, 101, 0);
        save(context, 102, 7);
        save(context, 103, 8);

        PushMessageInfoDao.deleteById(context, 102);

        Set<Integer> ids = new HashSet<>();
        List<PushMessageInfo> list = PushMessageInfoDao.selectBySkuId(context, 7);
        for (PushMessageInfo info : list) {
            ids.add(info.getId());
        }
        assertEquals(1, ids.size());
        assertTrue(ids.contains(101));
        assertTrue(PushMessageInfoDao.isExistById(context, 102));
    }
}
