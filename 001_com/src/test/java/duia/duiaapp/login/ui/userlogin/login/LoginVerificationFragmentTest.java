package duia.duiaapp.login.ui.userlogin.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;
import static testsupport.Host.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.helper.SharePreHelper;
import duia.duiaapp.login.ui.userlogin.login.view.LoginVerificationFragment;
import duia.duiaapp.login.ui.userlogin.register.view.RegisterActivity;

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
import testsupport.Host;

/**
 * The code-login page: a code sent for login (type 6) and the six digits typed log the user in; a
 * number with no account (-6) gets a register code (type 1), and its checked code goes on to
 * registration; without the agreement nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginVerificationFragmentTest {

    /**
     * The login API host: answer() files replies under it, and the request assertions expect it in
     * each URL.
     */
    private static final String HOST = "ketang.api.learnhub.example";

    /**
     * A fresh folder for each test, so replies written in one test never answer another.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    /**
     * Set by open(); the registration test reads the activities started from it.
     */
    private FragmentActivity host;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        // a live room opened by an earlier test runs its login follow-up 3 s after it resumed; the login here would
        // make it show its dialog on that closed room, so the earlier test's pending follow-ups are dropped
        duia.living.sdk.core.helper.common.ThreadPoolHelper.Companion.getInstance().schedule().getQueue().clear();
        // no code sent yet from this device: the first send goes by SMS without asking SMS or voice
        SharePreHelper.setTwoSendCode(false);
        // The server serves the files under the temporary folder's root, so answer() paths must
        // start there.
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        // Without this reset, a user id of 52 or 53 left by one test would already satisfy a later
        // test's waitFor on getUserId.
        LoginUserInfoHelper.getInstance().resetUserInfo();
        server.close();
    }

    /**
     * commitNow adds the fragment synchronously, so getView() is not null when this returns.
     */
    private View open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginVerificationFragment page = new LoginVerificationFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.getView();
    }

    /**
     * The agreement is ticked first, because without it the tap only shows a toast and sends
     * nothing, as the last test shows.
     */
    private static void enterPhone(View page, String phone) {
        ((CheckBox) page.findViewById(R.id.cb_login_agreement)).setChecked(true);
        ((EditText) page.findViewById(R.id.act_vcodelogin_inputphone)).setText(phone);
        page.findViewById(R.id.tv_vcodelogin_vcodeobtain).performClick();
    }

    /**
     * Reads tv_toast from the custom toast view, and returns "" when no toast exists, so a missing
     * toast fails assertEquals instead of throwing.
     */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? ""
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    @Test
    public void theSentCodeLogsTheUserIn() throws Exception {
        // Both replies are in place before the page opens, so every request finds its answer.
        answer("phone/sendVerifyCode", "{\"state\":0,\"resInfo\":{}}");
        answer("users/msgLogin", "{\"state\":0,\"resInfo\":{\"id\":52,\"username\":\"xiaohong\",\"mobile\":\"13855550005\"}}");
        View page = open();
        enterPhone(page, "13855550005");
        TextView obtain = page.findViewById(R.id.tv_vcodelogin_vcodeobtain);
        // The "重新获取 (" prefix only appears once the countdown starts after a successful send, and
        // the button stays unclickable while it runs.
        waitFor(() -> obtain.getText().toString().startsWith("重新获取 ("));
        assertEquals("验证码已发送", toast());
        assertFalse(obtain.isClickable());

        ((EditText) page.findViewById(R.id.act_vcodelogin_inputvcode)).setText("246810");
        // Typing the six digits alone starts the login; no button is tapped.
        waitFor(() -> LoginUserInfoHelper.getInstance().getUserId() == 52);

        assertEquals(52, LoginUserInfoHelper.getInstance().getUserId());
        // Index 0 is the send, with sendType=1 and verifyCodeType=6, and index 1 is the login; the
        // trailing ".*" allows any further form fields, and the full log is the failure message.
        assertTrue(appRequests(server).toString(), appRequests(server, "/phone/", "/users/").get(0).matches("stand-in: POST https://" + HOST
                + "/phone/sendVerifyCode phone=13855550005&encryption=0&sendType=1&verifyCodeType=6&.* -> 200"));
        assertTrue(appRequests(server).toString(), appRequests(server, "/phone/", "/users/").get(1).matches("stand-in: POST https://" + HOST
                + "/users/msgLogin phone=13855550005&encryption=0&code=246810&.* -> 200"));
    }

    @Test
    public void aNumberWithoutAnAccountGoesOnToRegistration() throws Exception {
        answer("phone/sendVerifyCode", "{\"state\":-6,\"stateInfo\":\"未注册\"}");
        answer("phone/checkVerifyCode", "{\"state\":0,\"resInfo\":\"\"}");
        View page = open();
        enterPhone(page, "13855550006");
        // the -6 answer waits on the main thread until the next idle: the register code is sent
        for (int i = 0; i < 500 && appRequests(server, "/phone/", "/users/").isEmpty(); i++) {
            Thread.sleep(10);
        }
        // This overwrites the same file, so the register-code send that follows gets state 0.
        answer("phone/sendVerifyCode", "{\"state\":0,\"resInfo\":{}}");
        TextView obtain = page.findViewById(R.id.tv_vcodelogin_vcodeobtain);
        waitFor(() -> obtain.getText().toString().startsWith("重新获取 ("));

        ((EditText) page.findViewById(R.id.act_vcodelogin_inputvcode)).setText("135790");
        // A one-element array lets the lambda keep the intent it takes from
        // getNextStartedActivity.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);

        assertEquals(RegisterActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("13855550006", next[0].getStringExtra("phone"));
        assertEquals("135790", next[0].getStringExtra("code"));
        // jump 2 opens RegisterActivity on its password step, pager item 2, as
        // RegisterActivityTest shows.
        assertEquals(2, next[0].getIntExtra("jump", 0));
        // Index 1, because index 0 is the refused login send; this one carries verifyCodeType=1.
        assertTrue(appRequests(server).toString(), appRequests(server, "/phone/", "/users/").get(1).matches(".*/phone/sendVerifyCode "
                + "phone=13855550006&encryption=0&sendType=1&verifyCodeType=1&.* -> 200"));
        assertTrue(appRequests(server).toString(), appRequests(server, "/phone/", "/users/").get(2).matches(".*/phone/checkVerifyCode "
                + "phone=13855550006&encryption=0&code=135790&verifyCodeType=1&.* -> 200"));
    }

    @Test
    public void aNumberCorrectedAfterTheCodeLogsInWithTheLoginButton() throws Exception {
        answer("phone/sendVerifyCode", "{\"state\":0,\"resInfo\":{}}");
        answer("users/msgLogin", "{\"state\":0,\"resInfo\":{\"id\":53,\"username\":\"xiaolan\",\"mobile\":\"13855550009\"}}");
        View page = open();
        enterPhone(page, "13855550009");
        TextView obtain = page.findViewById(R.id.tv_vcodelogin_vcodeobtain);
        waitFor(() -> obtain.getText().toString().startsWith("重新获取 ("));

        // a digit of the number slips off, the code is typed, then the number is put right
        EditText phone = page.findViewById(R.id.act_vcodelogin_inputphone);
        // The number is cut to ten digits before the code is typed, so the login expected here
        // comes from the button tap once the number is whole again.
        phone.setText("1385555000");
        ((EditText) page.findViewById(R.id.act_vcodelogin_inputvcode)).setText("246810");
        phone.setText("13855550009");
        // The activity is laid out so that Host.tap reaches a view with real bounds.
        Host.layOut(host);
        Host.tap(page.findViewById(R.id.tv_vcodelogin_login));
        waitFor(() -> LoginUserInfoHelper.getInstance().getUserId() == 53);

        assertEquals(53, LoginUserInfoHelper.getInstance().getUserId());
        // The login carries the corrected number 13855550009 with the code typed while the number
        // was short.
        assertTrue(appRequests(server).toString(), appRequests(server, "/phone/", "/users/").get(1).matches("stand-in: POST https://" + HOST
                + "/users/msgLogin phone=13855550009&encryption=0&code=246810&.* -> 200"));
    }

    @Test
    public void withoutTheAgreementNoCodeIsSent() {
        // enterPhone is skipped, so the agreement box stays unchecked.
        View page = open();
        ((EditText) page.findViewById(R.id.act_vcodelogin_inputphone)).setText("13855550007");
        page.findViewById(R.id.tv_vcodelogin_vcodeobtain).performClick();
        // Runs the queued main-thread work, so the toast exists before toast() reads it.
        ShadowLooper.idleMainLooper();

        assertEquals("请阅读并同意用户协议", toast());
        assertTrue(appRequests(server).toString(), appRequests(server, "/phone/", "/users/").isEmpty());
    }

    /**
     * Writes the reply to <root>/<HOST>/POST/<path>; calling it again for the same path overwrites
     * it, which the -6 test relies on.
     */
    private void answer(String path, String body) throws IOException {
        Path file = data.getRoot().toPath().resolve(HOST + "/POST/" + path);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }
}
