package com.evdanix.duiabang.mainpage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.duiabang.R;
import com.evdanix.duiabang.mainpage.SubjectListKjbActivity;
import com.evdanix.duiba.base_core.http.HttpUrlUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.ui.userlogin.login.view.AccountLoginActivity;

import java.io.IOException;
import java.net.URI;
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
import testsupport.Host;

/**
 * The learn page (LearnContainerFragment with its learn and note tabs): the learn tab lists the question bank's
 * subjects and the courses the server gives, and its past-exam row opens the subject list of a signed-in user,
 * which shows the same subjects.
 */
@RunWith(RobolectricTestRunner.class)
public class LearnContainerFragmentTest {

    /**
     * Two subjects with codes 11 and 12; the subject list must later show exactly these two rows,
     * the first named 会计基础.
     */
    private static final String SUBJECTS = "{\"data\":{\"as\":[{\"subjectCode\":11,\"subjectName\":\"会计基础\","
            + "\"subjectPic\":\"\"},{\"subjectCode\":12,\"subjectName\":\"财经法规\",\"subjectPic\":\"\"}]}}";

    /** A plain screen to hold the page, as the main screen holds its tabs. */
    public static class Screen extends RxAppCompatActivity {
    }

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    /**
     * Writes a response body at host/METHOD/path under the server's folder, creating the
     * directories it needs.
     */
    private void serve(String hostAndPath, String body) throws IOException {
        Path file = data.getRoot().toPath().resolve(hostAndPath);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }

    @Before
    public void setUp() throws Exception {
        Host.agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
        serve("ketang.api.learnhub.example/POST/users/login", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":"
                + "{\"id\":7,\"username\":\"xiaoming\",\"mobile\":\"13812345678\"}}");
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        login.findViewById(duia.duiaapp.login.R.id.iv_account_read_state).performClick();
        ((EditText) login.findViewById(duia.duiaapp.login.R.id.et_accont_phone)).setText("13812345678");
        ((EditText) login.findViewById(duia.duiaapp.login.R.id.et_account_pwd)).setText("abc123");
        login.findViewById(duia.duiaapp.login.R.id.btn_login_pwd).performClick();
        Host.waitFor(() -> LoginUserInfoHelper.getInstance().isLogin());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
        // The login helper keeps its user across tests unless it is reset here.
        LoginUserInfoHelper.getInstance().resetUserInfo();
    }

    @Test
    public void theLearnTabListsTheSubjectsAndItsPastExamRowOpensTheSubjectList() throws Exception {
        serve("api.example/POST/app/subject/list", SUBJECTS);
        // Only the host part of the configured ketang URL names the answer folder; the request
        // path is appended after it.
        URI keTang = URI.create(HttpUrlUtils.Companion.getKeTang());
        serve(keTang.getHost() + "/POST/appVideo/findCourseList",
                "{\"state\":0,\"resInfo\":[{\"id\":5,\"courseId\":5,\"courseTitle\":\"会计入门\",\"appType\":5}]}");
        Screen host = Robolectric.buildActivity(Screen.class).setup().get();
        LearnContainerFragment learn = LearnContainerFragment.Companion.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, learn).commitNow();
        ShadowLooper.idleMainLooper();
        ViewPager pages = learn.getView().findViewById(R.id.learncontainer_vg);
        assertEquals(2, pages.getAdapter().getCount());

        RecyclerView rows = learn.getView().findViewById(R.id.RecyclerView_learnhome);
        // The list's adapter is set asynchronously, so the test waits for it before counting rows.
        Host.waitFor(() -> rows.getAdapter() != null);
        assertNotNull(rows.getAdapter());
        assertEquals(7, rows.getAdapter().getItemCount());
        // A RecyclerView binds no rows until it is measured and laid out. A height of 20000 leaves
        // room for all seven rows, so position 4, the past-exam row, has a holder.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder pastExams = rows.findViewHolderForAdapterPosition(4);
        assertNotNull(pastExams);
        // The click goes to the row's past-exam view, not to the whole row.
        pastExams.itemView.findViewById(R.id.oldexam_wc).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SubjectListKjbActivity.class.getName(), next.getComponent().getClassName());

        SubjectListKjbActivity subjects = Robolectric.buildActivity(SubjectListKjbActivity.class, next).setup().get();
        RecyclerView grid = subjects.findViewById(R.id.recyclerview_videohome);
        Host.waitFor(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The grid gets a screen-sized layout so that both subject cells are bound before the
        // first cell's name is read.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        TextView first = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_learnhome_subject_recycle);
        assertEquals("会计基础", first.getText().toString());
    }
}
