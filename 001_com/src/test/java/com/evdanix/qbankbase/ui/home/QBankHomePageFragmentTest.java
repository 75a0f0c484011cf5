/*
 * Hosts the home fragment in a bare FragmentActivity and serves the subject list and subject
 * statistics from files under a temporary folder, with subject 301 set as current in VersionCache.
 * One test waits until both module rows are bound and the question count is filled, then reads
 * each row and each top panel. The other counts subject requests across a pause and resume, to
 * show that a quick resume sends nothing new. Both tests lean on the request log read through
 * appRequests.
 */
package com.evdanix.qbankbase.ui.home;

import static org.junit.Assert.assertEquals;
import static testsupport.Host.appRequests;
import static testsupport.Host.waitFor;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.cache.VersionCache;
import com.evdanix.signature.SignatureUtils;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * The older question bank home: the current subject's modules as rows (title, wrong count, VIP
 * mark), and its top panels from the subject's statistics (questions done, capped at 99999, the
 * right rate, the days to the exam and the target score); within ten seconds of its last request a
 * resumed home shows what it has without asking again.
 */
@RunWith(RobolectricTestRunner.class)
public class QBankHomePageFragmentTest {

    /**
     * One day in milliseconds, used to place the exam date ten days ahead.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        Host.agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
        // Subject 301 has two modules, 13 with 5 and 11 with 120; subject 302 has one. Only 301's
        // modules are expected on screen, since it is the current subject.
        answer("subject/getSubjects", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"as\":["
                + "{\"a\":301,\"b\":\"Basics\",\"as\":[{\"a\":13,\"b\":5,\"c\":1},{\"a\":11,\"b\":120,\"c\":2}]},"
                + "{\"a\":302,\"b\":\"Practice\",\"as\":[{\"a\":10,\"b\":1,\"c\":1}]}]}}");
        // 123456 is above the panel's cap, and the date is now plus ten days, so the days panel
        // reads 10.
        answer("subject/getSubjectStatistics", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"e\":123456,\"c\":87,"
                + "\"h\":60.5,\"k\":" + (System.currentTimeMillis() + 10 * DAY) + ",\"l\":1}}");
        // Set before any fragment opens, so the first requests are made for subject 301.
        VersionCache.getInstance().setSubjectCode(301);
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    private void answer(String path, String body) throws IOException {
        Path file = data.getRoot().toPath().resolve("ntiku.api.service.example/POST/" + path);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Counts every logged request whose text holds "/subject/"; one load of the home makes two,
     * the subject list and the statistics.
     */
    private long subjectRequests() {
        return appRequests(server).stream().filter(r -> r.contains("/subject/")).count();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static QBankHomePageFragment open(FragmentActivity host) {
        QBankHomePageFragment home = new QBankHomePageFragment();
        // commitNow attaches the fragment synchronously, so requireView() works as soon as this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return home;
    }

    @Test
    public void showsTheSubjectsModulesAndStatistics() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QBankHomePageFragment home = open(host);
        View page = home.requireView();
        RecyclerView modules = page.findViewById(R.id.qbank_home_page_module_rv);
        TextView questions = page.findViewById(R.id.qbank_home_page_question_num_tv);
        // Both modules bound and the count filled means both replies have been applied.
        waitFor(() -> modules.getAdapter() != null && modules.getAdapter().getItemCount() == 2
                && modules.findViewHolderForAdapterPosition(1) != null && questions.getText().length() > 0);

        // Rows appear in the served order, 13 then 11, at positions 0 and 1.
        View special = modules.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("专项练习卷", text(special, R.id.qbank_home_page_module_title_tv));
        // A count of 5 shows as it is, and this module has no VIP mark.
        assertEquals("5", text(special, R.id.qbank_home_page_module_wrong_num_tv));
        assertEquals(View.INVISIBLE, special.findViewById(R.id.qbank_home_page_vip).getVisibility());
        View real = modules.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("历年真题卷", text(real, R.id.qbank_home_page_module_title_tv));
        // The served 120 is cut to "99", with the plus icon showing there was more.
        assertEquals("99", text(real, R.id.qbank_home_page_module_wrong_num_tv));
        assertEquals(View.VISIBLE, real.findViewById(R.id.qbank_home_page_module_wrong_num_plus_iv).getVisibility());
        assertEquals(View.VISIBLE, real.findViewById(R.id.qbank_home_page_vip).getVisibility());

        // 123456 shows as "99999", the cap.
        assertEquals("99999", questions.getText().toString());
        assertEquals("87", text(page, R.id.qbank_home_page_rate_num_tv));
        assertEquals("10", text(page, R.id.qbank_home_page_exam_days_tv));
        assertEquals("60.5", text(page, R.id.qbank_home_page_target_score_tv));
    }

    @Test
    public void aResumeWithinTenSecondsAsksNothing() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        QBankHomePageFragment home = open(controller.get());
        RecyclerView modules = home.requireView().findViewById(R.id.qbank_home_page_module_rv);
        // Waiting for both requests fixes the count at 2 before the resume.
        waitFor(() -> modules.getAdapter() != null && modules.getAdapter().getItemCount() == 2
                && subjectRequests() == 2);
        // pause() then resume() runs the fragment's resume path well within ten seconds of the
        // load.
        controller.pause().resume();
        // Gives any background request time to be made before the count is read; idleMainLooper
        // then runs anything that was posted.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();

        // Still 2: no new subject request is made, and the shown rows and count stay.
        assertEquals(2, subjectRequests());
        assertEquals(2, modules.getAdapter().getItemCount());
        assertEquals("99999", text(home.requireView(), R.id.qbank_home_page_question_num_tv));
    }
}
