/*
 * Opens MyNewsActivity with a new-task Intent and checks the message list, the mark-all control
 * and the retry after a failed load. Answers for getAllMessage and readAllMessage are files under
 * the temporary folder. The second test starts with no answer, so the first load fails; it then
 * writes an answer and taps the failure text to reload. Requests are checked through appRequests
 * on the server.
 */
package com.evdanix.ai_class.ui.mynews.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;
import static testsupport.Host.appRequests;
import static testsupport.Host.layOut;
import static testsupport.Host.shownText;
import static testsupport.Host.tap;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.MyNewsBean;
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

/**
 * My class messages, opened as AiClassHelper.jumpMyNewsActivity opens them: the first page the server answers is
 * listed, and "mark all read" is offered while a message is unread; reading them all on the server marks the list
 * read.
 */
@RunWith(RobolectricTestRunner.class)
public class MyNewsActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void listsTheMessagesAndMarksThemRead() throws Exception {
        // Message 7 is unread (readSign 0) and message 8 is read. The unread one is listed first,
        // and its notice is the first item.
        answer("classes/getAllMessage", "[{\"id\":7,\"notice\":\"Class moved\",\"content\":\"<p>Friday 19:00</p>\",\"readSign\":0},"
                + "{\"id\":8,\"notice\":\"Homework\",\"content\":\"Chapter 2\",\"readSign\":1}]");
        // readAllMessage answers with a bare string, since only the state-0 envelope matters here.
        answer("classes/readAllMessage", "\"ok\"");

        MyNewsActivity activity = start();
        ListView list = activity.findViewById(R.id.lv_my_news);
        waitFor(() -> list.getAdapter().getCount() == 2);

        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Class moved", ((MyNewsBean) list.getAdapter().getItem(0)).getNotice());
        View markAll = activity.findViewById(R.id.tv_mark_all);
        // Visible because message 7 still has readSign 0.
        assertEquals(View.VISIBLE, markAll.getVisibility());

        // Clicking sends readAllMessage. The first item's readSign changes to 1 only after the
        // answer arrives, so the test polls the adapter.
        markAll.performClick();
        waitFor(() -> ((MyNewsBean) list.getAdapter().getItem(0)).getReadSign() == 1);
        assertEquals(1, ((MyNewsBean) list.getAdapter().getItem(0)).getReadSign());
        assertTrue(appRequests(server).toString(), appRequests(server).stream().anyMatch(line ->
                line.startsWith("stand-in: POST https://ketang.api.learnhub.example/classes/readAllMessage")));
    }

    @Test
    public void retryAfterAFailedFirstLoadAsksForTheFirstPage() throws Exception {
        MyNewsActivity activity = start();
        View root = activity.getWindow().getDecorView();
        // No answer file exists yet, so the first load fails and the failure text appears. The
        // answer is written only after that, so only the retry can fetch it.
        waitFor(() -> shownText(root, "网络连接失败，点击重新加载") != null);
        answer("classes/getAllMessage", "[{\"id\":7,\"notice\":\"Class moved\",\"content\":\"Friday\",\"readSign\":0}]");

        // The window is laid out before tap is called on the text view inside it.
        layOut(activity);
        tap(shownText(root, "网络连接失败，点击重新加载"));
        ListView list = activity.findViewById(R.id.lv_my_news);
        waitFor(() -> list.getAdapter().getCount() == 1);

        List<String> asked = appRequests(server, "classes/getAllMessage");
        // The last getAllMessage request must carry page=1 as a whole parameter. The regex needs a
        // space or & before it, and only & or the end after it, so page=10 would not match.
        assertTrue(asked.toString(), asked.get(asked.size() - 1).matches(".*[ &]page=1(&.*)?"));
    }

    private MyNewsActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyNewsActivity.class);
        // The Intent carries FLAG_ACTIVITY_NEW_TASK, as it does when opened from outside an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setup runs create through resume, which starts the first load.
        return Robolectric.buildActivity(MyNewsActivity.class, intent).setup().get();
    }

    /**
     * Wraps resInfo in the state-0 envelope at ketang.api.learnhub.example/POST/ plus the given
     * path. Writing it again replaces the earlier answer.
     */
    private void answer(String path, String resInfo) throws IOException {
        Path file = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/" + path);
        Files.createDirectories(file.getParent());
        Files.write(file, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":" + resInfo + "}").getBytes(StandardCharsets.UTF_8));
    }
}
