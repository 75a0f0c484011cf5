/*
 * Round-trips a start-page banner through BannerCache. Gson builds a WelcomeBanner from sample
 * JSON, save stores it, and findFirst reads it back for checks on its id and nested image path.
 * tearDown deletes all cached banners so the saved record does not reach other tests.
 */
package com.example.welcome_banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BannerCache;

/**
 * The start-page banner the server sends (read by the banner request's Gson converter) is kept for the next
 * launch, its image record with it.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeBannerTest {

    @After
    public void tearDown() {
        BannerCache.deleteAll(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aBannerWithItsImageRecordIsKeptForTheNextLaunch() {
        Context app = RuntimeEnvironment.getApplication();
        // The JSON nests a listImg record so the test shows the image record is kept along with
        // the banner.
        WelcomeBanner answer = new Gson().fromJson("{\"id\":3,\"name\":\"春季班\",\"logoImg\":\"a/start.png\","
                + "\"listImg\":{\"beginTime\":1700,\"endTime\":1800,\"imgPath\":\"a/start.png\"}}", WelcomeBanner.class);

        BannerCache.save(answer, app);

        // The banner is read back through the cache rather than taken from the parsed object, so
        // the checks cover what was stored.
        WelcomeBanner kept = BannerCache.findFirst(app);
        assertNotNull(kept);
        assertEquals(3, kept.getId());
        assertEquals("a/start.png", kept.getListImg().getImgPath());
    }
}
