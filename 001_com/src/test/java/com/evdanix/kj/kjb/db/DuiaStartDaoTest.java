/*
 * Saves star lists for sku 3 and sku 4, then saves sku 3 again. It checks that sku 3 now holds
 * only the new entry, tagged with sku id 3, and that sku 4's entry is unchanged.
 */
package com.evdanix.kj.kjb.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evdanix.kj.kjb.entity.DuiaStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The study stars cached per sku: saving a sku's list replaces that sku's stars and leaves the other skus'.
 */
@RunWith(RobolectricTestRunner.class)
public class DuiaStartDaoTest {

    /**
     * Sets only the user name. The sku id of 3 read back later therefore comes from saveAll's
     * third argument.
     */
    private static DuiaStart star(String name) {
        DuiaStart star = new DuiaStart();
        star.setUserName(name);
        return star;
    }

    @Test
    public void savingASkusStarsReplacesOnlyThatSkusList() {
        Context context = RuntimeEnvironment.getApplication();
        DuiaStartDao.saveAll(context, new ArrayList<>(Arrays.asList(star("old-a"), star("old-b"))), 3);
        DuiaStartDao.saveAll(context, new ArrayList<>(Arrays.asList(star("other"))), 4);

        // Replacing sku 3 must drop old-a and old-b. A size of 1 shows the new list replaced the
        // old rows instead of being added to them.
        DuiaStartDao.saveAll(context, new ArrayList<>(Arrays.asList(star("new"))), 3);

        List<DuiaStart> sku3 = DuiaStartDao.getAllBySkuId(context, 3);
        assertEquals(1, sku3.size());
        assertEquals("new", sku3.get(0).getUserName());
        assertEquals(3, sku3.get(0).getSkuId());
        assertEquals("other", DuiaStartDao.getAllBySkuId(context, 4).get(0).getUserName());
    }
}
