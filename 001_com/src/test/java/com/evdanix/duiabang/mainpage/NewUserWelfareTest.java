package com.evdanix.duiabang.mainpage;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.evdanix.puwmanager.PuwManager;
import com.evdanix.puwmanager.newuserwelfare.NewUserWelfareDialogFragmennt;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.ServerStandIn;
import testsupport.Host;
import unnamed.AppLauncher;

/**
 * The main page's new-user welfare popup: the SKU's welfare and its picture come from the server, and the popup
 * shows them once the main page lets popups show.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserWelfareTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        Host.agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
        // no popup of an earlier main page left in the queue
        PuwManager.getInstance().onHomePageDestroy();
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void aNewUserIsOfferedTheWelfare() throws Exception {
        String welfare = "{\"state\":0,\"resInfo\":[{\"picUrl\":\"https://tu.campus.example/welfare.png\",\"xiaoNeng\":\"kf1\"},"
                + "{\"picUrl\":\"https://tu.campus.example/welfare2.png\",\"xiaoNeng\":\"kf2\"}]}";
        for (String host : new String[]{"club.test.campus.example", "club.campus.example"}) {
            answer(host + "/POST/api/beginnerWelfare/getBeginnerWelfare", welfare.getBytes(StandardCharsets.UTF_8));
        }
        answer("tu.campus.example/GET/welfare.png", Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        Application app = RuntimeEnvironment.getApplication();
        // the permissions were asked for at an earlier start, so the main page goes on at once
        AppLauncher.setLastPermissionRequestedDate(app, System.currentTimeMillis());
        ActivityController<MainActivity> page = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup();
        MainActivity main = page.get();

        Host.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(NewUserWelfareDialogFragmennt.TAG) != null);

        DialogFragment popup = (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(NewUserWelfareDialogFragmennt.TAG);
        assertNotNull(Host.appRequests(server, "getBeginnerWelfare", "welfare.png").toString(), popup);
        page.pause().stop().destroy();
    }

    private void answer(String path, byte[] body) throws IOException {
        Path file = data.getRoot().toPath().resolve(path);
        Files.createDirectories(file.getParent());
        Files.write(file, body);
    }
}
