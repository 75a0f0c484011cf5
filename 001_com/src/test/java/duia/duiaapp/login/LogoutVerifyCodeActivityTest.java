/*
 * Tests account cancellation under Robolectric. The first test calls LogoutActivity.sendCodeSucess
 * directly, with no server. It checks that the code page it opens masks the number, shows a
 * running resend countdown and toasts on an empty code. The second test starts a ServerStandIn and
 * writes an answer for each request of the flow. It signs in through the password page, then walks
 * 我的, the account page, the logout page, the code page, and the result page and its dialog, ending
 * with the user signed out. tearDown closes the server only if a test started one, and resets the
 * stored user after every test.
 */
package duia.duiaapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.bang.ui.me.MeFragment;
import com.evdanix.duiba.base_core.global.config.UserHelper;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.ui.facecheck.FaceCheckResultActivity;
import duia.duiaapp.login.ui.logout.LogoutActivity;
import duia.duiaapp.login.ui.logout.LogoutVerifyCodeActivity;
import duia.duiaapp.login.ui.userinfo.view.UserInfoActivity;
import duia.duiaapp.login.ui.userlogin.login.view.AccountLoginActivity;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import standin.server.ServerStandIn;
import testsupport.Host;
import unnamed.ClassTipStateHelper;

/**
 * Account cancellation: the logout page hands the sent code on to the code page, which counts down and checks the
 * code; a cancelled account is signed out (the logout broadcast's receiver) and 我的 shows 登录/注册 again.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutVerifyCodeActivityTest {

    @Test
    public void codePageCountsDownAndRefusesAnEmptyCode() {
        // The privacy guide is marked agreed in each test, as this class has no setUp.
        ClassTipStateHelper.setPriacyGuideShow(true); // agreed on the splash
        // The logout page gets the phone and user id as extras, the way this test hands them over.
        Intent start = new Intent().putExtra("myphone", "13812345678").putExtra("userId", 7L);
        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class, start).setup().get();
        // Calling the success callback directly skips any request. It must start the code page and
        // finish the logout page.
        logout.sendCodeSucess(1);
        Intent next = shadowOf(logout).getNextStartedActivity();
        assertEquals(LogoutVerifyCodeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(logout.isFinishing());

        LogoutVerifyCodeActivity page = Robolectric.buildActivity(LogoutVerifyCodeActivity.class, next).setup().get();
        String shown = ((TextView) page.findViewById(R.id.tv_verifyvcode_showp)).getText().toString();
        // 13812345678 is shown as 138*****678: the first three and last three digits stay, and the
        // five between become stars.
        assertTrue(shown, shown.contains("138*****678"));
        TextView resend = page.findViewById(R.id.tv_verifyvcode_vcodeobtain);
        // While the countdown runs, the resend label starts with 重新获取( and cannot be clicked.
        assertTrue(resend.getText().toString(), resend.getText().toString().startsWith("重新获取("));
        assertFalse(resend.isClickable());

        // Next is tapped with the code field still empty.
        page.findViewById(R.id.tv_verifyvcode_next).performClick();
        // Runs the posted work, so the toast has been shown before it is read.
        ShadowLooper.idleMainLooper();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals(page.getString(R.string.toast_d_login_noCode), toast.getText().toString());
        // The empty code opens no page.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @After
    public void tearDown() throws IOException {
        // The first test never starts a server, so server can still be null here.
        if (server != null) {
            server.close();
        }
        // Resets the stored user in both tests, so a login does not carry over.
        LoginUserInfoHelper.getInstance().resetUserInfo();
    }

    @Test
    public void aCancelledAccountIsSignedOutAndMeShowsLoginRegister() throws Exception {
        // This test alone needs a server, so it is started here rather than in a setUp.
        server = ServerStandIn.start(data.getRoot().toPath());
        // The id 7 in this answer is the user id that the deleteUser request must carry at the
        // end.
        answer("users/login", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":"
                + "{\"id\":7,\"username\":\"xiaoming\",\"mobile\":\"13812345678\"}}");
        // With this answer, the 申请注销 tap goes on to the code page, as the later wait shows.
        answer("users/face/judgeDelUserMode", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"logoutMode\":2,\"checkNum\":0}}");
        answer("phone/sendVerifyCode", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{}}");
        answer("phone/checkVerifyCode", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":\"7\"}");
        answer("users/face/isLogoutChecking", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":false}");
        answer("users/face/deleteUser", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"deleteStatus\":true}}");
        ClassTipStateHelper.setPriacyGuideShow(true); // agreed on the splash
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        Host.layOut(login);
        // Taps the read-state view before the fields are filled and 登录 is pressed.
        Host.tap(login.findViewById(R.id.iv_account_read_state));
        ((EditText) login.findViewById(R.id.et_accont_phone)).setText("13812345678");
        ((EditText) login.findViewById(R.id.et_account_pwd)).setText("abc123");
        // shownText finds the view that shows the given text, so the button is found by its label.
        Host.tap(Host.shownText(login.getWindow().getDecorView(), "登录"));
        // The login runs asynchronously; this waits until a user is stored.
        Host.waitFor(() -> LoginUserInfoHelper.getInstance().isLogin());

        // A plain FragmentActivity hosts MeFragment alone. commitNow adds it to
        // android.R.id.content at once, so its view exists for the next lines.
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MeFragment me = new MeFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        Host.layOut(main);
        // The head of 我的 shows the username from the login answer.
        assertNotNull(Host.shownText(me.getView(), "xiaoming"));

        // the head of 我的 opens 我的账户; its 注销账号 row opens the cancellation
        Host.tap(me.getView().findViewById(com.evdanix.bang.R.id.me_head));
        // A start made by the fragment is recorded on its hosting activity.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), opened.getComponent().getClassName());
        UserInfoActivity account = Robolectric.buildActivity(UserInfoActivity.class, opened).setup().get();
        Host.layOut(account);
        Host.tap(Host.shownText(account.getWindow().getDecorView(), "注销账号"));
        // The logout page is built from whatever the account page started, without checking its
        // class.
        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        Host.layOut(logout);
        Host.tap(Host.shownText(logout.getWindow().getDecorView(), "申请注销"));
        // The tap leads to requests whose answers come back asynchronously; this waits until the
        // code page has been started.
        Host.waitFor(() -> shadowOf(logout).peekNextStartedActivity() != null);

        LogoutVerifyCodeActivity code = Robolectric.buildActivity(LogoutVerifyCodeActivity.class,
                shadowOf(logout).getNextStartedActivity()).setup().get();
        Host.layOut(code);
        EditText field = code.findViewById(R.id.act_verifyvcode_inputvcode);
        // The code field's hint is the same string the first test's toast shows.
        assertEquals(code.getString(R.string.toast_d_login_noCode), field.getHint().toString());
        // Only the code is typed, and no tap follows. The wait below shows the page moving on by
        // itself once the code is checked.
        field.setText("246810");
        Host.waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);

        FaceCheckResultActivity result = Robolectric.buildActivity(FaceCheckResultActivity.class,
                shadowOf(code).getNextStartedActivity()).setup().get();
        Host.layOut(result);
        // The result page's 注销成功 text comes from the answers written above.
        assertNotNull(Host.shownText(result.getWindow().getDecorView(), "注销成功"));
        Host.tap(Host.shownText(result.getWindow().getDecorView(), "确认注销"));
        // The confirm dialog's window is never laid out by itself, so it is measured at 1080 wide
        // and laid out by hand before a button inside it is looked for.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        dialog.layout(0, 0, 1080, dialog.getMeasuredHeight());
        Host.tap(Host.shownText(dialog, "确认注销"));
        // Deleting the user signs it out asynchronously; this waits until no user is logged in.
        Host.waitFor(() -> !LoginUserInfoHelper.getInstance().isLogin());

        assertFalse(LoginUserInfoHelper.getInstance().isLogin());
        // UserHelper's user id also drops back to 0.
        assertEquals(0, UserHelper.INSTANCE.getUSERID());
        // Lays 我的 out again before looking for 登录/注册 in it.
        Host.layOut(main);
        assertNotNull(Host.shownText(me.getView(), "登录/注册"));
        // The deleteUser request carries userId=7, the id from the login answer.
        assertTrue(Host.appRequests(server, "/users/face/deleteUser").get(0).contains("userId=7"));
    }

    private void answer(String path, String body) throws IOException {
        // The answer path is fixed: the host comes first, then POST, then the path.
        Path file = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/" + path);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }
}
