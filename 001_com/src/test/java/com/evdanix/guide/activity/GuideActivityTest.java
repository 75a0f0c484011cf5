/*
 * Runs the guide screen from start to finish under Robolectric, with canned server answers. setUp
 * writes one JSON answer file per request into a temporary folder and starts ServerStandIn over
 * that folder. Each test then builds GuideActivity and steps through the popups it shows, finding
 * each one by fragment tag ("sku", "profession", "address"). Answers arrive off the main thread
 * and the robot's chat lines are posted with delays, so every wait goes through waitFor, which
 * moves the main looper's clock forward while it polls. The first test follows the picks through
 * to MainActivity and to the stored SKU and group. The other tests check that the first question
 * survives pausing, and that picks made after recreate() are still taken.
 */
package com.evdanix.guide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.appRequests;
import static testsupport.Host.agreePrivacy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.guide.R;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.evdanix.duiabang.mainpage.MainActivity;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.server.ServerStandIn;
import testsupport.Host;
import unnamed.GuideManager;
import unnamed.MemberInfoFacade;

/**
 * The new user's guide as WelcomeActivity opens it (a plain intent): the exam from the server's
 * SKU list, then the profession and the address; the picked SKU becomes the current one, the
 * guide is marked finished and the main page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    /**
     * Gives each test a fresh folder for answer files, which JUnit deletes afterwards, so one
     * test's answers never reach another test.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * Started anew in setUp for each test and closed in tearDown.
     */
    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
        // The guide's setup answer holds the titles of the three popups and the options for
        // profession and address. The profession list has exactly three entries, which the test's
        // card count of 3 depends on.
        answer("api.github.com/POST/guide/getGuideInfo", "{\"state\":0,\"resInfo\":{"
                + "\"robotBoxColor\":\"#3366ff\",\"robotFontColor\":\"#ffffff\",\"userBoxColor\":\"#eeeeee\",\"userFontColor\":\"#000000\","
                + "\"colorParams\":{\"paramColorCardCn\":\"#222222\"},"
                + "\"skuPop\":{\"titleCn\":\"你想考什么\",\"titleEn\":\"Which exam\"},"
                + "\"professionPop\":{\"titleCn\":\"你的身份\",\"titleEn\":\"You are\",\"options\":[{\"text\":\"学生\"},{\"text\":\"在职\"},{\"text\":\"其他\"}]},"
                + "\"addressPop\":{\"titleCn\":\"你在哪里\",\"titleEn\":\"Where\",\"options\":[{\"text\":\"北京市\"},{\"text\":\"北京城区\"},{\"text\":\"朝阳区\"}]}}}");
        // Two SKUs with ids 1 and 7. Row 1 of the sku popup is therefore skuId 7, the value the
        // test later expects as the current SKU.
        answer("ketang.api.service.example/POST/sku/getMainPageForSku", "{\"state\":0,\"resInfo\":["
                + "{\"skuId\":1,\"skuName\":\"会计\"},{\"skuId\":7,\"skuName\":\"教师资格\"}]}");
        // the SKU list (exam groups): the main page's drawer and the guide's pick read each SKU's group from it
        for (String host : new String[]{"club.test.campus.example", "club.campus.example"}) {
            // The same list is written under both hosts, so whichever of the two the app asks gets
            // the same answer. Group id 4 belongs to skuId 7, which is where the group id 4
            // checked after the picks comes from.
            answer(host + "/POST/api/duiba/g-gps-app", "{\"state\":0,\"resInfo\":["
                    + "{\"id\":3,\"groupName\":\"会计\",\"skuId\":1,\"icons\":\"\",\"icond\":\"\"},"
                    + "{\"id\":4,\"groupName\":\"教师资格\",\"skuId\":7,\"icons\":\"\",\"icond\":\"\"}]}");
        }
        // A district tree with the levels country, province, city and districts. The address
        // popup's first column reads "北京市" from it.
        answer("restapi.amap.com/GET/v3/config/district", "{\"status\":\"1\",\"infocode\":\"10000\",\"districts\":[{\"name\":\"中华人民共和国\",\"districts\":["
                + "{\"name\":\"北京市\",\"districts\":[{\"name\":\"北京城区\",\"districts\":[{\"name\":\"东城区\"},{\"name\":\"朝阳区\"}]}]}]}]}");
    }

    @After
    public void tearDown() throws IOException {
        // @After runs even when the test fails, so the server is closed either way.
        server.close();
    }

    @Test
    public void pickingExamProfessionAndAddressOpensTheMainPage() throws Exception {
        // The intent carries no extras. setup() takes the activity through create, start and
        // resume.
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)).setup();
        GuideActivity activity = controller.get();

        // The popup only appears after the guide's answer has arrived and the robot's lines have
        // played. The wait therefore covers both the fragment and its dialog.
        DialogFragment sku = waitForPopup(activity, "sku");
        assertEquals("你想考什么", ((TextView) sku.getDialog().findViewById(R.id.tv_cn_desc)).getText().toString());
        RecyclerView skus = sku.getDialog().findViewById(R.id.rv_category);
        // The list has no child views to count or click until it is measured and laid out, so an
        // exact 1000 by 1000 pass is forced here.
        skus.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        skus.layout(0, 0, 1000, 1000);
        assertEquals(2, skus.getChildCount());
        // Child 1 is the second SKU, skuId 7.
        skus.getChildAt(1).performClick();

        DialogFragment profession = waitForPopup(activity, "profession");
        ViewGroup cards = profession.getDialog().findViewById(R.id.ll_container);
        assertEquals(3, cards.getChildCount());
        // Child 1 is the second profession. Its text later shows up in the chat as the user's
        // answer.
        cards.getChildAt(1).performClick();

        DialogFragment address = waitForPopup(activity, "address");
        View card = address.getDialog().getWindow().getDecorView();
        // Lays out the whole dialog window so that a view can be found by the text it shows.
        Host.layOut(card);
        assertEquals("北京市", ((TextView) address.getDialog().findViewById(R.id.province)).getText().toString());
        Host.tap(Host.shownText(card, "确定"));

        // The guide finishes itself once everything has been picked. Only after that is the next
        // started activity read.
        waitFor(activity::isFinishing);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.evdanix.duiabang.mainpage.MainActivity", next.getComponent().getClassName());
        // The pick is stored in three places: the guide is marked finished, SkuHelper's current id
        // becomes 7, and MemberInfoFacade's stored SKU becomes 7.
        assertTrue(GuideManager.getInstance().isGuidingFinished(activity));
        assertEquals(7, SkuHelper.INSTANCE.getSKU_ID_CURRENT());
        assertEquals(7L, MemberInfoFacade.getSkuId(activity));
        // the picked exam's group, which the main page's first home feed asks by
        waitFor(() -> MemberInfoFacade.getSkuGroupId(activity) == 4L);
        assertEquals(4L, MemberInfoFacade.getSkuGroupId(activity));
        // Building MainActivity from the captured intent makes it send its home feed request. A
        // request carrying gid=4 shows that the stored group reached the main page.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        waitFor(() -> appRequests(server, "getNewsTopicList").stream().anyMatch(r -> r.contains("gid=4")));
        // If the check fails, the message lists both the feed requests and the "g-hts" requests,
        // so the failure shows what was actually sent.
        assertTrue(appRequests(server, "getNewsTopicList", "g-hts").toString(),
                appRequests(server, "getNewsTopicList").stream().anyMatch(r -> r.contains("gid=4")));

        // Each chat row's message is joined with a trailing "|". A needle with bars on both sides
        // therefore matches a whole message, not part of a longer one; it cannot match the very
        // first row, which has no bar before it.
        RecyclerView chat = activity.findViewById(R.id.rv_chat);
        String answers = "";
        for (int i = 0; i < chat.getChildCount(); i++) {
            answers += ((TextView) chat.getChildAt(i).findViewById(R.id.tv_message)).getText() + "|";
        }
        assertTrue(answers, answers.contains("|我想考教师资格|"));
        assertTrue(answers, answers.contains("|我是在职|"));
        assertTrue(answers, answers.contains("|我在北京市 北京城区 朝阳区|"));
    }

    @Test
    public void leavingWhileTheRobotTalksAsksOnReturn() throws Exception {
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)).setup();
        GuideActivity activity = controller.get();
        // the user leaves the guide before the robot has asked the first question
        controller.pause().saveInstanceState(new Bundle()).stop();
        RecyclerView chat = activity.findViewById(R.id.rv_chat);
        // While the guide is stopped, the robot still adds its lines, at least two. Another 2
        // seconds of looper time lets any delayed step run, and the null check shows the sku popup
        // is held back while the screen is stopped.
        waitFor(() -> chat.getAdapter().getItemCount() >= 2);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("sku"));

        // Coming back to the screen brings up the question that was held back.
        controller.restart().resume();
        View popup = waitForPopup(activity, "sku").getDialog().getWindow().getDecorView();
        Host.layOut(popup);
        assertNotNull(Host.shownText(popup, "你想考什么"));
    }

    @Test
    public void anExamPickedAfterTheScreenIsRebuiltIsTaken() throws Exception {
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)).setup();
        // The wait makes sure the popup exists before recreate(), so the rebuilt screen has one to
        // restore.
        waitForPopup(controller.get(), "sku");
        // e.g. the phone is turned: the guide is built again from its saved state
        controller.recreate();
        // After recreate() the controller holds a new activity instance. The earlier reference
        // points at the destroyed one.
        GuideActivity activity = controller.get();

        View card = waitForPopup(activity, "sku").getDialog().getWindow().getDecorView();
        Host.layOut(card);
        Host.tap(Host.shownText(card, "教师资格"));

        // the pick is taken: the next question comes
        assertNotNull(waitForPopup(activity, "profession"));
    }

    @Test
    public void aProfessionPickedAfterTheScreenIsRebuiltIsTaken() throws Exception {
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)).setup();
        // First run: the exam is picked and the test waits until the profession question is open,
        // then rebuilds the screen.
        View card = waitForPopup(controller.get(), "sku").getDialog().getWindow().getDecorView();
        Host.layOut(card);
        Host.tap(Host.shownText(card, "教师资格"));
        waitForPopup(controller.get(), "profession");
        // e.g. the phone is turned while the profession is asked: the guide starts again
        controller.recreate();
        GuideActivity activity = controller.get();
        // After the rebuild the guide begins again with the exam question, so the exam is picked a
        // second time.
        card = waitForPopup(activity, "sku").getDialog().getWindow().getDecorView();
        Host.layOut(card);
        Host.tap(Host.shownText(card, "教师资格"));

        View professions = waitForPopup(activity, "profession").getDialog().getWindow().getDecorView();
        // the cards slide in one after another
        waitFor(() -> Host.shownText(professions, "在职") != null);
        Host.layOut(professions);
        Host.tap(Host.shownText(professions, "在职"));

        // the pick is taken: the next question comes
        assertNotNull(waitForPopup(activity, "address"));
    }

    /**
     * Writes the body to folder/host/METHOD/path, creating the parent directories first. Writing
     * the same path again replaces the earlier answer. Bodies are encoded as UTF-8 because they
     * contain Chinese text.
     */
    private void answer(String path, String body) throws IOException {
        Path file = data.getRoot().toPath().resolve(path);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Waits until the tagged fragment exists and its dialog has been created, since getDialog()
     * stays null until then. If the wait runs out, the return value may be null or have no dialog,
     * and the caller's next call fails.
     */
    private static DialogFragment waitForPopup(FragmentActivity activity, String tag) throws InterruptedException {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    // Answers come on io threads and are handed to the main looper; the robot's lines follow each
    // other after delays, so the looper's clock is moved on as well.
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds, each moving the looper clock 100 ms and sleeping 10 ms of real time,
        // which is up to 50 s of looper time. Running out does not fail the test by itself; the
        // caller's assertions do that. The final idle runs anything already due.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }
}
