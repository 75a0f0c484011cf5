/*
 * Opens the camera/OCR page with the same extras the note tab's "add note" button uses, then
 * drives the page with clicks and a touch drag. Before each test, setUp starts the local server on
 * a temporary folder, encodes a blank 400x300 JPEG for the camera shadow to return, and grants the
 * camera permission. Each test writes its server answers as files with answer() before it opens
 * the page. The test then shoots, confirms, and checks one outcome: a started note page whose
 * excerpt holds the recognised lines, a refusal dialog, or a toast for a crop that is too thin.
 * ocrRequests() narrows the server's request log to this job's two kinds of request.
 */
package com.evdanix.note.ocr.ui.ocr.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;
import static testsupport.Host.appRequests;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.evdanix.duiba.base_core.http.HttpUrlUtils;
import com.evdanix.note.R;
import com.evdanix.note.mvp.data.NoteDetailBean;
import com.evdanix.note.mvp.ui.CustomNoteActivity;
import com.evdanix.note.ocr.ui.ocr.ui.crop.FrameOverlayView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.ServerStandIn;
import unnamed.PhotoFileUtils;

/**
 * The note pages' photo/OCR page, opened as the note tab's "add note" button opens it: a shot is
 * cropped, the server allows a recognition, the OCR service's lines become the new note's excerpt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraNewActivityTest.PhotoCamera.class)
public class CameraNewActivityTest {

    /**
     * The OCR service's host is used in three places: as the directory name for its answers, as
     * the filter in ocrRequests(), and inside the expected request line.
     */
    private static final String OCR_HOST = "aip.baidubce.com";

    /** The camera device: each shot gives the test's JPEG. */
    @Implements(Camera.class)
    public static class PhotoCamera extends ShadowCamera {
        /**
         * Static because Robolectric creates the shadow for the Camera object, not for this test.
         * setUp sets it again before every test, so each shot returns that test's bytes.
         */
        static byte[] jpeg;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback picture) {
            // Calls the picture callback at once on the caller's thread with the prepared JPEG.
            // The shutter and raw callbacks are never called, and the camera argument is null.
            picture.onPictureTaken(jpeg, null);
        }
    }

    /**
     * Its root is the server's answer directory. JUnit deletes it after each test, so answers
     * never carry over between tests.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    private String noteHost;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        // Answers are written into this root after the server starts but before the page sends the
        // matching request.
        server = ServerStandIn.start(data.getRoot().toPath());
        // The host is read from the app's own note base URL, so the allowance answer lands in the
        // directory for whatever host the app actually calls.
        noteHost = URI.create(HttpUrlUtils.Companion.getDuiaBangBaseServerUrl()).getHost();
        // TYPE_INT_RGB starts with all pixels zero, so ImageIO encodes a plain black 400x300 JPEG
        // without any drawing.
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        PhotoCamera.jpeg = out.toByteArray();
        Application app = RuntimeEnvironment.getApplication();
        // With the permission already granted, the page can open the camera without stopping for a
        // runtime permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() throws IOException {
        // Closing the server after each test lets the next test start its own server on a fresh
        // folder.
        server.close();
    }

    // The intent NoteFragment builds for its "add note" button.
    private static CameraNewActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, CameraNewActivity.class);
        // This is the file the shot is saved to. The first test reads the same path back through
        // PhotoFileUtils.getSaveFile and compares it with the note's picture path.
        intent.putExtra(CameraNewActivity.Companion.getKEY_OUTPUT_FILE_PATH(), PhotoFileUtils.getSaveFile(app).getAbsolutePath());
        intent.putExtra(CameraNewActivity.Companion.getKEY_CONTENT_TYPE(), CameraNewActivity.Companion.getCONTENT_TYPE_GENERAL());
        intent.putExtra(CameraNewActivity.Companion.getKEY_OPEN_TYPE_PATH(), CameraNewActivity.Companion.getKEY_OPEN_TYPE_NOTE_FRAGMENT());
        intent.putExtra(CameraNewActivity.Companion.getKEY_BOOK_NAME(), "");
        // setup() runs create, start and resume, so the camera view exists before the decor is
        // measured.
        ActivityController<CameraNewActivity> controller = Robolectric.buildActivity(CameraNewActivity.class, intent).setup();
        CameraNewActivity page = controller.get();
        View decor = page.getWindow().getDecorView();
        // Robolectric gives the window no real size by default. Measuring and laying out at
        // 1080x1920 gives the crop frame and buttons non-zero bounds, which the crop and drag
        // steps rely on.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        // Runs the tasks that layout posted to the main looper, so the page is settled before a
        // test clicks anything.
        ShadowLooper.idleMainLooper();
        return page;
    }

    // Shutter, then wait for the shot to be written and shown for cropping.
    private static void shoot(CameraNewActivity page) throws InterruptedException {
        // The shadow camera delivers the JPEG synchronously during this click. waitFor then polls
        // until the confirm-mode bar is visible, which means the shot has been written and shown
        // for cropping.
        page.findViewById(R.id.iv_camera).performClick();
        waitFor(() -> page.findViewById(R.id.rl_confirmmode).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRecognisedShotBecomesANewNotesExcerpt() throws Exception {
        // State 0 grants the recognition. The OCR answer has two entries in words_result, which
        // become the excerpt's two lines.
        answer(noteHost, "POST", "api/note/validateCharacterRecognitionChance",
                "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":\"\"}");
        answer(OCR_HOST, "POST", "rest/2.0/ocr/v1/general_basic",
                "{\"log_id\":1,\"words_result_num\":2,\"words_result\":[{\"words\":\"第一行\"},{\"words\":\"第二行\"}]}");
        CameraNewActivity page = open();
        shoot(page);

        // A non-zero length shows the camera bytes were written to the output file before confirm
        // mode was shown.
        File shot = PhotoFileUtils.getSaveFile(page);
        assertTrue(shot.length() > 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.crop_view_container).getVisibility());
        assertEquals("重拍", ((TextView) page.findViewById(R.id.iv_back_title)).getText().toString());

        page.findViewById(R.id.iv_confirm).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);

        Intent note = shadowOf(page).getNextStartedActivity();
        // The server's request log is used as the failure message, so a missing note page shows
        // which calls were made.
        assertNotNull(appRequests(server).toString(), note);
        assertEquals(CustomNoteActivity.class.getName(), note.getComponent().getClassName());
        NoteDetailBean bean = (NoteDetailBean) note.getSerializableExtra(CustomNoteActivity.KEY_NOTE);
        // Each recognised line is followed by a newline, including the last: the two entries give
        // "第一行" + "\n" + "第二行" + "\n".
        assertEquals("第一行\n第二行\n", bean.getDigest());
        assertEquals(1, bean.getDigestType());
        assertEquals(shot.getAbsolutePath(), bean.getPicUrl());
        assertTrue(page.isFinishing());
        // Entry 0 is the allowance request to the note server and entry 1 is the OCR call. That
        // call carries the image and detect_direction=true, and the server answers it with 200.
        assertTrue(appRequests(server).toString(), ocrRequests().get(1).matches(
                "stand-in: POST https://" + OCR_HOST + "/rest/2.0/ocr/v1/general_basic image=.*detect_direction=true -> 200"));
    }

    @Test
    public void aRecognitionTheServerRefusesShowsTheRefusalAndSendsNoPicture() throws Exception {
        // A non-zero state is the refusal case. Only this answer is written, so an OCR call would
        // get no prepared answer.
        answer(noteHost, "POST", "api/note/validateCharacterRecognitionChance",
                "{\"state\":1,\"stateInfo\":\"no chances left\",\"resInfo\":\"\"}");
        CameraNewActivity page = open();
        shoot(page);

        page.findViewById(R.id.iv_confirm).performClick();
        // The wait checks that the latest dialog both contains the refusal title and is showing,
        // so an earlier or dismissed dialog cannot end it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.refuse_title1) != null
                && ShadowDialog.getLatestDialog().isShowing());

        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.refuse_save_picture));
        // One entry means only the allowance request went out and the picture was never sent to
        // the OCR host.
        assertEquals(1, ocrRequests().size());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void aCropSixTimesLongerThanWideIsRefused() throws Exception {
        CameraNewActivity page = open();
        shoot(page);
        FrameOverlayView overlay = page.findViewById(R.id.overlay_view);
        android.graphics.Rect frame = overlay.getFrameRect();
        // Drag the bottom-right corner up to the top: the frame keeps its least height.
        drag(overlay, frame.right, frame.bottom, frame.right, frame.top);
        android.graphics.Rect thin = overlay.getFrameRect();
        // This is integer division, so it checks a ratio of at least six after rounding down. For
        // example, 700 by 110 gives 6 and passes, while 650 by 110 gives 5 and fails.
        assertTrue(thin.toString(), thin.width() / thin.height() >= 6);

        page.findViewById(R.id.iv_confirm).performClick();
        // The toast is shown from the main looper, so it is run before reading ShadowToast.
        ShadowLooper.idleMainLooper();

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片太苗条了，请重新裁剪哦"));
        // The page stays in confirm mode, so the user can crop again without a new shot.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_confirmmode).getVisibility());
        // No allowance or OCR request is logged, so the shape check runs before any network call.
        assertTrue(ocrRequests().isEmpty());
        assertFalse(page.isFinishing());
    }

    // This job's requests: the recognition allowance on the note server, then the OCR service.
    private java.util.List<String> ocrRequests() {
        return appRequests(server, "/api/note/validateCharacterRecognitionChance", OCR_HOST);
    }

    /**
     * All three events share one down time and are stamped 10 ms apart. A single move jumps
     * straight from the start point to the end point, and meta state is 0.
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private void answer(String host, String method, String path, String body) throws IOException {
        // The server looks answers up by host, then method, then path under the folder root. This
        // mirrors the directory layout written here.
        Path file = data.getRoot().toPath().resolve(host + "/" + method + "/" + path);
        Files.createDirectories(file.getParent());
        // The body is written as UTF-8 so the Chinese OCR lines reach the app unchanged.
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }
}
