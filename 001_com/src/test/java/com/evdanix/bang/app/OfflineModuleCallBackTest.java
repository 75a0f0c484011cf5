/*
 * Opens the class caching page with no network and a registered storage size, then runs the main
 * looper. It gathers the tab titles by walking the indicator view and checks that the
 * recorded-lesson, courseware and textbook tabs are present. The controller is kept in a field so
 * that tearDown can pause, stop and destroy the page after the test.
 */
package com.evdanix.bang.app;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.duia_offline.R;
import com.evdanix.duia_offline.ui.offlinecache.view.MyClassCacheDownloadingActivity;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.utils.FileHelper;
import com.shizhefei.view.indicator.FixedIndicatorView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;

/**
 * The application registers the host's offline callback: the caching page's class row (CacheingFragment
 * starts MyClassCacheDownloadingActivity with no extra) asks it whether to show the textbook tab, and
 * the page opens with its recorded-lesson, courseware and textbook tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineModuleCallBackTest {

    /**
     * This stays null if the test fails before building the page, so tearDown checks it first.
     */
    private ActivityController<MyClassCacheDownloadingActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void classDownloadsPageShowsTheTextbookTabTheHostAllows() {
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting a null active network makes the page open offline.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        // Registers storage at the file helper's path with 1<<20 blocks, of which 1<<19 are free
        // and 1<<19 available.
        ShadowStatFs.registerStats(FileHelper.getPath(), 1 << 20, 1 << 19, 1 << 19);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyClassCacheDownloadingActivity.class);
        controller = Robolectric.buildActivity(MyClassCacheDownloadingActivity.class, intent).setup();
        // Runs posted main-thread work, so tabs added after setup are present when read.
        ShadowLooper.idleMainLooper();

        FixedIndicatorView tabs = controller.get().findViewById(R.id.view_indicator);
        List<String> titles = new ArrayList<>();
        collectTexts(tabs, titles);
        // The gathered titles go into the failure message, so a missing tab shows what was there.
        assertTrue(titles.toString(), titles.contains("录播"));
        assertTrue(titles.toString(), titles.contains("课件"));
        assertTrue(titles.toString(), titles.contains("教材"));
    }

    private static void collectTexts(View view, List<String> out) {
        // A TextView's text is taken and it is not searched further. Groups are walked
        // depth-first, and any other view is ignored.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
