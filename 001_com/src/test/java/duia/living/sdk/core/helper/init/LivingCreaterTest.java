package duia.living.sdk.core.helper.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.waitFor;
import static testsupport.Host.appRequests;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.ServerStandIn;
import unnamed.AppContextHolder5;
import unnamed.CacheStore;

/**
 * The live SDK's start (the Application hands LivingCreater its settings through APPReflect): the
 * start-up chain asks for the emoji and gift package version and stores the chat's sensitive words
 * the server sends, for open classes and for classes.
 */
@RunWith(RobolectricTestRunner.class)
public class LivingCreaterTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void theStartAsksForTheEmojiVersionAndStoresTheSensitiveWords() throws Exception {
        answer("POST/living/getLivingChatSensitive", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":[\"spam\",\"ad\"]}");
        HashMap<String, Object> settings = new HashMap<>();
        settings.put("env", "release");
        settings.put("appType", 5);
        settings.put("channel", "official");

        LivingCreater.reflectInit(settings);

        CacheStore cache = CacheStore.get(AppContextHolder5.context(), "LIVING_CACHE");
        waitFor(() -> cache.getAsString("LIVING_SENSITIVE_OPEN") != null && cache.getAsString("LIVING_SENSITIVE_CLASS") != null);
        assertEquals("[spam, ad]", cache.getAsString("LIVING_SENSITIVE_OPEN"));
        assertEquals("[spam, ad]", cache.getAsString("LIVING_SENSITIVE_CLASS"));
        assertEquals(5, LivingCreater.getInstance().appType);
        assertEquals("official", LivingCreater.getInstance().Channel);
        List<String> requests = appRequests(server);
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.contains("/living/getGiftAndEmojiVersion") && r.contains("type=1")));
    }

    // The live SDK's old API host is the test or the release one, as the app's start leaves the environment.
    private void answer(String methodAndPath, String body) throws IOException {
        for (String host : new String[]{"api.test.learnhub.example", "api.learnhub.example"}) {
            Path answer = data.getRoot().toPath().resolve(host + "/" + methodAndPath);
            Files.createDirectories(answer.getParent());
            Files.write(answer, body.getBytes(StandardCharsets.UTF_8));
        }
    }
}
