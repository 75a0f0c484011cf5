/*
 * Opens the open-course detail page with an OpenClassesEntity serialised by Gson into the
 * "open_course" extra, and reads the course information from a server answer written under the
 * temporary folder. setUp agrees to privacy, initialises Fresco and the signature helper, and
 * starts the server before any page is built. The two display tests wait until the title text
 * arrives, lay the page out, and then check what is visible. One checks the course, teacher and
 * booking count plus the request's liveId. The other taps the red envelope and reads the note
 * shown in CourseLivingRedDialog. The last test creates the page with no extras and expects it to
 * be finishing.
 */
package com.evdanix.opencourse.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;
import static testsupport.Host.appRequests;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evdanix.opencourse.R;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.dialog.CourseLivingRedDialog;
import com.evdanix.tool_core.entity.OpenClassesEntity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;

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

import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * The open-course detail, opened with the class the three-in-one card hands over (TriadReceiver puts it as JSON in
 * "open_course"), shows the class, its teacher and its bookings as the server stand-in answers them; opened with
 * neither a class nor a class id it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenCourseDetailActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        // Fresco must be initialised before any drawee view is inflated, and the page's layout is
        // inflated during create.
        Fresco.initialize(RuntimeEnvironment.getApplication());
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        // The server starts after the two init calls, before any test writes its answers or builds
        // the page.
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void showsTheClassDetailTheServerAnswers() throws Exception {
        // The answer path is host/POST/path under the server's root, for the course-info call.
        Path answer = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/live/getOpenCourseInfo");
        Files.createDirectories(answer.getParent());
        // The fields used below are the course title and its start, subscribeCount 12 for the
        // booking line, and redpackNotice 0, which this test does not tap.
        Files.write(answer, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{"
                + "\"courseLiveNew\":{\"title\":\"Tax law in an hour\",\"startDate\":4102444800000,\"startTime\":\"19:30\","
                + "\"subscribeCount\":12,\"subscribeStatus\":0,\"redpackNotice\":0},"
                + "\"nickName\":\"Teacher Li\",\"introduct\":\"Ten years of tax courses\",\"headPic\":\"\",\"liveStatus\":0,"
                + "\"pastCourses\":[]}}").getBytes(StandardCharsets.UTF_8));

        OpenClassesEntity card = new OpenClassesEntity();
        // The card's id is the liveId expected in the course-info request below.
        card.setId(3051);
        card.setTitle("Tax law in an hour");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenCourseDetailActivity.class);
        // Passing the card as JSON in "open_course" matches how the three-in-one card hands the
        // class over.
        intent.putExtra("open_course", new Gson().toJson(card));
        OpenCourseDetailActivity activity = Robolectric.buildActivity(OpenCourseDetailActivity.class, intent).setup().get();

        TextView title = activity.findViewById(R.id.oci_tv_info_title);
        // Waiting for the title gives the server answer time to reach the main thread before
        // anything is laid out.
        waitFor(() -> "Tax law in an hour".contentEquals(title.getText()));

        // laid out at a phone's size, the class, its teacher and its bookings are shown
        Host.layOut(activity);
        View root = activity.getWindow().getDecorView();
        // The booking line combines a fixed label with subscribeCount from the answer, so "12"
        // here comes from the server.
        for (String shown : new String[]{"Tax law in an hour", "Teacher Li", "预约人数：12"}) {
            TextView text = Host.shownText(root, shown);
            assertNotNull(shown, text);
            // A positive height shows the text was actually laid out and visible, not just found
            // in the view tree.
            assertTrue(shown, text.getHeight() > 0);
        }
        // liveId=3051 in the form body shows the card's id was sent to the server.
        assertTrue(appRequests(server).toString(), appRequests(server).stream().anyMatch(line -> line.matches(
                "stand-in: POST https://ketang.api.learnhub.example/live/getOpenCourseInfo .*liveId=3051.* -> 200")));
    }

    @Test
    public void theRedEnvelopeShowsTheRoomsRedEnvelopeNote() throws Exception {
        Path answer = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/live/getOpenCourseInfo");
        Files.createDirectories(answer.getParent());
        // This answer differs from the first test in redpackNotice 1, which the test names tie to
        // red envelopes. The empty introduction is not checked.
        Files.write(answer, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{"
                + "\"courseLiveNew\":{\"title\":\"Tax law in an hour\",\"startDate\":4102444800000,\"startTime\":\"19:30\","
                + "\"subscribeCount\":12,\"subscribeStatus\":0,\"redpackNotice\":1},"
                + "\"nickName\":\"Teacher Li\",\"introduct\":\"\",\"headPic\":\"\",\"liveStatus\":0,"
                + "\"pastCourses\":[]}}").getBytes(StandardCharsets.UTF_8));
        // The red-envelope note is read from this separate endpoint as a list of strings.
        Path notes = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/liveConfig/examQuery");
        Files.createDirectories(notes.getParent());
        Files.write(notes, "{\"state\":0,\"resInfo\":[\"Red envelopes rain at 20:00\"]}".getBytes(StandardCharsets.UTF_8));

        OpenClassesEntity card = new OpenClassesEntity();
        // The card has no title, so a title on screen can only come from the server answer.
        card.setId(3052);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenCourseDetailActivity.class);
        intent.putExtra("open_course", new Gson().toJson(card));
        OpenCourseDetailActivity activity = Robolectric.buildActivity(OpenCourseDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.oci_tv_info_title);
        waitFor(() -> "Tax law in an hour".contentEquals(title.getText()));

        // the room announces red envelopes: tapping the red envelope shows the note the server keeps for them
        Host.layOut(activity);
        // The red-envelope text can only be tapped after layOut has given it bounds.
        Host.tap(Host.shownText(activity.getWindow().getDecorView(), "红包"));
        // The wait ends only when the dialog has been added and its view created, because the
        // content is read from that view.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CourseLivingRedDialog && f.getView() != null));
        CourseLivingRedDialog dialog = (CourseLivingRedDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CourseLivingRedDialog).findFirst().orElse(null);
        assertNotNull(dialog);
        // The single string from the note list is shown followed by a newline.
        assertEquals("Red envelopes rain at 20:00\n",
                ((TextView) dialog.getView().findViewById(com.evdanix.tool_core.R.id.tv_content)).getText().toString());
    }

    @Test
    public void closesWithoutAClass() {
        Intent empty = new Intent(RuntimeEnvironment.getApplication(), OpenCourseDetailActivity.class);
        // create() alone is enough, because the page finishes during create when it has neither a
        // class nor a class id.
        assertTrue(Robolectric.buildActivity(OpenCourseDetailActivity.class, empty).create().get().isFinishing());
    }
}
