/*
 * Runs DuiaChatModel.checkMessage against the server started on the temporary folder, which
 * answers each request from a file written under host/METHOD/path. Each check records "passed" or
 * "refused" plus the line's text in results. Lines that go to moderation are answered on another
 * thread, so those tests wait for the first result. The tests also look at the requests the server
 * saw, to show whether moderation was asked at all.
 */
package duia.living.sdk.living.chat.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.waitFor;
import static testsupport.Host.appRequests;

import duia.living.sdk.chat.tools.DuiaChatMessage;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.ServerStandIn;

/**
 * The live chat's check before a line goes out (the chat presenter asks its DuiaChatModel): quick
 * replies and gifts pass at once; any other line passes only when the moderation answer is "0" or
 * "1".
 */
@RunWith(RobolectricTestRunner.class)
public class DuiaChatModelTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    /**
     * Callback outcomes in the order they arrive.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void aQuickReplyOrAGiftPassesWithoutModeration() throws Exception {
        check("1");
        check("【礼物_鲜花】G五");

        // No waitFor comes before this, so both callbacks ran before checkMessage returned.
        assertEquals("[passed 1, passed 【礼物_鲜花】G五]", results.toString());
        // Filtering the requests by path and finding none shows that neither line reached
        // moderation.
        assertTrue(appRequests(server).toString(), appRequests(server, "/living/check4Yundun").isEmpty());
    }

    @Test
    public void aLinePassesWhenModerationAnswersZero() throws Exception {
        moderation("0");
        check("hello teacher");
        waitFor(() -> !results.isEmpty());

        assertEquals("[passed hello teacher]", results.toString());
        assertTrue(appRequests(server).toString(), appRequests(server, "/living/check4Yundun").get(0).contains("/living/check4Yundun"));
        // The moderation request carries the line as its content parameter.
        assertTrue(appRequests(server).toString(), appRequests(server, "/living/check4Yundun").get(0).contains("content=hello"));
    }

    @Test
    public void aLineIsRefusedOnAnyOtherAnswerOrWhenModerationFails() throws Exception {
        moderation("2");
        check("buy cheap");
        waitFor(() -> !results.isEmpty());
        assertEquals("[refused buy cheap]", results.toString());

        for (String host : new String[]{"ketang.api.test.learnhub.example", "ketang.api.learnhub.example"}) {
            // Once these answer files are gone the moderation call gets no answer, and the line is
            // still refused.
            Files.delete(data.getRoot().toPath().resolve(host + "/POST/living/check4Yundun"));
        }
        // Cleared so that waitFor waits for the new line's callback, not the earlier refusal.
        results.clear();
        check("anyone there");
        waitFor(() -> !results.isEmpty());
        assertEquals("[refused anyone there]", results.toString());
    }

    private void check(String text) {
        DuiaChatMessage message = new DuiaChatMessage();
        message.setStrText(text);
        message.setStrRich(text);
        new DuiaChatModel().checkMessage(0, message, new DuiaChatModel.checkMsgCallback() {
            @Override
            public void onSuccess(DuiaChatMessage t) {
                results.add("passed " + t.getStrText());
            }

            @Override
            public void onFailed(DuiaChatMessage t) {
                results.add("refused " + t.getStrText());
            }
        });
    }

    // The classroom API host is the test or the release one, as the app's start leaves the environment.
    private void moderation(String verdict) throws IOException {
        // A successful state 0 whose resInfo is the verdict string: "0" passes and "2" is refused.
        String body = "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":\"" + verdict + "\"}";
        for (String host : new String[]{"ketang.api.test.learnhub.example", "ketang.api.learnhub.example"}) {
            Path answer = data.getRoot().toPath().resolve(host + "/POST/living/check4Yundun");
            Files.createDirectories(answer.getParent());
            Files.write(answer, body.getBytes(StandardCharsets.UTF_8));
        }
    }
}
