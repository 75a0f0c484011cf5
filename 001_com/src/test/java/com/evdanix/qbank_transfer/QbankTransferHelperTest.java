package com.evdanix.qbank_transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;
import static testsupport.Host.nextStartedActivity;
import static testsupport.Host.appRequests;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdanix.qbank.R;
import com.evdanix.qbank.bean.home.HomeSubjectEntity;
import com.evdanix.qbank.ui.home.QBankHomeSelectSubjectActivity;
import com.evdanix.qbank.ui.home.QbankHomeNActivity;
import com.evdanix.qbank_transfer.init.QbankInitHelper;
import com.evdanix.signature.SignatureUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import standin.server.ServerStandIn;
import unnamed.AppContextHolder;
import unnamed.AppInfo;
import unnamed.QbankConfigSource;
import unnamed.ResultCallback;

/**
 * The study tab's question bank entry (FunctionItemAdapter calls QbankTransferHelper.toHomePage()):
 * with no subject chosen yet it opens the subject choice, listed from the server stand-in; with a
 * subject it opens the question bank home.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankTransferHelperTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    private Application app;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        app = RuntimeEnvironment.getApplication();
        // what the app's start does: request signing, the question bank's settings from the app
        SignatureUtils.init(app, 5, "device-token");
        QbankInitHelper.Companion.init(new AppQbankConfig());
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void withoutSubjectTheEntryOpensTheSubjectChoiceFromTheServer() throws Exception {
        Path answer = data.getRoot().toPath().resolve("ntk.api.service.example/POST/subject/list");
        Files.createDirectories(answer.getParent());
        Files.write(answer, ("{\"code\":200,\"msg\":\"ok\",\"result\":["
                + "{\"id\":31,\"subName\":\"Accounting basics\"},"
                + "{\"id\":32,\"subName\":\"Tax law\"}]}").getBytes(StandardCharsets.UTF_8));

        AppInfo.INSTANCE.setSubjectId(0);

        QbankTransferHelper.toHomePage();

        Intent started = nextStartedActivity(AppContextHolder.context());
        assertEquals(QBankHomeSelectSubjectActivity.class.getName(), started.getComponent().getClassName());
        QBankHomeSelectSubjectActivity page = Robolectric.buildActivity(QBankHomeSelectSubjectActivity.class, started).setup().get();
        RecyclerView list = page.findViewById(R.id.qbank_home_select_subject_rv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        @SuppressWarnings("unchecked")
        List<HomeSubjectEntity> subjects = ((BaseQuickAdapter<HomeSubjectEntity, ?>) list.getAdapter()).getData();
        assertEquals("Accounting basics", subjects.get(0).getSubName());
        assertEquals("Tax law", subjects.get(1).getSubName());
        assertTrue(appRequests(server).toString(), appRequests(server, "/subject/list").get(0).matches(
                "stand-in: POST https://ntk.api.service.example/subject/list\\?.* -> 200"));
    }

    @Test
    public void withASubjectTheEntryOpensTheQuestionBankHome() {
        AppInfo.INSTANCE.setSubjectId(31);

        QbankTransferHelper.toHomePage();

        assertEquals(QbankHomeNActivity.class.getName(), nextStartedActivity(AppContextHolder.context()).getComponent().getClassName());
    }

    // The app's settings for the question bank (ApplicatonDelegate gives the same values).
    private static class AppQbankConfig implements QbankConfigSource {
        @Override
        public int getMockRankPosterviewPosition() {
            return 20;
        }

        @Override
        public String getSpeechAppId() {
            return "YOUR_SPEECH_APP_ID";
        }

        @Override
        public String getWxAppId() {
            return "wx-app-id";
        }

        @Override
        public int getBannerPosition() {
            return 8;
        }

        @Override
        public boolean isShowGHS() {
            return true;
        }

        @Override
        public boolean isShowRobot() {
            return false;
        }

        @Override
        public void refreshVipState(ResultCallback<Boolean> listener) {
            listener.onSuccess(false);
        }
    }
}
