package duia.living.sdk.living.play.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;
import static testsupport.Host.nextStartedActivity;
import static testsupport.Host.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.duia.courses.model.PublicClassBean;
import com.evdanix.living_export.APPReflect;
import com.evdanix.onlineconfig.api.SystemTimeHelper;

import duia.living.sdk.R;
import duia.living.sdk.core.dialog.LivingACEDialog;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.living.play.bean.DuiaBroadCastMsg;
import duia.living.sdk.living.play.view.LivingActivity;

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

import standin.server.ServerStandIn;
import unnamed.AppContextHolder5;
import unnamed.PublicClassLivingJumper;

/**
 * The classroom quiz of a live public class: a teacher's "CS" message on the room's public channel
 * opens the quiz dialog on that question of the class's paper; a logged-in watcher's pick is sent
 * to the question bank, and a guest is asked to log in instead.
 */
@RunWith(RobolectricTestRunner.class)
public class LivingQuizDialogTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    /**
     * Stays null until openRoom builds the room, which is why tearDown checks it before
     * destroying.
     */
    private ActivityController<LivingActivity> room;

    @Before
    public void setUp() throws Exception {
        agreePrivacy();
        // a room that an earlier test closed still runs its login follow-up 3 s after its last
        // resume, on its destroyed screen: it finds no login to follow up and has passed before
        // this test logs in
        LVDataTransfer.getInstance().resetLVData();
        // The follow-up named above fires 3 s after the last resume; waiting 3500 ms leaves a 500
        // ms margin past it.
        long quiet = System.currentTimeMillis() + 3500;
        waitFor(() -> System.currentTimeMillis() > quiet);
        server = ServerStandIn.start(data.getRoot().toPath());
        // Answers are looked up as host/METHOD/path under the folder; quizzTime 60 is the value
        // openRoom waits to see as aceCountTime.
        serve("ketang.api.learnhub.example/POST/living/getQuizzesConfig",
                "{\"state\":0,\"resInfo\":{\"publicClassSwitch\":\"1.0\",\"systemClassSwitch\":\"0\","
                        + "\"specialClassSwitch\":\"0\",\"quizzTime\":60}}");
        // Paper 9001 holds one group of two questions: 501 with three options and 502 with two.
        // The first test's "CS 2" opens 502, so its two rows and option A are what it checks.
        String paper = "{\"paperId\":\"9001\",\"titleGroups\":[{\"titleGroupType\":1,\"titles\":["
                + "{\"titleId\":501,\"titleDes\":\"Which account records a voucher?\",\"options\":["
                + "{\"optionId\":1,\"optionDes\":\"<p>Cash</p>\"},{\"optionId\":2,\"optionDes\":\"<p>Ledger</p>\"},"
                + "{\"optionId\":3,\"optionDes\":\"<p>Bank</p>\"}],\"rightAnswers\":[{\"answer\":\"B\"}]},"
                + "{\"titleId\":502,\"titleDes\":\"Which book is kept daily?\",\"options\":["
                + "{\"optionId\":1,\"optionDes\":\"<p>Journal</p>\"},{\"optionId\":2,\"optionDes\":\"<p>Report</p>\"}],"
                + "\"rightAnswers\":[{\"answer\":\"A\"}]}]}]}";
        serve("ntiku.api.service.example/POST/living/getQuestionList", "{\"status\":200,\"data\":" + paper + "}");
        // The submit reply reuses the paper body; the test checks only the request the room sends.
        serve("ntiku.api.service.example/POST/living/submitsnouser", "{\"status\":200,\"data\":" + paper + "}");
    }

    @After
    public void tearDown() throws IOException {
        // The dialog lives in static fields that outlast a test, so it is dismissed only while it
        // shows, allowing state loss because the room is about to stop.
        if (LivingACEDialog.dialogFragment != null && LivingACEDialog.isshow) {
            LivingACEDialog.dialogFragment.dismissAllowingStateLoss();
        }
        if (room != null) {
            room.pause().stop().destroy();
        }
        // Clearing the static reference keeps the next test's wait from seeing this test's dialog.
        LivingACEDialog.dialogFragment = null;
        LVDataTransfer.getInstance().resetLVData();
        // Drains the queue of started intents until it returns null.
        while (nextStartedActivity(AppContextHolder5.context()) != null) {
            // screens the closing room started are dropped
        }
        server.close();
    }

    @Test
    public void aQuizMessageOpensTheQuestionAndThePickIsSent() throws Exception {
        openRoom();
        // The login is announced after the room opened; being logged in is what sends the pick to
        // the submit call instead of the guest path of the second test.
        APPReflect.livingToLoginSuccess(new Intent("com.evdanix.duiabang.loginSuccess"), false, 42, "student", "");

        // "CS 2" asks for the second question of paper 9001, which is question 502.
        new LivingBroadcastHelper(room.get(), room.get().initViewBuilder())
                .onPublicMsg(quizMessage("CS 2"));
        // Waits for the dialog to be both shown and given a view, since the rows are read from
        // that view.
        waitFor(() -> LivingACEDialog.isshow && LivingACEDialog.dialogFragment.getView() != null);

        View dialog = LivingACEDialog.dialogFragment.getView();
        LinearLayout options = dialog.findViewById(R.id.lv_ace_list_layout);
        assertEquals(2, options.getChildCount());
        // Question 502 has two options, so two rows; the first is labelled "A. ".
        assertEquals("A. ", ((TextView) options.getChildAt(0).findViewById(R.id.item_ace_option)).getText().toString());
        // Tapping the first row's body picks answer A.
        options.getChildAt(0).findViewById(R.id.item_ace_body_text).performClick();
        waitFor(() -> appRequests(server).toString().contains("/living/submitsnouser"));

        // Takes the first logged submit line, or "" so the assertions below fail with a readable
        // message.
        String submit = appRequests(server).stream().filter(r -> r.contains("/living/submitsnouser")).findFirst().orElse("");
        // "O_4022" carries the class id 4022 set in openRoom, "9001" is the paper id and "502" the
        // question the message asked for.
        assertTrue(submit, submit.contains("\"examinationId\":\"O_4022\""));
        assertTrue(submit, submit.contains("\"questionId\":\"9001\""));
        assertTrue(submit, submit.contains("\"testQuestionId\":\"502\""));
        assertTrue(submit, submit.contains("\"userAnswer\":\"A\""));
        // Once the pick is sent, the finished text shows and the answer list is hidden.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_stk_dati_finish_content).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.answer_ll).getVisibility());
    }

    @Test
    public void aGuestIsAskedToLogInAndTheQuizIsKept() throws Exception {
        openRoom();

        // With no login this is a guest; "CS1" has no space before the number.
        new LivingBroadcastHelper(room.get(), room.get().initViewBuilder())
                .onPublicMsg(quizMessage("CS1"));
        waitFor(() -> LVDataTransfer.getInstance().getDataBean().instructMsg != null);

        assertNotNull(LVDataTransfer.getInstance().getDataBean().instructMsg);
        assertEquals("CS1", LVDataTransfer.getInstance().getDataBean().instructMsg.content);
        // The message is kept in instructMsg, yet no dialog opens.
        assertFalse(LivingACEDialog.isshow);
    }

    private void openRoom() throws Exception {
        // Class 4022, operator company 2, paper 9001; the paper id is what gives the room a
        // question list to load.
        PublicClassBean cls = new PublicClassBean();
        cls.setId(4022L);
        cls.setLiveId("live-78");
        cls.setTitle("Lesson 4: vouchers");
        cls.setTeacherName("Ms. Lin");
        cls.setOperatorCompany(2);
        cls.setStates(1);
        cls.setPaperId("9001");
        PublicClassLivingJumper.INSTANCE.jump2Living(RuntimeEnvironment.getApplication(), cls);
        // The jump queues its intent instead of starting a screen; it is taken here and given to
        // the activity controller.
        Intent started = nextStartedActivity(AppContextHolder5.context());
        assertNotNull(started);
        room = Robolectric.buildActivity(LivingActivity.class, started).setup();
        // Both the paper and the 60 s quiz time must arrive before a quiz message can open the
        // dialog.
        waitFor(() -> LVDataTransfer.getInstance().getDataBean().questionList != null
                && LVDataTransfer.getInstance().getDataBean().aceCountTime == 60);
        assertNotNull(LVDataTransfer.getInstance().getDataBean().questionList);
    }

    private static DuiaBroadCastMsg quizMessage(String content) {
        DuiaBroadCastMsg msg = new DuiaBroadCastMsg();
        msg.content = content;
        // The time comes from SystemTimeHelper, the same clock the app's own code reads.
        msg.time = SystemTimeHelper.currentTimeMillis();
        return msg;
    }

    private void serve(String path, String body) throws IOException {
        // For example, "ntiku.api.service.example/POST/living/getQuestionList" becomes that file
        // under the folder's root, with its parent directories created first.
        Path file = data.getRoot().toPath().resolve(path);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }
}
