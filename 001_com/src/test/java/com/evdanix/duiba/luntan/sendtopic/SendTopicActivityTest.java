/*
 * Checks topic posting in three runs against a ServerStandIn started on a temporary folder: two
 * open the editor through ForumNavigation, and one walks in from the main page's post tab through
 * the intro page. Each run types a title and content and presses the push view. When the text
 * passes, the test follows the started intent to TopicTypeChooseActivity, picks a category row,
 * presses push again and reads the topic/publish request the server recorded. Canned answers are
 * written by answer before any page opens, and a user id is set for every test and reset
 * afterwards.
 */
package com.evdanix.duiba.luntan.sendtopic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.waitFor;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;
import static testsupport.Host.layOut;
import static testsupport.Host.shownText;
import static testsupport.Host.tap;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.duiba.base_core.global.config.UserHelper;
import com.evdanix.duiba.base_core.http.HttpUrlUtils;
import com.evdanix.duiba.luntan.R;
import com.evdanix.duiabang.mainpage.MainActivity;
import com.evdanix.duiba.luntan.sendtopic.ui.activity.SendTopicActivity;
import com.evdanix.duiba.luntan.sendtopic.ui.activity.SendTopicIntroActivity;
import com.evdanix.duiba.luntan.sendtopic.ui.activity.TopicTypeChooseActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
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
        // The publish request is expected to carry this id as uid=1001.
        UserHelper.INSTANCE.setUSERID(1001);
    }

    @After
    public void tearDown() throws IOException {
        // UserHelper.INSTANCE is one shared object, so the id is put back to -1 rather than left
        // for the next test.
        UserHelper.INSTANCE.setUSERID(-1);
        server.close();
    }

    @Test
    public void aTopicIsSentUnderTheChosenCategory() throws Exception {
        // One category with id 3, which the category page shows as its only row and which the
        // publish request must name as cid=3.
        answer("cate/g-cates", "{\"state\":0,\"resInfo\":[{\"id\":3,\"cateName\":\"Study plans\",\"type\":0}]}");
        answer("topic/publish", "{\"state\":0,\"resInfo\":\"ok\"}");

        SendTopicActivity editor = openEditor();
        type(editor, R.id.lt_sendtioic_title, "Exam week plan");
        type(editor, R.id.lt_sendtioic_content, "Three hours a day, tax law first");
        // Pressing push with valid text does not publish; it starts the category page.
        editor.findViewById(R.id.lt_sendtopic_push_view).performClick();

        Intent choose = shadowOf(editor).getNextStartedActivity();
        assertEquals(TopicTypeChooseActivity.class.getName(), choose.getComponent().getClassName());
        // The title travels to the category page as the "title" extra.
        assertEquals("Exam week plan", choose.getStringExtra("title"));

        TopicTypeChooseActivity page = Robolectric.buildActivity(TopicTypeChooseActivity.class, choose).setup().get();
        RecyclerView categories = page.findViewById(R.id.lt_RecyclerView_choosetype);
        // The category list arrives after a request, so the adapter is awaited before layout.
        waitFor(() -> categories.getAdapter() != null);
        // Laid out at 1080 by 1920 so the RecyclerView creates its rows; row 0 is the category
        // with id 3.
        categories.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        categories.layout(0, 0, 1080, 1920);
        categories.getChildAt(0).performClick();
        // The category page has its own push view under the same id; this is the click that sends
        // the topic.
        page.findViewById(R.id.lt_sendtopic_push_view).performClick();

        // The page finishes only after publishing, so the test waits for isFinishing before
        // reading requests.
        waitFor(page::isFinishing);
        // Falls back to an empty string when no publish request was made, so the following
        // assertions fail with the request list as their message instead of throwing.
        String sent = appRequests(server).stream().filter(r -> r.contains("topic/publish")).findFirst().orElse("");
        assertTrue(appRequests(server).toString(), sent.contains("cid=3"));
        assertTrue(sent, sent.contains("uid=1001"));
        assertTrue(sent, page.isFinishing());
    }

    @Test
    public void aBlankTopicShowsTheEditorsMessageAndGoesNoFurther() {
        SendTopicActivity editor = openEditor();
        type(editor, R.id.lt_sendtioic_title, "Exam week plan");
        // Ten spaces: the title is filled, so the refusal comes from the content being whitespace
        // only.
        type(editor, R.id.lt_sendtioic_content, "          ");
        editor.findViewById(R.id.lt_sendtopic_push_view).performClick();

        // The editor's own string resource is compared, so the check holds whatever that
        // resource's text is.
        assertEquals(editor.getString(R.string.lt_topic_content_num_null), ShadowToast.getTextOfLatestToast());
        // No category page is started, so nothing is sent.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void fromTheMainPagesPostTabATopicWithAPictureIsSent() throws Exception {
        // Answer for the duiba/g-gp request, written along with the category and publish answers
        // before the main page opens.
        answer("duiba/g-gp", "{\"state\":0,\"resInfo\":{\"id\":4,\"groupName\":\"Teachers\",\"skuId\":2,"
                + "\"validateMobile\":0}}");
        answer("cate/g-cates", "{\"state\":0,\"resInfo\":[{\"id\":3,\"cateName\":\"Study plans\",\"type\":0}]}");
        answer("topic/publish", "{\"state\":0,\"resInfo\":\"ok\"}");
        // A real 400 by 400 JPEG written into the temporary folder, so the gallery result below
        // points at a file that exists.
        File picture = data.newFile("desk.jpg");
        ImageIO.write(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        // the user allows the app to read the pictures
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        // Made visible so that its views can count as shown once laid out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().visible().get();
        layOut(main);
        // The "发帖" text is looked up inside the rl_sendforum view, and the intro page opens first
        // rather than the editor.
        tap(shownText(main.findViewById(com.evdanix.duiabang.R.id.rl_sendforum), "发帖"));
        Intent introIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(SendTopicIntroActivity.class.getName(), introIntent.getComponent().getClassName());
        SendTopicIntroActivity intro = Robolectric.buildActivity(SendTopicIntroActivity.class, introIntent).setup().visible().get();
        layOut(intro);
        // The intro page's own "发帖" text starts the editor, whose intent is taken from the intro's
        // shadow.
        tap(shownText(intro.getWindow().getDecorView(), "发帖"));

        SendTopicActivity editor = Robolectric.buildActivity(SendTopicActivity.class,
                shadowOf(intro).getNextStartedActivity()).setup().visible().get();
        layOut(editor);
        type(editor, R.id.lt_sendtioic_title, "My desk");
        type(editor, R.id.lt_sendtioic_content, "Where I study every evening");
        // Adding a picture opens a dialog sheet; the wait below covers it being shown after the
        // tap.
        tap(editor.findViewById(R.id.lt_item_pic_add));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Width is exact and height AT_MOST, so the sheet takes only the height its content needs,
        // which is then used for its layout.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        sheet.layout(0, 0, 1080, sheet.getMeasuredHeight());
        // Choosing "相册" makes the editor start an activity for a result, checked next to be an
        // ACTION_PICK.
        tap(shownText(sheet, "相册"));
        // the gallery answers with the picture the user picks
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The result hands back a file Uri for the JPEG with RESULT_OK, as a gallery would.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Layout is redone on each check because the picture view appears only after the result is
        // handled, and isShown needs it laid out and visible.
        waitFor(() -> {
            layOut(editor);
            View shown = editor.findViewById(R.id.lt_item_pic);
            return shown != null && shown.isShown();
        });
        // With text and a picture in place, push starts the category page again.
        tap(editor.findViewById(R.id.lt_sendtopic_push_view));

        TopicTypeChooseActivity page = Robolectric.buildActivity(TopicTypeChooseActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().visible().get();
        // The row is found by its shown text rather than its position, re-laying out on each check
        // until the category answer has filled the list.
        waitFor(() -> {
            layOut(page);
            return shownText(page.getWindow().getDecorView(), "Study plans") != null;
        });
        tap(shownText(page.getWindow().getDecorView(), "Study plans"));
        layOut(page);
        tap(page.findViewById(R.id.lt_sendtopic_push_view));

        waitFor(page::isFinishing);
        // Only the first publish request counts, or an empty string when none was sent.
        String sent = appRequests(server, "topic/publish").stream().findFirst().orElse("");
        assertTrue(appRequests(server).toString(), sent.contains("cid=3"));
        // With a picture attached, the publish request goes out as multipart/form-data.
        assertTrue(sent, sent.contains("multipart/form-data"));
    }

    /**
     * Opens the editor from the intent ForumNavigation starts, so any extras the navigation adds
     * reach it.
     */
    private static SendTopicActivity openEditor() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ForumNavigation.startSendTopicActivity(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(SendTopicActivity.class, intent).setup().get();
    }

    /**
     * Idling the main looper runs whatever the text change posted to the main thread before the
     * next step.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Same layout as the other tests: the body goes to <root>/<host>/POST/<url path>, overwriting
     * an earlier answer for that path.
     */
    private void answer(String path, String body) throws IOException {
        URI uri = URI.create(HttpUrlUtils.Companion.getBaseUrl() + path);
        Path file = data.getRoot().toPath().resolve(uri.getHost() + "/POST" + uri.getPath());
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }
}
