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
 * format and the phone check; its 密码登录 leads to the password login, which the login server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @After
    public void tearDown() throws IOException {
        if (server != null) {
            server.close();
        }
        LoginUserInfoHelper.getInstance().resetUserInfo();
    }

    private LoginActivity openLogin() {
        Application app = RuntimeEnvironment.getApplication();
        ClassTipStateHelper.setPriacyGuideShow(true); // agreed on the splash
        UserHelper.INSTANCE.startDuiaLoginActivity(app, "other", "r_other", null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(intent.getBundleExtra("scheme"));
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Types the digits one key at a time, as the user does. */
    private static void type(EditText field, String digits) {
        for (char c : digits.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    @Test
    public void showsThePhoneFormAndFormatsTheNumber() {
        LoginActivity activity = openLogin();
        EditText phone = activity.findViewById(R.id.et_phone);
        type(phone, "1381234");
        assertEquals("138 1234", phone.getText().toString());
        assertFalse(activity.findViewById(R.id.btn_get_verify_code).isEnabled());

        type(phone, "5678");
        assertEquals("138 1234 5678", phone.getText().toString());
        assertEquals("13812345678", activity.getInputPhone());
        assertTrue(activity.findViewById(R.id.btn_get_verify_code).isEnabled());
    }

    @Test
    public void aWrongPhoneNumberIsRefused() {
        LoginActivity activity = openLogin();
        activity.findViewById(R.id.iv_verify_read_state).performClick();
        type(activity.findViewById(R.id.et_phone), "23812345678");

        activity.findViewById(R.id.btn_get_verify_code).performClick();
        ShadowLooper.idleMainLooper();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals(activity.getString(R.string.str_duia_d_errophone), toast.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void showsItsWordsAndIconsAndLeadsToThePasswordLogin() {
        LoginActivity activity = openLogin();
        Host.layOut(activity);
        View root = activity.getWindow().getDecorView();
        EditText phone = activity.findViewById(R.id.et_phone);
        assertEquals("请输入手机号", phone.getHint().toString());
        assertTrue(phone.isShown() && phone.getHeight() > 0);
        assertFalse(Host.shownText(root, "获取验证码").isEnabled());
        assertNotNull(Host.shownText(root, "《用户注册协议》"));
        assertNotNull(Host.shownText(root, "《隐私条款》"));
        for (int icon : new int[] {R.id.iv_get_verify_back, R.id.iv_verify_read_state}) {
            ImageView image = activity.findViewById(icon);
            assertNotNull(image.getDrawable());
            assertTrue(image.isShown() && image.getHeight() > 0);
        }

        Host.tap(Host.shownText(root, "密码登录"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountLoginActivity.class.getName(), next.getComponent().getClassName());
        AccountLoginActivity account = Robolectric.buildActivity(AccountLoginActivity.class, next).setup().get();
        Host.layOut(account);
        View page = account.getWindow().getDecorView();
        assertEquals("请输入手机号", ((EditText) account.findViewById(R.id.et_accont_phone)).getHint().toString());
        assertEquals("请输入密码", ((EditText) account.findViewById(R.id.et_account_pwd)).getHint().toString());
        assertFalse(Host.shownText(page, "登录").isEnabled());
        assertNotNull(Host.shownText(page, "忘记密码"));
        assertNotNull(Host.shownText(page, "验证码登录"));
        assertTrue(((ImageView) account.findViewById(R.id.iv_account_login_back)).getDrawable() != null);
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneLogsIn() throws Exception {
        server = ServerStandIn.start(data.getRoot().toPath());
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
        assertTrue(account.findViewById(R.id.iv_account_pwd_show).isShown());

        Host.tap(Host.shownText(page, "登录"));
        Host.waitFor(() -> ShadowToast.getLatestToast() != null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals("账号或密码错误", toast.getText().toString());
        assertFalse(LoginUserInfoHelper.getInstance().isLogin());

        answer("users/login", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":"
                + "{\"id\":7,\"username\":\"xiaoming\",\"mobile\":\"13812345678\"}}");
        EditText password = account.findViewById(R.id.et_account_pwd);
        Host.tap(account.findViewById(R.id.iv_account_pwd_clean));
        type(password, "abc123");
        Host.tap(Host.shownText(page, "登录"));
        Host.waitFor(() -> LoginUserInfoHelper.getInstance().isLogin());

        assertTrue(LoginUserInfoHelper.getInstance().isLogin());
        assertEquals("xiaoming", LoginUserInfoHelper.getInstance().getUserName());
        assertTrue(account.isFinishing());
        assertEquals(2, Host.appRequests(server, "/users/login ").size());
    }

    private void answer(String path, String body) throws IOException {
        Path file = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/" + path);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }
}
