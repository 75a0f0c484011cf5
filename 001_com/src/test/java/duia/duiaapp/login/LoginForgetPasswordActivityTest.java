/*
 * Drives the forgot-password flow under Robolectric against a ServerStandIn started over a
 * temporary folder. Before opening any page, each test writes the JSON answer for the send-code
 * request into that folder. The first test starts from the password login page's link, types a
 * number digit by digit and follows the click on to the code page. The second asks twice for one
 * number and checks that only one request went out. setUp agrees to the privacy guide before any
 * page is built, and tearDown closes the server after each test.
 */
package duia.duiaapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;
import static testsupport.Host.waitFor;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import duia.duiaapp.login.core.util.CountDownTimerUtil;

import duia.duiaapp.login.ui.getpw.LoginForgetPasswordActivity;
import duia.duiaapp.login.ui.getpw.LoginForgetPasswordDoneActivity;
import duia.duiaapp.login.ui.userlogin.login.view.AccountLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * The password login page's "forgot password" link opens the retrieve page: the number is grouped 3-4-4 as it is
 * typed, and a code the server sends to it leads on to the page that takes the code and the new password.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginForgetPasswordActivityTest {

    private static final String HOST = "ketang.api.learnhub.example";

    /**
     * JUnit makes a new folder for each test and deletes it afterwards. Its root is handed to the
     * server in setUp, and each test writes its answers into it.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        // Marks the privacy guide as agreed before any activity is built, as the splash would.
        agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        // Closed after every test, so each test works with its own server and folder.
        server.close();
    }

    @Test
    public void aCodeSentToTheNumberLeadsToTheNewPasswordPage() throws Exception {
        // Answers are laid out as host, then POST, then the request path, under the folder root. A
        // state of 0 is the answer these tests use for a sent code.
        Path answer = data.getRoot().toPath().resolve(HOST + "/POST/phone/sendVerifyCode");
        Files.createDirectories(answer.getParent());
        Files.write(answer, "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{}}".getBytes(StandardCharsets.UTF_8));

        // setup() takes the activity through create, start and resume, so its views can be found
        // and clicked straight away.
        ActivityController<AccountLoginActivity> account = Robolectric.buildActivity(AccountLoginActivity.class).setup();
        AccountLoginActivity login = account.get();
        login.findViewById(R.id.tv_forget_pw).performClick();
        // getNextStartedActivity removes the intent it returns, so it is read once here and kept.
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginForgetPasswordActivity.class.getName(), opened.getComponent().getClassName());

        // Building the page from the captured intent gives the retrieve page the same extras the
        // login page sent.
        ActivityController<LoginForgetPasswordActivity> forget =
                Robolectric.buildActivity(LoginForgetPasswordActivity.class, opened).setup();
        LoginForgetPasswordActivity page = forget.get();
        EditText phone = page.findViewById(R.id.et_phone);
        // Appending one digit at a time lets the field regroup after each keystroke. The eleven
        // digits 13912345670 end up as 139 1234 5670, grouped 3-4-4.
        for (char digit : "13912345670".toCharArray()) {
            phone.append(String.valueOf(digit));
        }
        assertEquals("139 1234 5670", phone.getText().toString());
        // With all eleven digits typed, the send-code button is enabled.
        assertTrue(page.findViewById(R.id.btn_get_verify_code).isEnabled());

        page.findViewById(R.id.btn_get_verify_code).performClick();
        // A one-element array lets the lambda keep the intent it pops. A second
        // getNextStartedActivity call would return null.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);

        // The message argument is the whole request log, so a failure shows every request that was
        // made.
        assertEquals(appRequests(server).toString(), LoginForgetPasswordDoneActivity.class.getName(),
                next[0].getComponent().getClassName());
        // The extra carries the bare digits, without the spaces shown in the field.
        assertEquals("13912345670", next[0].getStringExtra("phone"));
        // The first /phone/ request must be the send-code POST, with a phone value and sendType=1
        // among its fields, answered with 200.
        assertTrue(appRequests(server).toString(), appRequests(server, "/phone/").get(0).matches("stand-in: POST https://" + HOST
                + "/phone/sendVerifyCode phone=.+&.*sendType=1.* -> 200"));
        // Both controllers are taken down, the page opened last first.
        forget.pause().stop().destroy();
        account.pause().stop().destroy();
    }

    @Test
    public void theSameNumberAskedAgainWithinTheMinuteGetsNoSecondCode() throws Exception {
        Path answer = data.getRoot().toPath().resolve(HOST + "/POST/phone/sendVerifyCode");
        Files.createDirectories(answer.getParent());
        Files.write(answer, "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{}}".getBytes(StandardCharsets.UTF_8));
        // This time the retrieve page is opened directly with an explicit intent, with no login
        // page before it.
        ActivityController<LoginForgetPasswordActivity> forget = Robolectric.buildActivity(LoginForgetPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginForgetPasswordActivity.class)).setup();
        LoginForgetPasswordActivity page = forget.get();
        EditText phone = page.findViewById(R.id.et_phone);
        for (char digit : "13912345671".toCharArray()) {
            phone.append(String.valueOf(digit));
        }
        // Lays the page out before the taps below.
        Host.layOut(page);
        Host.tap(page.findViewById(R.id.btn_get_verify_code));
        // The code page opening shows the first send went through; the check also pops that
        // intent, so it no longer counts as started.
        waitFor(() -> shadowOf(page).getNextStartedActivity() != null);

        // back from the code page, the user asks again for the same number
        Host.tap(page.findViewById(R.id.btn_get_verify_code));

        // The toast uses a custom view, and its text sits in tv_toast.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals("你发送的过于频繁了请稍后重试", toast.getText().toString());
        // Two taps, yet only one send-code request in the log.
        assertEquals(appRequests(server).toString(), 1, appRequests(server, "/phone/sendVerifyCode").size());
        // Stops the countdown the first send started, so it does not outlive this test.
        CountDownTimerUtil.stopTimer();
        forget.pause().stop().destroy();
    }
}
