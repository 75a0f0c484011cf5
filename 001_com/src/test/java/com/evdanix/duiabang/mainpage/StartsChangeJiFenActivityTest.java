package com.evdanix.duiabang.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;
import static testsupport.Host.appRequests;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.duiabang.R;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.server.ServerStandIn;
import unnamed.UrlNavigationKt;

/**
 * The star exchange (opened by UrlNavigation's jumpStartsJiFenActivity): the stars kept by the old
 * question bank are sent to the server in one request, and its success is recorded for the user;
 * with no stars read nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class StartsChangeJiFenActivityTest {

    /**
     * Both hosts get the same answer file, so the exchange request is answered whichever of them
     * the app addresses.
     */
    private static final String[] HOSTS = {"club.test.campus.example", "club.campus.example"};

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
        for (String host : HOSTS) {
            // Answer files are laid out as host/METHOD/path under the folder handed to
            // ServerStandIn.
            Path answer = data.getRoot().toPath().resolve(host + "/POST/api/mon/s-c-m");
            Files.createDirectories(answer.getParent());
            Files.write(answer, "{\"state\":0,\"stateInfo\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
        }
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void theOldStarsAreExchangedAndTheExchangeIsRecorded() throws Exception {
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The table is created in the host's database directory, under the file name the screen
        // reads.
        File db = from.getDatabasePath("olqbank_user.db");
        db.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(db, null);
        old.execSQL("CREATE TABLE second_exampoint (diamond_number INTEGER)");
        // Two rows hold 3 and 4 stars; their sum, 7, is what the assertion below expects as n=7 in
        // the POST.
        for (int stars : new int[] {3, 4}) {
            ContentValues row = new ContentValues();
            row.put("diamond_number", stars);
            old.insert("second_exampoint", null, row);
        }
        old.close();

        StartsChangeJiFenActivity page = open(from);
        // The stars are loaded asynchronously, so the tap waits until a positive count is read; a
        // tap before then would find no stars.
        waitFor(() -> page.getMOldTiKuAchievedStartNum() > 0);
        page.findViewById(R.id.learn_startschangejf_btn).performClick();
        waitFor(page::isFinishing);

        assertTrue(appRequests(server).toString(), appRequests(server).toString().matches("(?s).*POST .*/api/mon/s-c-m .*n=7.*"));
        // The flag is keyed by the current user's id and read with a default of 0, so a value of 1
        // shows the success was written.
        assertEquals(1, from.getSharedPreferences("base_core_share", Context.MODE_PRIVATE)
                .getInt("starsJifen" + LoginUserInfoHelper.getInstance().getUserId(), 0));
    }

    @Test
    public void withoutOldStarsNothingIsSent() throws Exception {
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StartsChangeJiFenActivity page = open(from);
        // Nothing seeds the database here; the pause and the idle let the screen's loading work
        // settle before the tap.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();

        page.findViewById(R.id.learn_startschangejf_btn).performClick();

        assertTrue(page.isFinishing());
        assertFalse(appRequests(server).toString(), appRequests(server).toString().contains("/api/mon/s-c-m"));
        assertFalse(from.getSharedPreferences("base_core_share", Context.MODE_PRIVATE)
                .contains("starsJifen" + LoginUserInfoHelper.getInstance().getUserId()));
    }

    private static StartsChangeJiFenActivity open(Activity from) {
        UrlNavigationKt.jumpStartsJiFenActivity(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(StartsChangeJiFenActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(StartsChangeJiFenActivity.class, started).setup().get();
    }
}
