/*
 * Robolectric tests of LivingRedPacketDialog opened with STUDENT_ROB from a fresh
 * FragmentActivity. setUp loads the room data and packet id into LVDataTransfer, and the dialog
 * builds its grab request from that shared state. A ServerStandIn answers /living/receiveRedpack
 * from files that answer() writes for both API hosts; deleting those files makes a later grab
 * fail. Tests wait on the dialog's amount or its unlucky view, then check the request log and the
 * detail views.
 */
package duia.living.sdk.core.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;
import static testsupport.Host.appRequests;
import static testsupport.Host.layOut;
import static testsupport.Host.tap;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import duia.living.sdk.R;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingVodBean;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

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

/**
 * The live room's red packet: when the room's packet can be grabbed, the room opens the dialog as
 * LivingActivity does (STUDENT_ROB); the grab goes to the server at once with the packet's data
 * encrypted, and the detail shows the amount won with the teacher's quick replies, or the
 * "unlucky" text when the answer has no amount.
 */
@RunWith(RobolectricTestRunner.class)
public class LivingRedPacketDialogTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    /**
     * Set by open(); only the last one opened is dismissed in tearDown.
     */
    private LivingRedPacketDialog dialog;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
        // "student A" leads to the userName=student check below; rp-9 and live-7 are the packet
        // and room the grab is made for.
        LivingVodBean room = new LivingVodBean();
        room.username = "student A";
        room.liveId = "live-7";
        room.title = "Lesson 3";
        LVDataTransfer.getInstance().setLvData(room);
        LVDataTransfer.getInstance().getDataBean().redpackRecordId = "rp-9";
        LVDataTransfer.getInstance().getDataBean().roomId = "live-7";
    }

    @After
    public void tearDown() throws IOException {
        // A test that fails before open() leaves dialog null, so it is checked first.
        if (dialog != null) {
            dialog.onDismiss();
        }
        // The room data is cleared, so the LVDataTransfer state does not carry into later tests.
        LVDataTransfer.getInstance().setLvData(null);
        server.close();
    }

    @Test
    public void aGrabbedShareShowsItsAmountAndTheTeachersQuickReplies() throws Exception {
        answer("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"amount\":\"0.88\",\"speedyReply\":[\"谢谢老师\",\"老师辛苦了\"]}}");
        open();
        // getMoney turns positive only after the 0.88 reply has been parsed.
        waitFor(() -> dialog.getMoney() > 0);

        assertTrue(appRequests(server).toString(), appRequests(server, "/living/receiveRedpack").get(0).contains("/living/receiveRedpack"));
        // Only the prefix is checked, because the space in "student A" is encoded in the form
        // body.
        assertTrue(appRequests(server).toString(), appRequests(server, "/living/receiveRedpack").get(0).contains("userName=student"));
        // Only the presence of the encrypted data field is checked, not its value.
        assertTrue(appRequests(server).toString(), appRequests(server, "/living/receiveRedpack").get(0).contains("data="));
        assertEquals("0.88", dialog.getDetailMoney().getText().toString());
        assertEquals("谢谢老师", dialog.getDetailReplyTv1().getText().toString());
        assertEquals(View.VISIBLE, dialog.getClDetail().getVisibility());
    }

    @Test
    public void anAnswerWithoutAnAmountShowsTheUnluckyText() throws Exception {
        answer("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"amount\":\"\"}}");
        open();
        // An empty amount shows the unlucky view instead of the luck layout.
        waitFor(() -> dialog.getDetailTvunLuck().getVisibility() == View.VISIBLE);

        assertTrue(appRequests(server).toString(), appRequests(server, "/living/receiveRedpack").get(0).contains("/living/receiveRedpack"));
        assertEquals(View.VISIBLE, dialog.getDetailTvunLuck().getVisibility());
        assertEquals(View.GONE, dialog.getDetailClLuck().getVisibility());
    }

    @Test
    public void aPacketAfterAClosedWinShowsTheUnluckyTextWhenItsGrabFails() throws Exception {
        answer("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"amount\":\"0.88\"}}");
        open();
        waitFor(() -> dialog.getMoney() > 0);
        // The dialog's window is laid out, so tap reaches its close button.
        View window = dialog.getDialog().getWindow().getDecorView();
        layOut(window);
        tap(window.findViewById(R.id.red_packet_detail_close));
        // Advances the main looper by 500 ms, so the work the close posts finishes before the next
        // grab.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(500));

        for (String host : new String[]{"api.test.learnhub.example", "api.learnhub.example"}) {
            Files.delete(data.getRoot().toPath().resolve(host + "/POST/living/receiveRedpack"));
        }
        open();
        waitFor(() -> dialog.getDetailTvunLuck().getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, dialog.getDetailTvunLuck().getVisibility());
        assertEquals(View.GONE, dialog.getDetailClLuck().getVisibility());
    }

    /**
     * Each call builds a new activity and shows the dialog from getInstance, then idles so the
     * grab request starts.
     */
    private void open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog = LivingRedPacketDialog.Companion.getInstance();
        dialog.setOpenType(LivingRedPacketDialog.OpenType.STUDENT_ROB);
        dialog.showDialog(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
    }

    // The live SDK's host is the test or the release one, as the app's start leaves the environment.
    private void answer(String body) throws IOException {
        // The same body is written for both hosts, so the reply is found whichever environment is
        // active.
        for (String host : new String[]{"api.test.learnhub.example", "api.learnhub.example"}) {
            Path answer = data.getRoot().toPath().resolve(host + "/POST/living/receiveRedpack");
            Files.createDirectories(answer.getParent());
            Files.write(answer, body.getBytes(StandardCharsets.UTF_8));
        }
    }
}
