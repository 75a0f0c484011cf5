/*
 * Opens the area page by its action inside the app's package, with signed-in user id 7. It checks
 * what the page shows from six GET answers: figures, ranking images, video courses, comparison,
 * study calendar and sign-in. setUp clears the area's stored preferences, writes every answer
 * before starting the server, then sets the user and sends the login broadcast. tearDown resets
 * the user, the fragment's static fields and the preferences, since these outlive a single test.
 * The tests cover the first visit, recreation, once-a-day sign-in, the record row and the card
 * height.
 */
package com.evdanix.area.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.evdanix.duiba.base_core.global.config.UserHelper;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.specialarea.R;
import com.evdanix.specialarea.ViewModel.SpecialAreaModel;
import com.evdanix.specialarea.view.activity.RecordsActivity;
import com.evdanix.specialarea.view.fragment.SpecialAreaMainFragment;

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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.login.atlast.LoginUserInfoManage;
import standin.server.ServerStandIn;
import testsupport.Host;
import unnamed.UserInfoManager;
import unnamed.VideoSdk;

/**
 * The special area that the study tab's function row opens for a user who bought it (FunctionItemAdapter.getArea
 * starts the area's action inside the app's package): the page loads the user's figures, the video courses, the
 * comparison with the average and signs the user in for the day.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaActivityTest {

    /**
     * All area answers are stored under this host, and request log lines are filtered by it.
     */
    private static final String HOST = "api.heweather.com";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        // The store is cleared before as well as after, so a sign-in kept from an earlier test in
        // the run cannot suppress this test's sign-in request.
        clearAreaStore();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        // onTop 12 and diligenceValueTotal 500 are the values the first test expects shown as 12%
        // and 500.0.
        answer("area/userDate", "{\"state\":0,\"resInfo\":{\"rank\":3,\"onTop\":12,\"diligenceValueTotal\":500,"
                + "\"signInDay\":0}}");
        answer("area/myRankAfter", "{\"state\":0,\"resInfo\":[\"a.png\"]}");
        // Two video courses, which the banner count shows as /2.
        answer("area/videoAndQuestion", "{\"state\":0,\"resInfo\":{\"appCourseDtos\":[{\"id\":1,\"image\":\"v1.png\"},"
                + "{\"id\":2,\"image\":\"v2.png\"}],\"resourceList\":[]}}");
        // Mine-against-average pairs: sign-ins 5 and 3, questions 40 and 20, wrong 4 and 6, videos
        // 2 and 7. The page shows them as mine/average, for example 5/3.
        answer("area/compare", "{\"state\":0,\"resInfo\":{\"mySignInTotal\":5,\"avgSignInTotal\":3,"
                + "\"myMakeTitleTotal\":40,\"avgMakeTitleTotal\":20,\"myErrorTitleTotal\":4,\"avgErrorTitleTotal\":6,"
                + "\"myVideoTotal\":2,\"avgVideoTotal\":7}}");
        answer("area/learnCalendar", "{\"state\":0,\"resInfo\":[]}");
        // diligenceValue 5 is what the sign-in dialog shows as +5.
        answer("area/userSign", "{\"state\":0,\"resInfo\":{\"diligenceValue\":5}}");
        // answer only writes files, so a test can still overwrite one after this, as the
        // record-row test does for the calendar.
        server = ServerStandIn.start(data.getRoot().toPath());

        UserInfoEntity user = new UserInfoEntity();
        user.setId(7);
        user.setUsername("xiaoming");
        // Id 7 is what the userDate query must carry as userId=7.
        LoginUserInfoHelper.getInstance().setUserInfo(user);
        // Runs the main looper after the login broadcast, so its receivers have the user before
        // any page opens.
        LoginUserInfoManage.sendLoginReceiver();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() throws IOException {
        server.close();
        // User data held in singletons and statics survives between tests in one run, so each
        // piece is reset here.
        LoginUserInfoHelper.getInstance().resetUserInfo();
        UserHelper.INSTANCE.setUSERID(-1);
        VideoSdk.setUser(null);
        // Without this, the fragment's static user bean and first-start flag would carry into the
        // next test.
        SpecialAreaMainFragment.specialUserBean = null;
        SpecialAreaMainFragment.isFirstStart = true;
        clearAreaStore();
    }

    /**
     * The area's store keeps the day's sign-in. The model reads it through its own Application, and the lifecycle
     * library's view-model factory keeps the first Application of the run, so that one's store is cleared too.
     */
    private static void clearAreaStore() {
        Application app = RuntimeEnvironment.getApplication();
        Application modelApp = ViewModelProvider.AndroidViewModelFactory.getInstance(app)
                .create(SpecialAreaModel.class).getApplication();
        // commit rather than apply, so the clear is written before the test goes on.
        app.getSharedPreferences("special_area", Context.MODE_PRIVATE).edit().clear().commit();
        modelApp.getSharedPreferences("special_area", Context.MODE_PRIVATE).edit().clear().commit();
    }

    private void answer(String path, String json) throws IOException {
        // For example, area/compare lands at <folder>/<host>/GET/area/compare.
        Path file = data.getRoot().toPath().resolve(HOST).resolve("GET").resolve(path);
        Files.createDirectories(file.getParent());
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
    }

    private static String text(AreaActivity activity, int id) {
        TextView view = activity.findViewById(id);
        // Returns null when the view is absent, so conditions like "12%".equals(text(...)) are
        // false rather than throwing.
        return view == null ? null : view.getText().toString();
    }

    private List<String> requests(String path) {
        // Keeps the log lines whose text contains host/path, in log order.
        return Host.appRequests(server).stream().filter(r -> r.contains(HOST + "/" + path)).collect(Collectors.toList());
    }

    @Test
    public void theFunctionRowsAreaShowsTheUsersFiguresAndSignsIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent();
        intent.setAction("com.evdanix.area.ui.AreaActivity");
        intent.setPackage(app.getPackageName());
        // Resolving the action inside the package proves that the manifest maps it to
        // AreaActivity, before the page is built from the same intent.
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(AreaActivity.class.getName(), target.activityInfo.name);

        AreaActivity activity = Robolectric.buildActivity(AreaActivity.class, intent).setup().get();

        // The texts come from separate requests and the sign-in shows a dialog, so all four
        // conditions are awaited together.
        waitFor(() -> "12%".equals(text(activity, R.id.tv_percent)) && "/2".equals(text(activity, R.id.txt_count))
                && "5/3".equals(text(activity, R.id.tv_punch)) && ShadowDialog.getLatestDialog() != null);
        assertEquals("   3", text(activity, R.id.hard_work_value));
        assertEquals("12%", text(activity, R.id.tv_percent));
        // The page shortens the username and adds an ellipsis. The expected text keeps the page's
        // own spacing.
        assertEquals("Hi,   xiaom...", text(activity, R.id.txt_name));
        // The integer total 500 is shown in float form.
        assertEquals("500.0", text(activity, R.id.txt_value));
        // the two video courses of the answer fill the banner
        assertEquals("/2", text(activity, R.id.txt_count));
        // my sign-ins, questions, wrong questions and videos against the average
        assertEquals("5/3", text(activity, R.id.tv_punch));
        assertEquals("40/20", text(activity, R.id.tv_do_question_ratio));
        assertEquals("2/7", text(activity, R.id.tv_video_ratio));
        assertEquals("紧紧追赶我的家伙们", text(activity, R.id.tv_pursuit));
        // the day's sign-in earned 5
        Dialog signed = ShadowDialog.getLatestDialog();
        TextView message = signed.findViewById(android.R.id.message);
        assertEquals("努力值+5", message.getText().toString());
        // Exactly one sign-in request on the first visit.
        assertEquals(1, requests("area/userSign").size());
        // the user's figures are asked for the signed-in user and the chosen exam
        assertTrue(requests("area/userDate").get(0)
                .contains("area/userDate?userId=7&areaId=" + UserInfoManager.getInstance().getSku() + "&"));
    }

    private AreaActivity openFromTheFunctionRow() {
        Intent intent = new Intent();
        intent.setAction("com.evdanix.area.ui.AreaActivity");
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(AreaActivity.class, intent).setup().get();
    }

    @Test
    public void aTurnedPageKeepsOneArea() throws Exception {
        Intent intent = new Intent();
        intent.setAction("com.evdanix.area.ui.AreaActivity");
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The controller is kept so that the same page can be recreated.
        ActivityController<AreaActivity> page = Robolectric.buildActivity(AreaActivity.class, intent).setup();
        waitFor(() -> "12%".equals(text(page.get(), R.id.tv_percent)));

        // the phone is turned: the page is built again from its saved state
        page.recreate();
        AreaActivity turned = page.get();
        waitFor(() -> "12%".equals(text(turned, R.id.tv_percent)));
        // Exactly one main fragment after recreation: the restored fragment is not joined by a
        // second one.
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SpecialAreaMainFragment).count());
    }

    @Test
    public void theUserIsSignedInOnceADay() throws Exception {
        AreaActivity first = openFromTheFunctionRow();
        // The first visit must have shown its dialog and sent its sign-in before it finishes.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !requests("area/userSign").isEmpty());
        first.finish();

        // Baseline count, so that the second visit's two figure requests can be counted on top of
        // it.
        int asked = requests("area/userDate").size();
        AreaActivity second = openFromTheFunctionRow();
        // the second visit loads the figures on start and again once the sign-in step has answered
        waitFor(() -> requests("area/userDate").size() >= asked + 2 && "12%".equals(text(second, R.id.tv_percent)));
        // the day's sign-in is kept under the date, user and exam: the second visit asks the server no more
        assertEquals(1, requests("area/userSign").size());
    }

    @Test
    public void theRecordRowOpensTheStudyRecord() throws Exception {
        // Overwrites the empty calendar written in setUp while the server is already running. The
        // record page is expected to list this entry.
        answer("area/learnCalendar", "{\"state\":0,\"resInfo\":[{\"learnTime\":\"2026-12-10\",\"liveTotal\":1,"
                + "\"tiTotal\":12,\"videoTotal\":3}]}");
        AreaActivity activity = openFromTheFunctionRow();
        waitFor(() -> "12%".equals(text(activity, R.id.tv_percent)));
        // Drains the activities started while loading, so the next one read is the one the tap
        // starts.
        while (Shadows.shadowOf(activity).getNextStartedActivity() != null) {
        }

        // Lays out the page so the record row has a size and can be tapped.
        Host.layOut(activity);
        Host.tap(Host.shownText(activity.getWindow().getDecorView(), "学习记录"));

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordsActivity.class.getName(), next.getComponent().getClassName());
        RecordsActivity records = Robolectric.buildActivity(RecordsActivity.class, next).setup().get();
        // The record page loads the calendar itself. The expected line joins the entry's date with
        // the live, question and video totals 1, 12 and 3.
        waitFor(() -> shows(records, "2026-12-10  直播1  做题12  视频3"));
        assertTrue(shows(records, "2026-12-10  直播1  做题12  视频3"));
    }

    @Test
    public void theQuestionCardsFitTheirStrip() throws Exception {
        AreaActivity activity = openFromTheFunctionRow();
        waitFor(() -> "12%".equals(text(activity, R.id.tv_percent)));

        Host.layOut(activity);
        android.view.ViewGroup strip = activity.findViewById(R.id.special_main_banner_view).findViewById(R.id.view_loopTagView);
        // The strip must be shown and filled, so the height comparison is not between empty sizes.
        assertTrue(strip.isShown() && strip.getChildCount() > 0);
        // the strip sits below the page's padding: its cards are as tall as the strip, not as its bottom edge
        assertEquals(strip.getHeight(), strip.getChildAt(0).getHeight());
    }

    private static boolean shows(android.app.Activity activity, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // findViewsWithText matches views whose text contains the string, ignoring case, anywhere
        // in the window.
        activity.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
