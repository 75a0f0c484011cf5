package com.evdanix.duiba.kjb_lib.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.entity.CategoryAppType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The forum's fixed tabs: the asked types in the asked order (unknown types left out), and without a
 * choice recommended, newest and best.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCatesDataTest {

    @Test
    public void theAskedTabsComeInTheAskedOrderAndAllThreeWithoutAChoice() {
        Context context = RuntimeEnvironment.getApplication();

        List<CategoryAppType> asked = HomeCatesData.getData(context, 5, 2, 1);
        List<CategoryAppType> all = HomeCatesData.getData(context);

        assertEquals(2, asked.size());
        assertEquals("精华", asked.get(0).getCategory());
        assertEquals(1, asked.get(1).getCategoryType());
        assertEquals(3, all.size());
        assertEquals("推荐", all.get(0).getCategory());
        assertEquals("最新", all.get(1).getCategory());
        assertEquals(5, all.get(2).getCategoryType());
    }
}
