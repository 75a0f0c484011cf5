/*
 * Drives the login screens with Robolectric. Starts are only recorded, so each next screen is
 * built from the intent the previous one started, beginning with openLogin's call to
 * UserHelper.startDuiaLoginActivity. Tests that reach the network start a ServerStandIn and write
 * POST answers with answer(); rewriting a file changes the next reply. type() appends one
 * character at a time so the phone field's formatting sees each key. tearDown closes the server if
 * a test started one and resets the stored user so a login does not carry over.
 */
package duia.duiaapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.duiba.base_core.global.config.UserHelper;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.ui.userlogin.login.view.AccountLoginActivity;
import duia.duiaapp.login.ui.userlogin.login.view.LoginActivity;
import duia.duiaapp.login.ui.userlogin.login.view.VerifyCodeLoginActivity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import standin.server.ServerStandIn;
import testsupport.Host;
import unnamed.ClassTipStateHelper;

/**
 * The code-login page as UserHelper.startDuiaLoginActivity opens it: its words and icons, the phone form, its 3-4-4
 * format and the phone check; its 密码登录 leads to the password login, which the login server answers. A new number's
 * code login registers it, and the main page then shows the register-success page, whose 下一步 hands the main page
 * its result (the main page then shows its WeChat follow dialog).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @After
    public void tearDown() throws IOException {
        // Only the tests that send requests start a server.
        if (server != null) {
            server.close();
        }
        // Logins are stored beyond one test, so the user info is reset after each test.
        LoginUserInfoHelper.getInstance().resetUserInfo();
    }

    private LoginActivity openLogin() {
        Application app = RuntimeEnvironment.getApplication();
        ClassTipStateHelper.setPriacyGuideShow(true); // agreed on the splash
        UserHelper.INSTANCE.startDuiaLoginActivity(app, "other", "r_other", null);
        // Pops the intent the start call recorded on the application; its class and scheme bundle
        // are checked before the screen is built.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(intent.getBundleExtra("scheme"));
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Types the digits one key at a time, as the user does. */
    private static void type(EditText field, String digits) {
        for (char c : digits.toCharArray()) {
            // Setting the whole text at once would skip the per-key handling that inserts spaces.
            field.append(String.valueOf(c));
        }
    }

    @Test
    public void showsThePhoneFormAndFormatsTheNumber() {
        LoginActivity activity = openLogin();
        EditText phone = activity.findViewById(R.id.et_phone);
        type(phone, "1381234");
        // Seven digits come out as a 3-4 grouping, with a space after the third digit.
        assertEquals("138 1234", phone.getText().toString());
        // The code button stays disabled until the number is complete.
        assertFalse(activity.findViewById(R.id.btn_get_verify_code).isEnabled());

        type(phone, "5678");
        assertEquals("138 1234 5678", phone.getText().toString());
        // getInputPhone returns the digits without the spaces inserted for display.
        assertEquals("13812345678", activity.getInputPhone());
        assertTrue(activity.findViewById(R.id.btn_get_verify_code).isEnabled());
    }

    @Test
    public void aWrongPhoneNumberIsRefused() {
        LoginActivity activity = openLogin();
        // Tapping the read-state icon first means the refusal comes from the number check.
        activity.findViewById(R.id.iv_verify_read_state).performClick();
        // Eleven digits, so the button enables, but the number starts with 2, which the page's
        // phone check refuses.
        type(activity.findViewById(R.id.et_phone), "23812345678");

        activity.findViewById(R.id.btn_get_verify_code).performClick();
        ShadowLooper.idleMainLooper();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals(activity.getString(R.string.str_duia_d_errophone), toast.getText().toString());
        // No code page is started for a refused number.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void showsItsWordsAndIconsAndLeadsToThePasswordLogin() {
        LoginActivity activity = openLogin();
        // Layout gives views their heights and lets shownText find them by their visible text.
        Host.layOut(activity);
        View root = activity.getWindow().getDecorView();
        EditText phone = activity.findViewById(R.id.et_phone);
        assertEquals("请输入手机号", phone.getHint().toString());
        assertTrue(phone.isShown() && phone.getHeight() > 0);
        // The code button is disabled while the phone field is empty.
        assertFalse(Host.shownText(root, "获取验证码").isEnabled());
        assertNotNull(Host.shownText(root, "《用户注册协议》"));
        assertNotNull(Host.shownText(root, "《隐私条款》"));
        // Both icons must have a drawable and a non-zero laid-out height.
        for (int icon : new int[] {R.id.iv_get_verify_back, R.id.iv_verify_read_state}) {
            ImageView image = activity.findViewById(icon);
            assertNotNull(image.getDrawable());
            assertTrue(image.isShown() && image.getHeight() > 0);
        }

        // The 密码登录 text leads to AccountLoginActivity, which is built from the recorded intent.
        Host.tap(Host.shownText(root, "密码登录"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountLoginActivity.class.getName(), next.getComponent().getClassName());
        AccountLoginActivity account = Robolectric.buildActivity(AccountLoginActivity.class, next).setup().get();
        Host.layOut(account);
        View page = account.getWindow().getDecorView();
        assertEquals("请输入手机号", ((EditText) account.findViewById(R.id.et_accont_phone)).getHint().toString());
        assertEquals("请输入密码", ((EditText) account.findViewById(R.id.et_account_pwd)).getHint().toString());
        // The login button is disabled before anything is typed.
        assertFalse(Host.shownText(page, "登录").isEnabled());
        assertNotNull(Host.shownText(page, "忘记密码"));
        assertNotNull(Host.shownText(page, "验证码登录"));
        assertTrue(((ImageView) account.findViewById(R.id.iv_account_login_back)).getDrawable() != null);
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneLogsIn() throws Exception {
        server = ServerStandIn.start(data.getRoot().toPath());
        // The first password login is refused with this stateInfo, which the page shows as its
        // toast.
        answer("users/login", "{\"state\":-1,\"stateInfo\":\"账号或密码错误\",\"resInfo\":null}");
        LoginActivity login = openLogin();
        Host.layOut(login);
        Host.tap(Host.shownText(login.getWindow().getDecorView(), "密码登录"));
        AccountLoginActivity account = Robolectric.buildActivity(AccountLoginActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        Host.layOut(account);
        View page = account.getWindow().getDecorView();
        Host.tap(account.findViewById(R.id.iv_account_read_state));
        type(account.findViewById(R.id.et_accont_phone), "13812345678");
        type(account.findViewById(R.id.et_account_pwd), "abc124");
        Host.layOut(account);
        // The show-password icon appears only once the password field has text.
        assertTrue(account.findViewById(R.id.iv_account_pwd_show).isShown());

        Host.tap(Host.shownText(page, "登录"));
        // The refusal arrives asynchronously, so the test waits for a toast before reading it.
        Host.waitFor(() -> ShadowToast.getLatestToast() != null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals("账号或密码错误", toast.getText().toString());
        assertFalse(LoginUserInfoHelper.getInstance().isLogin());

        // The same answer file is overwritten, so the second login request gets the success reply.
        answer("users/login", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":"
                + "{\"id\":7,\"username\":\"xiaoming\",\"mobile\":\"13812345678\"}}");
        EditText password = account.findViewById(R.id.et_account_pwd);
        // Clears the wrong password first; type() only appends.
        Host.tap(account.findViewById(R.id.iv_account_pwd_clean));
        type(password, "abc123");
        Host.tap(Host.shownText(page, "登录"));
        // The login result is stored asynchronously, so the test waits for isLogin.
        Host.waitFor(() -> LoginUserInfoHelper.getInstance().isLogin());

        assertTrue(LoginUserInfoHelper.getInstance().isLogin());
        assertEquals("xiaoming", LoginUserInfoHelper.getInstance().getUserName());
        assertTrue(account.isFinishing());
        // The trailing space matches only the /users/login path, and there must be exactly two
        // requests: the refused one and the successful one.
        assertEquals(2, Host.appRequests(server, "/users/login ").size());
    }

    @Test
    public void aNewNumbersCodeLoginShowsTheRegisterSuccessPage() throws Exception {
        server = ServerStandIn.start(data.getRoot().toPath());
        answer("phone/sendCode", "{\"state\":0,\"resInfo\":{}}");
        // resultType 2: the number had no account, the login registered it (the mobile comes Base64 encoded)
        answer("users/face/v2/login", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"resultType\":2,\"users\":"
                + "{\"id\":61,\"username\":\"xiaoxin\",\"mobile\":\"MTM4NTU1NTAwNjE=\"}}}");
        // The code login's follow-up requests for the student and VIP info need answers too.
        answer("classes/getStudent", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"id\":0}}");
        answer("users/getUserVip", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{}}");
        // a fresh install: the user has not been sent to WeChat's follow page yet (preferences outlive a test)
        unnamed.SettingsStore.getInstance().put("SP_KEY_SHOW_ATTENTION", false);
        // the main page of an earlier test has gone (paused and destroyed), leaving no popup in the queue
        com.evdanix.puwmanager.PuwManager.getInstance().onHomePagePause();
        com.evdanix.puwmanager.PuwManager.getInstance().onHomePageDestroy();
        Application app = RuntimeEnvironment.getApplication();
        ClassTipStateHelper.setPriacyGuideShow(true); // agreed on the splash
        // The main page must already exist, because it is the page that starts the
        // register-success page after the login.
        org.robolectric.android.controller.ActivityController<com.evdanix.duiabang.mainpage.MainActivity> mainScreen =
                Robolectric.buildActivity(com.evdanix.duiabang.mainpage.MainActivity.class,
                        new Intent(app, com.evdanix.duiabang.mainpage.MainActivity.class)).setup();
        com.evdanix.duiabang.mainpage.MainActivity main = mainScreen.get();

        LoginActivity login = openLogin();
        Host.layOut(login);
        Host.tap(login.findViewById(R.id.iv_verify_read_state));
        type(login.findViewById(R.id.et_phone), "13855550061");
        Host.tap(Host.shownText(login.getWindow().getDecorView(), "获取验证码"));
        // An array lets the waiting lambda keep the intent it finds.
        Intent[] codePage = new Intent[1];
        Host.waitFor(() -> {
            // Drains every recorded start and keeps the code page's, since the login page may
            // start other screens too.
            for (Intent next; (next = shadowOf(login).getNextStartedActivity()) != null; ) {
                if (VerifyCodeLoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                    codePage[0] = next;
                }
            }
            return codePage[0] != null;
        });
        // If no code page was started, the failure message lists the /phone/ requests.
        assertNotNull(Host.appRequests(server, "/phone/").toString(), codePage[0]);
        org.robolectric.android.controller.ActivityController<VerifyCodeLoginActivity> codeScreen =
                Robolectric.buildActivity(VerifyCodeLoginActivity.class, codePage[0]).setup();
        VerifyCodeLoginActivity code = codeScreen.get();
        Host.layOut(code);
        // Any six digits work; the server's login answer does not depend on the code.
        type(code.findViewById(R.id.et_verify_code), "246810");
        Host.tap(Host.shownText(code.getWindow().getDecorView(), "登录"));
        // The register-success page is started for result by the main page, so that is where the
        // recorded starts are read.
        org.robolectric.shadows.ShadowActivity.IntentForResult[] started = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        Host.waitFor(() -> {
            for (org.robolectric.shadows.ShadowActivity.IntentForResult next;
                    (next = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
                if (next.intent.getComponent() != null && com.evdanix.bang.ui.RegisterSuccessActivity.class.getName()
                        .equals(next.intent.getComponent().getClassName())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });

        // If the page never appeared, the failure message lists the user, phone and classes
        // requests.
        assertNotNull(Host.appRequests(server, "/users/", "/phone/", "/classes/").toString(), started[0]);
        org.robolectric.android.controller.ActivityController<com.evdanix.bang.ui.RegisterSuccessActivity> successScreen =
                Robolectric.buildActivity(com.evdanix.bang.ui.RegisterSuccessActivity.class, started[0].intent).setup();
        com.evdanix.bang.ui.RegisterSuccessActivity success = successScreen.get();
        Host.layOut(success);
        View page = success.getWindow().getDecorView();
        // The background picture must be laid out with a non-zero height.
        assertTrue(success.findViewById(R.id.sdv_bg).getHeight() > 0);
        assertNotNull(Host.shownText(page, "关注公众号"));
        Host.tap(Host.shownText(page, "下一步"));
        assertTrue(success.isFinishing());
        // 下一步 finishes the page with RESULT_OK.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(success).getResultCode());

        // the finished page's result reaches the main page, which then shows its WeChat follow dialog
        shadowOf(main).receiveResult(started[0].intent, shadowOf(success).getResultCode(), shadowOf(success).getResultIntent());
        // The follow dialog is found by the tag TDialog2's canonical name once the main page has
        // handled the result.
        Host.waitFor(() -> main.getSupportFragmentManager()
                .findFragmentByTag(com.evdanix.bang.dialogmanager.TDialog2.class.getCanonicalName()) != null);
        assertNotNull(main.getSupportFragmentManager()
                .findFragmentByTag(com.evdanix.bang.dialogmanager.TDialog2.class.getCanonicalName()));
        // the screens go away as the user leaves them, so no later test finds them on top
        for (org.robolectric.android.controller.ActivityController<?> screen
                : java.util.Arrays.asList(successScreen, codeScreen, mainScreen)) {
            // Destroyed in order from the top screen down to the main page.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void aFailedVipLookupStillFinishesTheLogin() throws Exception {
        server = ServerStandIn.start(data.getRoot().toPath());
        // The password login and the student lookup succeed, so only the VIP lookup fails.
        answer("users/login", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":"
                + "{\"id\":62,\"username\":\"xiaowen\",\"mobile\":\"13812340062\"}}");
        answer("classes/getStudent", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"studentId\":5,\"name\":\"小文\"}}");
        // the VIP lookup after the login fails on the server
        answer("users/getUserVip", "{\"state\":-1,\"stateInfo\":\"系统繁忙\",\"resInfo\":null}");
        LoginActivity login = openLogin();
        Host.layOut(login);
        Host.tap(Host.shownText(login.getWindow().getDecorView(), "密码登录"));
        AccountLoginActivity account = Robolectric.buildActivity(AccountLoginActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        Host.layOut(account);
        Host.tap(account.findViewById(R.id.iv_account_read_state));
        type(account.findViewById(R.id.et_accont_phone), "13812340062");
        type(account.findViewById(R.id.et_account_pwd), "abc123");
        Host.layOut(account);

        Host.tap(Host.shownText(account.getWindow().getDecorView(), "登录"));
        // The user id is set once the login completes; the test waits for it.
        Host.waitFor(() -> UserHelper.INSTANCE.getUSERID() == 62);

        // the login still finishes: the app's login receiver hears of it, and the student is kept
        assertEquals(62, UserHelper.INSTANCE.getUSERID());
        // The student id 5 comes from the getStudent answer, which shows the student was kept
        // despite the failed VIP lookup.
        assertEquals(5, LoginUserInfoHelper.getInstance().getUserInfo().getStudentId());
    }

    private void answer(String path, String body) throws IOException {
        // POST answers live under ketang.api.learnhub.example/POST/ plus the request path, for
        // example users/login.
        Path file = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/" + path);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }
}
