package com.evdanix.duiba.luntan.sendtopic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.waitFor;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.duiba.base_core.global.config.UserHelper;
import com.evdanix.duiba.base_core.http.HttpUrlUtils;
import com.evdanix.duiba.luntan.R;
import com.evdanix.duiba.luntan.sendtopic.ui.activity.SendTopicActivity;
import com.evdanix.duiba.luntan.sendtopic.ui.activity.TopicTypeChooseActivity;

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
import org.robolectric.shadows.ShadowToast;

import standin.server.ServerStandIn;
import unnamed.ForumNavigation;

/**
 * Posting a topic as the app opens the editor (ForumNavigation.startSendTopicActivity): the editor checks the text
 * and hands title and content to the category page, which sends the topic under the chosen category.
 */
@RunWith(RobolectricTestRunner.class)
public class SendTopicActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
        UserHelper.INSTANCE.setUSERID(1001);
    }

    @After
    public void tearDown() throws IOException {
        UserHelper.INSTANCE.setUSERID(-1);
        server.close();
    }

    @Test
    public void aTopicIsSentUnderTheChosenCategory() throws Exception {
        answer("cate/g-cates", "{\"state\":0,\"resInfo\":[{\"id\":3,\"cateName\":\"Study plans\",\"type\":0}]}");
        answer("topic/publish", "{\"state\":0,\"resInfo\":\"ok\"}");

        SendTopicActivity editor = openEditor();
        type(editor, R.id.lt_sendtioic_title, "Exam week plan");
        type(editor, R.id.lt_sendtioic_content, "Three hours a day, tax law first");
        editor.findViewById(R.id.lt_sendtopic_push_view).performClick();

        Intent choose = shadowOf(editor).getNextStartedActivity();
        assertEquals(TopicTypeChooseActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("Exam week plan", choose.getStringExtra("title"));

        TopicTypeChooseActivity page = Robolectric.buildActivity(TopicTypeChooseActivity.class, choose).setup().get();
        RecyclerView categories = page.findViewById(R.id.lt_RecyclerView_choosetype);
        waitFor(() -> categories.getAdapter() != null);
        categories.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        categories.layout(0, 0, 1080, 1920);
        categories.getChildAt(0).performClick();
        page.findViewById(R.id.lt_sendtopic_push_view).performClick();

        waitFor(page::isFinishing);
        String sent = appRequests(server).stream().filter(r -> r.contains("topic/publish")).findFirst().orElse("");
        assertTrue(appRequests(server).toString(), sent.contains("cid=3"));
        assertTrue(sent, sent.contains("uid=1001"));
        assertTrue(sent, page.isFinishing());
    }

    @Test
    public void aBlankTopicShowsTheEditorsMessageAndGoesNoFurther() {
        SendTopicActivity editor = openEditor();
        type(editor, R.id.lt_sendtioic_title, "Exam week plan");
        type(editor, R.id.lt_sendtioic_content, "          ");
        editor.findViewById(R.id.lt_sendtopic_push_view).performClick();

        assertEquals(editor.getString(R.string.lt_topic_content_num_null), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    private static SendTopicActivity openEditor() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ForumNavigation.startSendTopicActivity(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(SendTopicActivity.class, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    private void answer(String path, String body) throws IOException {
        URI uri = URI.create(HttpUrlUtils.Companion.getBaseUrl() + path);
        Path file = data.getRoot().toPath().resolve(uri.getHost() + "/POST" + uri.getPath());
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }
}
