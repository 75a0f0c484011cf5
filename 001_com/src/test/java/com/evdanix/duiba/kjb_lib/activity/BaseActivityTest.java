package com.evdanix.duiba.kjb_lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.db.KjbLibInitInfoDao;
import com.evdanix.duiba.kjb_lib.entity.KjbLibInitInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The KJB library's pages and its set-up rule: where the library needs setting up, a page opens only once
 * the host app has stored its set-up mark.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A library page: BaseActivity is abstract and the first commit's pages on it are not in the tree. */
    public static class LibraryPage extends BaseActivity {
    }

    private Context context;

    @Before
    public void libraryNeedsSettingUp() {
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("kjb_lib", Context.MODE_PRIVATE).edit().putBoolean("needs_init", true).commit();
        KjbLibInitInfoDao.deleteAll(context);
    }

    @Test
    public void aPageDoesNotOpenBeforeTheHostSetsTheLibraryUp() {
        try {
            Robolectric.buildActivity(LibraryPage.class).create();
            fail("the page opened without the set-up mark");
        } catch (IllegalStateException e) {
            assertEquals("kjb is not init!", e.getMessage());
        }
    }

    @Test
    public void aPageOpensOnceTheHostHasSetTheLibraryUp() {
        KjbLibInitInfoDao.save(context, new KjbLibInitInfo());

        LibraryPage page = Robolectric.buildActivity(LibraryPage.class).create().get();

        assertNotNull(page.context);
    }
}
