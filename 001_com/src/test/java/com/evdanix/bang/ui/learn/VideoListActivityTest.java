/*
 * Checks VideoListActivity against ServerStandIn. start() sets up the app config, both base URL
 * domains, request signing and a connected Wi-Fi network. The test logs in as user 7, answers the
 * course list with two courses and opens the page. It then waits until the second course's name
 * shows, checks that both rows have height and that the list was asked for exactly once with
 * userId=7. Finally it checks that tapping a row starts a player whose VideoCustomController
 * carries that course's id, and stop() closes the server and clears the login.
 */
package com.evdanix.bang.ui.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.appRequests;
import static testsupport.Host.waitFor;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdanix.bang.app.DuiaAppInfoHelper;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.videotransfer.entity.VideoCustomController;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.ui.userlogin.login.view.AccountLoginActivity;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.server.ServerStandIn;
import testsupport.Host;
import unnamed.AppConfigManager;
import unnamed.AppContextHolder2;
import unnamed.AppContextHolder5;

/**
 * The video courses the study tab's "视频课程" entry opens (FunctionItemAdapter starts VideoListActivity): the
 * logged-in user's courses are asked for with the user's id, each row shows its course's name, and a tapped row
 * plays the course.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    /**
     * Root of the answer tree; JUnit creates it for each test and removes it afterwards.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void start() throws IOException {
        Host.agreePrivacy();
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder2.init(app);
        AppConfigManager.setCustomImpl(new DuiaAppInfoHelper(), true);
        RetrofitUrlManager.getInstance().putDomain("BANG_HEADER", AppUtils.getBangBaseUrl());
        RetrofitUrlManager.getInstance().putDomain("KETANG_HEADER", AppUtils.getKeTangBaseUrl());
        RetrofitUrlManager.getInstance().setGlobalDomain(AppUtils.getBangBaseUrl());
        SignatureUtils.init(app, 5, "device-token");
        // Makes the shadowed connectivity service report a connected Wi-Fi network as the active
        // one.
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void stop() throws IOException {
        // Resetting the user here keeps the login from reaching the next test.
        server.close();
        LoginUserInfoHelper.getInstance().resetUserInfo();
    }

    @Test
    public void listsTheCoursesByNameAndPlaysTheTappedOne() throws Exception {
        logIn();
        // Two courses with ids 7 and 8. The tap below picks the second, so the played course id
        // must be 8, not the first row's 7.
        answer(AppUtils.getKeTangBaseUrl() + "video/getCourseList", "{\"state\":0,\"resInfo\":["
                + "{\"id\":7,\"title\":\"初级会计实务\",\"image\":\"\",\"chapterNum\":3,\"lectureNum\":12,\"studentNum\":40},"
                + "{\"id\":8,\"title\":\"经济法基础\",\"image\":\"\",\"chapterNum\":2,\"lectureNum\":8,\"studentNum\":25}]}");

        // Built from a plain explicit intent with no extras; the userId check below shows the page
        // takes the id from the logged-in user.
        VideoListActivity page = Robolectric.buildActivity(VideoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)).setup().get();
        View root = page.getWindow().getDecorView();
        // Lays out on each poll. 经济法基础 is the second and last row, so once it is shown both rows
        // have been bound.
        waitFor(() -> {
            Host.layOut(page);
            return Host.shownText(root, "经济法基础") != null;
        });

        for (String name : new String[]{"初级会计实务", "经济法基础"}) {
            TextView row = Host.shownText(root, name);
            assertNotNull(name, row);
            // A positive height means the row went through layout, not just binding.
            assertTrue(name, row.getHeight() > 0);
        }
        List<String> asked = appRequests(server, "video/getCourseList");
        // Exactly one request is allowed, so a repeated or a missing call fails, with the request
        // list as the message.
        assertEquals(asked.toString(), 1, asked.size());
        // userId=7 is the id the login answer gave.
        assertTrue(asked.get(0), asked.get(0).contains("userId=7"));

        // the row's tap goes to the video helper, which opens the player from the application it holds
        Host.tap(Host.shownText(root, "经济法基础"));
        // A one-element array, so the lambda, which may only capture effectively final locals, can
        // hand the intent out.
        Intent[] play = new Intent[1];
        // Read from the context AppContextHolder5 holds, not from the page's own shadow.
        waitFor(() -> (play[0] = Host.nextStartedActivity(AppContextHolder5.context())) != null);
        assertNotNull(play[0]);
        assertEquals(8L, ((VideoCustomController) play[0].getParcelableExtra("videoData")).getCourseId());
    }

    private void logIn() throws Exception {
        answer("https://ketang.api.learnhub.example/users/login", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":"
                + "{\"id\":7,\"username\":\"xiaoming\",\"mobile\":\"13812345678\"}}");
        // the login page as the study tab's test uses it (its layout is the login part's)
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        login.findViewById(duia.duiaapp.login.R.id.iv_account_read_state).performClick();
        ((EditText) login.findViewById(duia.duiaapp.login.R.id.et_accont_phone)).setText("13812345678");
        ((EditText) login.findViewById(duia.duiaapp.login.R.id.et_account_pwd)).setText("abc123");
        login.findViewById(duia.duiaapp.login.R.id.btn_login_pwd).performClick();
        // The host's waitFor polls until LoginUserInfoHelper reports the login.
        waitFor(() -> LoginUserInfoHelper.getInstance().isLogin());
    }

    private void answer(String url, String json) throws IOException {
        URI uri = URI.create(url);
        // Writes the body to <root>/<host>/POST/<path>; host h with path /a/b becomes h/POST/a/b.
        Path file = data.getRoot().toPath().resolve(uri.getHost() + "/POST" + uri.getPath());
        Files.createDirectories(file.getParent());
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
    }
}
