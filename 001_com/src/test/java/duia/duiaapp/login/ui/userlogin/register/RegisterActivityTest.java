/*
 * Robolectric tests of RegisterActivity against a ServerStandIn that answers POSTs from files
 * answer() writes under a temporary folder. fromCodeLogin builds the intent the code-login page
 * sends, and its "jump" extra picks the starting pager item: 2 is the password step and 3 is the
 * nickname step; a plain intent starts at item 0. open() measures and lays out the window so the
 * pager builds its fragments, and step() then finds a page's fragment by class. Each test drives
 * the views, waits on the pager item, the activity finishing or a hint showing, and checks the
 * request log through appRequests.
 */
package duia.duiaapp.login.ui.userlogin.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;
import static testsupport.Host.waitFor;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.ui.userlogin.register.view.RegisterActivity;
import duia.duiaapp.login.ui.userlogin.register.view.RegisterSetNickFragment;
import duia.duiaapp.login.ui.userlogin.register.view.RegisterSetPWFragment;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * The registration pager (phone, code, password, nickname). The code-login page opens it on the
 * password step with the phone and code it has checked; the password step registers the user
 * under the masked phone and ends the login.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * The API host that replies are filed under, and that appears in the request URLs checked
     * below.
     */
    private static final String HOST = "ketang.api.learnhub.example";

    /**
     * A fresh folder for each test, so no reply from one test answers another.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        // a live room opened by an earlier test runs its login follow-up 3 s after it resumed; the login here would
        // make it show its dialog on that closed room, so the earlier test's pending follow-ups are dropped
        duia.living.sdk.core.helper.common.ThreadPoolHelper.Companion.getInstance().schedule().getQueue().clear();
        // The server answers from the files under this root.
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        // Clears the user that the registration test stores as id 41.
        LoginUserInfoHelper.getInstance().resetUserInfo();
        server.close();
    }

    // As the code-login page starts it (LoginVerificationFragment.startRegister).
    private static Intent fromCodeLogin(String phone, String code) {
        // task 11 and jump 2 match what the code-login page sends; the last test replaces jump
        // with 3.
        Application app = RuntimeEnvironment.getApplication();
        return new Intent(app, RegisterActivity.class)
                .putExtra("task", 11).putExtra("jump", 2).putExtra("phone", phone).putExtra("code", code);
    }

    // The pager makes its pages when it is measured.
    private static RegisterActivity open(Intent intent) {
        // Measures and lays out at exactly 1080×1920, then idles the main looper so the work the
        // layout posts also runs before returning.
        RegisterActivity page = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        View decor = page.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        return page;
    }

    private static String toast() {
        // Returns "" when no toast has been shown, so the assertion fails on the text instead of
        // throwing.
        return ShadowToast.getLatestToast() == null ? ""
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /**
     * Returns the first attached fragment of the given class, and throws an AssertionError naming
     * the class when the pager has not built that page.
     */
    private static <T extends Fragment> T step(RegisterActivity page, Class<T> type) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void theCheckedCodeRegistersWithThePasswordAndEndsTheLogin() throws Exception {
        // The reply's username is the masked phone, matching the userName that the request below
        // must carry.
        answer("users/regist-v2", "{\"state\":0,\"resInfo\":{\"id\":41,\"username\":\"138****0001\",\"mobile\":\"13855550001\"}}");
        RegisterActivity page = open(fromCodeLogin("13855550001", "246810"));
        ViewPager pager = page.findViewById(R.id.viewpager_bindphone);
        // The pager moves to item 2 asynchronously after opening, so the test waits for it.
        waitFor(() -> pager.getCurrentItem() == 2);
        View setPw = step(page, RegisterSetPWFragment.class).getView();
        assertEquals(page.getString(R.string.str_login_e_setpw),
                ((TextView) setPw.findViewById(R.id.iv_bindphone_title)).getText().toString());

        ((EditText) setPw.findViewById(R.id.act_registersetpw_inputpw)).setText("abc12345");
        setPw.findViewById(R.id.tv_registersetpw_next).performClick();
        // The activity finishes only after the register reply is handled.
        waitFor(page::isFinishing);

        // The request is found with anyMatch rather than by index; its userName pattern accepts
        // "*" or its form-encoded %2A, four times between 138 and 0001.
        assertTrue(page.isFinishing());
        // the registered user is the stored one
        assertEquals(41, LoginUserInfoHelper.getInstance().getUserId());
        // the nickname is the masked phone
        assertTrue(appRequests(server).toString(), appRequests(server).stream().anyMatch(r -> r.matches("stand-in: POST https://" + HOST
                + "/users/regist-v2 loginAccount=13855550001&encryption=0&passWord=abc12345&userName=138(\\*|%2A){4}0001&.*code=246810&registType=1&.* -> 200")));
    }

    @Test
    public void aPasswordOutsideTheRuleIsRefusedWithoutARequest() throws Exception {
        RegisterActivity page = open(fromCodeLogin("13855550002", "246810"));
        waitFor(() -> ((ViewPager) page.findViewById(R.id.viewpager_bindphone)).getCurrentItem() == 2);
        View setPw = step(page, RegisterSetPWFragment.class).getView();

        // 17 letters and digits: within the page's 8..20 but over the 16 the password rule allows
        ((EditText) setPw.findViewById(R.id.act_registersetpw_inputpw)).setText("abcdefgh123456789");
        setPw.findViewById(R.id.tv_registersetpw_next).performClick();
        // Runs the main-thread work, so the length toast is shown before it is read.
        ShadowLooper.idleMainLooper();

        assertEquals(page.getString(R.string.str_duia_d_erronlength), toast());
        assertFalse(page.isFinishing());
        // The rule is checked on the device: no /phone/ or /users/ request is made.
        assertTrue(appRequests(server).toString(), appRequests(server, "/phone/", "/users/").isEmpty());
    }

    @Test
    public void aWrongCodeKeepsTheUserOnTheCodeStep() throws Exception {
        answer("phone/sendVerifyCode", "{\"state\":0,\"resInfo\":{}}");
        // state 1 marks the code as wrong; its stateInfo is the toast text the test waits for.
        answer("phone/checkVerifyCode", "{\"state\":1,\"stateInfo\":\"验证码错误\"}");
        // With no extras, the pager starts at the phone step, item 0.
        RegisterActivity page = open(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        ViewPager pager = page.findViewById(R.id.viewpager_bindphone);
        assertEquals(0, pager.getCurrentItem());

        ((EditText) page.findViewById(R.id.act_bindphone_inputphone)).setText("13855550003");
        // After a successful send, the pager moves on to the code step, item 1.
        page.findViewById(R.id.tv_bindphone_vcodeobtain).performClick();
        waitFor(() -> pager.getCurrentItem() == 1);

        ((EditText) page.findViewById(R.id.act_vcodelogin_inputvcode)).setText("135790");
        // Two requests means the send plus the check, and the toast shows that the refusal has
        // been handled.
        waitFor(() -> appRequests(server, "/phone/", "/users/").size() == 2 && "验证码错误".equals(toast()));

        assertEquals(1, pager.getCurrentItem());
        assertTrue(appRequests(server).toString(), appRequests(server, "/phone/", "/users/").get(1).matches("stand-in: POST https://" + HOST
                + "/phone/checkVerifyCode phone=13855550003&encryption=0&code=135790&verifyCodeType=1&.* -> 200"));
    }

    @Test
    public void aTakenNicknameShowsTheTwoNamesTheServerSuggests() throws Exception {
        // state -2 comes with exactly two suggestions, so only two of the three hint views get a
        // name.
        answer("users/checkUserName", "{\"state\":-2,\"stateInfo\":\"昵称已存在\",\"resInfo\":[\"xiaoyu1\",\"xiaoyu2\"]}");
        // putExtra replaces the jump of 2 set by fromCodeLogin, so the activity opens on the
        // nickname step.
        RegisterActivity page = open(fromCodeLogin("13855550004", "246810").putExtra("jump", 3));
        waitFor(() -> ((ViewPager) page.findViewById(R.id.viewpager_bindphone)).getCurrentItem() == 3);
        View setNick = step(page, RegisterSetNickFragment.class).getView();

        ((EditText) setNick.findViewById(R.id.act_registersetnick_inputnick)).setText("xiaoyu");
        Host.layOut(page);
        // The page is laid out first, so Host.tap has a view with bounds.
        Host.tap(setNick.findViewById(R.id.tv_registersetnick_finish));
        TextView first = setNick.findViewById(R.id.tv_login_repetition_hint1);
        waitFor(first::isShown);

        assertEquals("xiaoyu1", first.getText().toString());
        assertEquals("xiaoyu2", ((TextView) setNick.findViewById(R.id.tv_login_repetition_hint2)).getText().toString());
        // The third hint stays hidden because the server sent only two names.
        assertFalse(setNick.findViewById(R.id.tv_login_repetition_hint3).isShown());
    }

    private void answer(String path, String body) throws IOException {
        Path file = data.getRoot().toPath().resolve(HOST + "/POST/" + path);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }
}
