/*
 * Drives the study tab under Robolectric. start() sets up the app config, the two base URL domains
 * and request signing, and starts ServerStandIn on a temporary folder. Each answer() call drops a
 * JSON body into that folder before the page asks for it. The test logs in through the real login
 * page, adds a StudyFragment to a bare host activity, and polls the main looper until the note
 * entry and the on-air live row appear. It then checks that tapping the entry starts NoteActivity,
 * and stop() closes the server and clears the logged-in user.
 */
package com.evdanix.bang.ui.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.appRequests;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evdanix.bang.app.DuiaAppInfoHelper;
import com.evdanix.bang.compont.IOpenDrawerListener;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.signature.SignatureUtils;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.ui.userlogin.login.view.AccountLoginActivity;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.function.Supplier;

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
import org.robolectric.shadows.ShadowLooper;

import standin.server.ServerStandIn;
import unnamed.AppConfigManager;
import unnamed.AppContextHolder2;

/**
 * The study tab as MainActivity adds it (a new StudyFragment with the sku list, in an activity that
 * opens the sku drawer): its entries and today's live on air come from the server stand-in, and the
 * note entry opens the notes page for a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyFragmentTest {

    /** The main page's part the tab needs: it opens the sku drawer. */
    public static class Host extends FragmentActivity implements IOpenDrawerListener {
        /**
         * Left empty: nothing in this test opens the drawer, so the host only has to be an
         * IOpenDrawerListener.
         */
        @Override
        public void openDrawer() {
        }
    }

    /**
     * Holds the answer files; JUnit creates the folder before start() and deletes it after stop(),
     * so each test begins with no answers.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void start() throws IOException {
        testsupport.Host.agreePrivacy();
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder2.init(app);
        AppConfigManager.setCustomImpl(new DuiaAppInfoHelper(), true);
        // BANG_HEADER and KETANG_HEADER map to the two base URLs the answers below are keyed on,
        // and the global domain defaults to the bang base.
        RetrofitUrlManager.getInstance().putDomain("BANG_HEADER", AppUtils.getBangBaseUrl());
        RetrofitUrlManager.getInstance().putDomain("KETANG_HEADER", AppUtils.getKeTangBaseUrl());
        RetrofitUrlManager.getInstance().setGlobalDomain(AppUtils.getBangBaseUrl());
        SignatureUtils.init(app, 5, "device-token");
        // Started on the same root that answer() writes into, so answers written after this point
        // still land in the tree the server was given.
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void stop() throws IOException {
        // Closing the server and resetting LoginUserInfoHelper keep this test's server and login
        // from carrying into the next test.
        server.close();
        LoginUserInfoHelper.getInstance().resetUserInfo();
    }

    @Test
    public void theTabShowsTheLiveOnAirAndItsNoteEntryOpensTheNotesPage() throws Exception {
        // Logs in before the fragment exists, so the tab is created already seeing a logged-in
        // user.
        logIn();
        // One empty-list answer, reused for the two endpoints this test leaves blank: the recent
        // lives and the course list.
        String none = "{\"state\":0,\"resInfo\":[]}";
        // The exam time answer carries isHide 1, and the entrance list holds a single entry, 笔记,
        // with jumpType 2 and jumpContent "8".
        answer(AppUtils.getBangBaseUrl() + "newStudyIndex/getExamTimeData", "{\"state\":0,\"resInfo\":{\"isHide\":1}}");
        answer(AppUtils.getBangBaseUrl() + "newStudyIndex/getAppHomeEntranceList", "{\"state\":0,\"resInfo\":["
                + "{\"name\":\"笔记\",\"icon\":\"note.png\",\"jumpType\":2,\"jumpContent\":\"8\"}]}");
        // Answered with only a success state and no resInfo.
        answer(AppUtils.getBangBaseUrl() + "practice/g-cr", "{\"state\":0}");
        // a live class on air today
        answer(AppUtils.getKeTangBaseUrl() + "live/findToday", "{\"state\":0,\"resInfo\":[{\"id\":21,"
                + "\"title\":\"税法直播课\",\"startTime\":\"19:00\",\"endTime\":\"20:00\",\"states\":1,\"subscribeNum\":8}]}");
        answer(AppUtils.getKeTangBaseUrl() + "live/findRecent", none);
        answer(AppUtils.getKeTangBaseUrl() + "video/getCourseList", none);

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        StudyFragment study = new StudyFragment();
        // Set before commitNow, so the empty sku list is already in place when the fragment's
        // views are created.
        study.setSkuIdList(new ArrayList<>());
        // commitNow moves the fragment to the host's state at once, but the server answers arrive
        // later, hence the polling below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, study).commitNow();
        // the tab laid out on a phone: its entries get the room under the title bar
        View note = waitFor(() -> {
            testsupport.Host.layOut(host);
            View name = testsupport.Host.shownText(host.getWindow().getDecorView(), "笔记");
            // Walks from the 笔记 label to its parent and takes that entry's icon, the view tapped
            // later. It stays null until the label is laid out and shown, which keeps waitFor
            // polling.
            return name == null ? null : ((View) name.getParent()).findViewById(com.evdanix.bang.R.id.sdv_function_img);
        });

        // The request log is the failure message, so a missing entry shows which URLs the tab did
        // ask for.
        assertNotNull(appRequests(server).toString(), note);
        // the live on air shows with its on-air mark playing its animation
        LottieAnimationView live = waitFor(() -> {
            testsupport.Host.layOut(host);
            View onAir = testsupport.Host.shownText(host.getWindow().getDecorView(), "直播中");
            LottieAnimationView mark = onAir == null ? null
                    : ((View) onAir.getParent()).findViewById(com.evdanix.bang.R.id.living_aim);
            // The mark counts only once its getComposition() is non-null, so the size check below
            // runs on a loaded animation.
            return mark != null && mark.getComposition() != null ? mark : null;
        });
        assertNotNull(appRequests(server, "findToday").toString(), live);
        assertNotNull(testsupport.Host.shownText(host.getWindow().getDecorView(), "税法直播课"));
        // isShown needs the mark and every ancestor to be visible, and a positive width shows that
        // layout gave it room.
        assertTrue(live.isShown() && live.getWidth() > 0);
        testsupport.Host.tap(note);
        // Robolectric records started activities instead of launching them, so the tap's intent is
        // read back from the host's shadow.
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(NoteActivity.class.getName(), next.getComponent().getClassName());
    }

    private void logIn() throws Exception {
        // The answered user id is 7. The read-state icon is clicked before the phone and password
        // are filled in and the password login button is pressed.
        answer("https://ketang.api.learnhub.example/users/login", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":"
                + "{\"id\":7,\"username\":\"xiaoming\",\"mobile\":\"13812345678\"}}");
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        login.findViewById(duia.duiaapp.login.R.id.iv_account_read_state).performClick();
        ((EditText) login.findViewById(duia.duiaapp.login.R.id.et_accont_phone)).setText("13812345678");
        ((EditText) login.findViewById(duia.duiaapp.login.R.id.et_account_pwd)).setText("abc123");
        login.findViewById(duia.duiaapp.login.R.id.btn_login_pwd).performClick();
        // Returns once LoginUserInfoHelper reports a login, or after waitFor gives up.
        waitFor(() -> LoginUserInfoHelper.getInstance().isLogin() ? Boolean.TRUE : null);
    }

    private void answer(String url, String json) throws IOException {
        URI uri = URI.create(url);
        // Maps a URL to <root>/<host>/POST/<path>; for example, host h with path /a/b is written
        // to h/POST/a/b. A second call for the same URL replaces the body.
        Path file = data.getRoot().toPath().resolve(uri.getHost() + "/POST" + uri.getPath());
        Files.createDirectories(file.getParent());
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
    }

    // The answers come on io threads and are handed to the main looper, which the test runs.
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // Tries up to 500 times, idling the looper and sleeping 20 ms between tries, about ten
        // seconds in all. It then idles once more and returns whatever the supplier gives, which
        // may still be null. The supplier runs on every try, so its side effects, such as layOut,
        // repeat too.
        for (int i = 0; i < 500 && value.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        return value.get();
    }
}
