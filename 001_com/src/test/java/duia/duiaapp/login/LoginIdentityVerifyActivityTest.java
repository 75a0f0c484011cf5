/*
 * Tests LoginIdentityVerifyActivity and the DeviceVerifyActivity it opens. Each test starts a
 * ServerStandIn over a fresh temporary folder and writes JSON answers into it through answer,
 * whose paths follow ApiUrls.apiURL(). The first test follows a sent code to the device page and
 * checks that its login button needs six digits. It then checks that the code the device page
 * sends makes user 7 the stored user. The second test answers the code request with state 1 and
 * checks that nothing opens. tearDown resets the stored user before closing the server.
 */
package duia.duiaapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.waitFor;
import static testsupport.Host.appRequests;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.ui.userlogin.login.view.DeviceVerifyActivity;
import duia.duiaapp.login.ui.userlogin.login.view.LoginIdentityVerifyActivity;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.server.ServerStandIn;
import unnamed.ApiUrls;
import unnamed.ClassTipStateHelper;

/**
 * Identity and device verification (the page OneKeyLoginActivity opens with the account's phone
 * when the account must be verified): the code is sent to the phone and the device page opens;
 * the code typed there signs the user in on this device. A code of fewer than six digits cannot
 * be sent, and a refused code request keeps the user on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginIdentityVerifyActivityTest {

    /**
     * Passed to the page as its phone extra; the device page must carry the same value on.
     */
    private static final String PHONE = "13955550001";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        server = ServerStandIn.start(data.getRoot().toPath());
        ClassTipStateHelper.setPriacyGuideShow(true); // agreed on the splash
    }

    @After
    public void tearDown() throws IOException {
        LoginUserInfoHelper.getInstance().resetUserInfo(); // the stored user goes with the test
        server.close();
    }

    @Test
    public void theSentCodeSignsTheUserInOnThisDevice() throws Exception {
        // Both requests of the first test get a state 0 answer. The id 7 in the changeLogin answer
        // is what the stored user id is checked against at the end.
        answer("phone/sendVerifyCode", "{\"state\":0,\"resInfo\":{}}");
        answer("users/changeLogin", "{\"state\":0,\"resInfo\":{\"id\":7,\"username\":\"Li\",\"mobile\":\"" + PHONE + "\"}}");
        LoginIdentityVerifyActivity page = open(PHONE);

        // The verify link starts the code request.
        page.findViewById(R.id.tv_login_status_verify).performClick();
        // peek leaves the intent in place, so the next line can still pop it.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(DeviceVerifyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra("phone"));
        // The page finishes itself as it hands over to the device page.
        assertTrue(page.isFinishing());
        assertTrue(appRequests(server).toString(), appRequests(server).toString().contains("/phone/sendVerifyCode"));

        // Built from the popped intent, so the phone extra reaches the device page.
        DeviceVerifyActivity device = Robolectric.buildActivity(DeviceVerifyActivity.class, next).setup().get();
        EditText code = device.findViewById(R.id.et_verify_code);
        // At five digits the login button stays disabled; at six it turns on.
        code.setText("12345");
        assertFalse(device.findViewById(R.id.btn_verity_login).isEnabled());
        code.setText("123456");
        assertTrue(device.findViewById(R.id.btn_verity_login).isEnabled());
        device.findViewById(R.id.btn_verity_login).performClick();
        // The device page finishes once the login answer has been handled.
        waitFor(device::isFinishing);

        assertTrue(device.isFinishing());
        // (?s) lets .* also match across any line breaks in the joined log. The typed code must
        // appear as code=123456 in the changeLogin request.
        assertTrue(appRequests(server).toString(), appRequests(server).toString().matches("(?s).*/users/changeLogin.*code=123456.*"));
        // The stored user id comes from the changeLogin answer.
        assertEquals(7, LoginUserInfoHelper.getInstance().getUserId());
    }

    @Test
    public void aRefusedCodeRequestKeepsTheUserOnThePage() throws Exception {
        // A state 1 answer stands for a refused code request.
        answer("phone/sendVerifyCode", "{\"state\":1,\"stateInfo\":\"too many codes\"}");
        // another number than the first test's, whose code would still be counting down
        LoginIdentityVerifyActivity page = open("13955550002");

        page.findViewById(R.id.tv_login_status_verify).performClick();
        // Waits only until the request is logged. The answer is handled later, so the sleep and
        // the looper idle let that handling run before the checks.
        waitFor(() -> appRequests(server).toString().contains("/phone/sendVerifyCode"));
        Thread.sleep(200);
        // Runs whatever the answer's handling posted to the main thread.
        ShadowLooper.idleMainLooper();

        // Null means the page started no other activity.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }

    /**
     * Builds the verify page with the given number as its phone extra and takes it to resumed.
     */
    private static LoginIdentityVerifyActivity open(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LoginIdentityVerifyActivity.class).putExtra("phone", phone);
        return Robolectric.buildActivity(LoginIdentityVerifyActivity.class, intent).setup().get();
    }

    private void answer(String path, String body) throws IOException {
        // The host and path prefix are taken from the app's API URL rather than a fixed host. path
        // is joined straight onto the URL's path with no slash added, so that path must end in a
        // slash for a path like phone/sendVerifyCode.
        URI base = URI.create(ApiUrls.apiURL());
        Path file = data.getRoot().toPath().resolve(base.getHost() + "/POST" + base.getPath() + path);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }
}
