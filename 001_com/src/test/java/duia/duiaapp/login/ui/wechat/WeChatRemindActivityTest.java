/*
 * Robolectric test that opens the WeChat reminder through AiClassFrameHelper.jumpWxRemindAction
 * and checks the started intent. It then builds WeChatRemindActivity from that intent against a
 * ServerStandIn whose remindStatus reply is a file written under the temporary folder. It waits
 * for the state label, then taps the switch and waits for the TwoBtTitleDialog fragment.
 */
package duia.duiaapp.login.ui.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.tool_core.dialog.TwoBtTitleDialog;

import duia.duiaapp.login.R;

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
import org.robolectric.shadows.ShadowLooper;

import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * The WeChat study reminder, opened through the class module's facade (AiClassFrameHelper, whose app side the
 * application registers): it shows the reminder state the server gives, and a tap on the switch of a reminder that
 * is on asks before turning it off.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatRemindActivityTest {

    /**
     * A fresh folder for each test, holding the reply files the server reads.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        Host.agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void theClassModulesReminderActionOpensTheReminderWithItsState() throws Exception {
        // The server's "0" is expected to show as the enabled label, which puts the switch on
        // before it is tapped.
        Path file = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/wechat/remindStatus");
        Files.createDirectories(file.getParent());
        Files.write(file, "{\"state\":0,\"resInfo\":\"0\"}".getBytes(StandardCharsets.UTF_8));
        // Drains the intents already queued in the application, so the read after
        // jumpWxRemindAction returns the one it started.
        while (Host.nextStartedActivity(RuntimeEnvironment.getApplication()) != null) {
        }
        AiClassFrameHelper.getInstance().jumpWxRemindAction();
        Intent next = Host.nextStartedActivity(RuntimeEnvironment.getApplication());
        assertNotNull(next);
        assertEquals(WeChatRemindActivity.class.getName(), next.getComponent().getClassName());

        // The activity is built from the captured intent, so it gets whatever extras the facade
        // set.
        WeChatRemindActivity remind = Robolectric.buildActivity(WeChatRemindActivity.class, next).setup().get();
        TextView state = remind.findViewById(R.id.wechat_remind_state_tv);
        // The state comes from a server request, so the label is polled until it changes.
        Host.waitFor(() -> "已开启".contentEquals(state.getText()));
        assertEquals("已开启", state.getText().toString());

        // With the reminder on, the tap adds the confirmation dialog instead of switching the
        // reminder off at once.
        remind.findViewById(R.id.wechat_remind_switch_rl).performClick();
        Host.waitFor(() -> remind.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof TwoBtTitleDialog));
        assertTrue(remind.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TwoBtTitleDialog));
        ShadowLooper.idleMainLooper();
    }
}
