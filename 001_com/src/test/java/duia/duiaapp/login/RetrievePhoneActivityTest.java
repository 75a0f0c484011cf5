/*
 * Tests RetrievePhoneActivity, whose pager holds the phone, code and new-password pages, against a
 * ServerStandIn over a fresh folder. open builds the page, measures its window, lays it out at
 * 1080 by 1920 and idles the main looper, so the pager has its pages. One test types a valid
 * number, taps the code button and waits for the pager to reach page 1. The other types a number
 * starting with 2 and checks the toast, that the pager stays on page 0, and that no /phone/
 * request was logged.
 */
package duia.duiaapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;
import static testsupport.Host.appRequests;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import duia.duiaapp.login.ui.userlogin.retrieve.view.RetrievePhoneActivity;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.ServerStandIn;

/**
 * The older retrieve-password pages (phone, code, new password in one pager; the manifest names the
 * page, nothing in the tree opens it): a code the server sends moves the pager on to the code
 * page; a wrong number is refused before any request.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrievePhoneActivityTest {

    /**
     * Host part of the answer paths and of the expected request URL.
     */
    private static final String HOST = "ketang.api.learnhub.example";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
        // Sends Android log output to standard output, so it shows with the test run.
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    // The pager makes its pages when it is measured.
    private static RetrievePhoneActivity open() {
        RetrievePhoneActivity page = Robolectric.buildActivity(RetrievePhoneActivity.class).setup().get();
        View decor = page.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        // Runs the work posted during layout before the tests look at the pager.
        ShadowLooper.idleMainLooper();
        return page;
    }

    private static String toast() {
        // Reads the text of the latest toast from its custom view's tv_toast.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    @Test
    public void aSentCodeLeadsToTheCodePage() throws Exception {
        answer("phone/sendVerifyCode", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{}}");
        RetrievePhoneActivity page = open();
        ViewPager pager = page.findViewById(R.id.viewpager_bindphone);
        // The pager starts on the phone page, index 0.
        assertEquals(0, pager.getCurrentItem());

        ((EditText) page.findViewById(R.id.act_bindphone_inputphone)).setText("13812345678");
        page.findViewById(R.id.tv_bindphone_vcodeobtain).performClick();
        // The send answer comes back asynchronously; the pager reaching index 1 marks it handled.
        waitFor(() -> pager.getCurrentItem() == 1);

        assertEquals(1, pager.getCurrentItem());
        assertEquals(page.getString(R.string.toast_d_sucessToObtainVCode), toast());
        // The fields must come in this order with these values: phone=13812345678, encryption=0,
        // sendType=1 and verifyCodeType=2, followed by any others.
        assertTrue(appRequests(server).toString(), appRequests(server, "/phone/").get(0).matches("stand-in: POST https://" + HOST
                + "/phone/sendVerifyCode phone=13812345678&encryption=0&sendType=1&verifyCodeType=2&.* -> 200"));
    }

    @Test
    public void aWrongNumberIsRefusedWithoutARequest() {
        RetrievePhoneActivity page = open();
        ((EditText) page.findViewById(R.id.act_bindphone_inputphone)).setText("23812345678");
        // 23812345678 has eleven digits but starts with 2, and this number is refused.
        page.findViewById(R.id.tv_bindphone_vcodeobtain).performClick();
        // Runs the posted toast before it is read.
        ShadowLooper.idleMainLooper();

        assertEquals(page.getString(R.string.str_duia_d_errophone), toast());
        assertEquals(0, ((ViewPager) page.findViewById(R.id.viewpager_bindphone)).getCurrentItem());
        // An empty /phone/ log shows the number was refused before any request.
        assertTrue(appRequests(server).toString(), appRequests(server, "/phone/").isEmpty());
    }

    private void answer(String path, String body) throws IOException {
        // Answers go under the host, then POST, then the given path.
        Path file = data.getRoot().toPath().resolve(HOST + "/POST/" + path);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }
}
