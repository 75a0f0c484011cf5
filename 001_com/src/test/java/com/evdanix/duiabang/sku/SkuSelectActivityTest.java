/*
 * Runs the exam list page against a local server that answers from files in a temporary folder.
 * The setup saves SkuHelper's current exam id, name and group, and the teardown puts them back.
 * The test writes two answers: the exam list and the chosen exam's detail. It clears the current
 * exam, waits for both rows, and taps "Teachers". It then checks that SkuHelper holds exam 2 under
 * that name and that the page started GuideRegisterActivity.
 */
package com.evdanix.duiabang.sku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.duiabang.R;
import com.evdanix.duiabang.login.GuideRegisterActivity;
import com.evdanix.duiba.base_core.global.config.SkuHelper;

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

import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * The exam list page (declared in the manifest; nothing in the app opens it): with no exam chosen
 * it lists the server's exams, and the one tapped becomes the current exam before the register
 * prompt opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SkuSelectActivityTest {

    /**
     * Each test gets a new folder, and the server reads its answers from it, so answers written by
     * one test are gone by the next.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    private int skuBefore;
    private String skuNameBefore;
    private int groupBefore;

    @Before
    public void setUp() throws IOException {
        server = ServerStandIn.start(data.getRoot().toPath());
        // These three values are taken before any test body changes them, so that tearDown can
        // restore exactly what the earlier state was.
        skuBefore = SkuHelper.INSTANCE.getSKU_ID_CURRENT();
        skuNameBefore = SkuHelper.INSTANCE.getSKU_NAME();
        groupBefore = SkuHelper.INSTANCE.getGROUP_ID();
    }

    @After
    public void tearDown() throws IOException {
        server.close();
        // the host keeps the exam fields from one test to the next
        SkuHelper.INSTANCE.setSKU_ID_CURRENT(skuBefore);
        SkuHelper.INSTANCE.setSKU_NAME(skuNameBefore);
        SkuHelper.INSTANCE.setGROUP_ID(groupBefore);
    }

    @Test
    public void theExamTappedBecomesTheCurrentExam() throws Exception {
        // The list holds two groups, with skuId 1 and 2; the wait below counts on exactly these
        // two rows.
        answer("api/duiba/g-gps-app", "{\"state\":0,\"resInfo\":["
                + "{\"id\":3,\"groupName\":\"Accounting\",\"skuId\":1,\"xnId\":\"x1\",\"icons\":\"\",\"icond\":\"\"},"
                + "{\"id\":4,\"groupName\":\"Teachers\",\"skuId\":2,\"xnId\":\"x2\",\"icons\":\"\",\"icond\":\"\"}]}");
        // The detail carries skuId 2 and the name "Teachers", the same as the tapped row, so the
        // checks on id and name hold whichever answer the page takes them from.
        answer("api/duiba/g-gp", "{\"state\":0,\"resInfo\":{\"id\":4,\"groupName\":\"Teachers\",\"skuId\":2,"
                + "\"enName\":\"js\",\"bkgUrl\":\"\",\"icon\":\"\",\"title\":\"\",\"searchTopic\":\"\",\"remark\":\"\","
                + "\"icons\":\"\",\"icond\":\"\"}}");
        // An id of -1 means no exam is chosen, which is the case in which the page lists the
        // server's exams.
        SkuHelper.INSTANCE.setSKU_ID_CURRENT(-1);
        SkuSelectActivity page = Robolectric.buildActivity(SkuSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SkuSelectActivity.class)).setup().get();
        RecyclerView list = page.findViewById(R.id.rcv_skuselect);
        // The adapter is filled only after the list answer comes back, so the test polls for two
        // items instead of checking at once.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The rows need a layout before a view showing "Teachers" can be found and tapped.
        Host.layOut(page);

        Host.tap(Host.shownText(page.getWindow().getDecorView(), "Teachers"));
        // The current exam changes only after the tap's request is answered, so the test waits for
        // id 2 before checking the name and the next page.
        Host.waitFor(() -> SkuHelper.INSTANCE.getSKU_ID_CURRENT() == 2);

        assertEquals(2, SkuHelper.INSTANCE.getSKU_ID_CURRENT());
        assertEquals("Teachers", SkuHelper.INSTANCE.getSKU_NAME());
        // This returns the intent the page last started, or null if it started none.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GuideRegisterActivity.class.getName(), next.getComponent().getClassName());
    }

    // The API host is the test or the release one, as the app's start leaves the environment.
    private void answer(String path, String body) throws IOException {
        for (String host : new String[]{"club.test.campus.example", "club.campus.example"}) {
            // Answers are laid out as host/POST/path under the folder, one file per host and path.
            Path answer = data.getRoot().toPath().resolve(host + "/POST/" + path);
            Files.createDirectories(answer.getParent());
            Files.write(answer, body.getBytes(StandardCharsets.UTF_8));
        }
    }
}
