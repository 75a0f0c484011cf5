/*
 * Opens the subject choice activity against a local server that returns two subjects, with 301 set
 * as current in VersionCache beforehand. The test waits for both rows and checks that only the
 * current subject's box is checked. It then taps the other subject and checks that VersionCache
 * holds its code and name, that the home activity was started and that the choice page finishes.
 */
package com.evdanix.qbankbase.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.qbank.ui.home.QbankHomeActivity;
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

import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * The older question bank's subject choice: the course's subjects with the current one checked;
 * choosing another keeps it as the current subject and, by default, opens the question bank home.
 */
@RunWith(RobolectricTestRunner.class)
public class QBankHomeSelectSubjectActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        Host.agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    /**
     * Returns the row's CheckBox, which holds both the subject name and the checked mark.
     * findViewHolderForAdapterPosition gives null for a row not yet laid out, so callers wait
     * first.
     */
    private static CheckBox row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.qbank_home_select_subject_item_cb);
    }

    @Test
    public void choosingASubjectKeepsItAndOpensTheHome() throws Exception {
        Path answer = data.getRoot().toPath().resolve("ntiku.api.service.example/POST/subject/getSubjects");
        Files.createDirectories(answer.getParent());
        Files.write(answer, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"as\":[{\"a\":301,\"b\":\"Basics\"},"
                + "{\"a\":302,\"b\":\"Practice\"}]}}").getBytes(StandardCharsets.UTF_8));
        // Set before the page opens, so the page reads 301 as current and checks row 0.
        VersionCache.getInstance().setSubjectCode(301);

        QBankHomeSelectSubjectActivity page = Robolectric.buildActivity(QBankHomeSelectSubjectActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.qbank_home_select_subject_rv);
        // Both rows bound means the list reply has arrived, and row 1 can be read without a null
        // holder.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Practice", row(list, 1).getText().toString());
        assertTrue(row(list, 0).isChecked());
        assertFalse(row(list, 1).isChecked());

        Host.layOut(page);
        // Row 1 is subject 302.
        Host.tap(row(list, 1));
        // The tap writes both the code and the name into VersionCache.
        assertEquals(302, VersionCache.getInstance().getSubjectCode());
        assertEquals("Practice", VersionCache.getInstance().getSubjectName());
        Intent home = shadowOf(page).getNextStartedActivity();
        // The page opens the home itself; the intent that started the page carries no extras.
        assertEquals(QbankHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
