/*
 * Tests the account pages reached after a password login. Each test first logs in through
 * AccountLoginActivity against a ServerStandIn over a fresh folder, and logIn(int) waits for the
 * toast that ends the login. The plain logIn leaves the student lookup unanswered and waits for
 * the error toast. logInAndStore answers the student and member lookups and waits for the success
 * toast. The tests then read the account page, have ChangeNickActivity's presenter change or
 * refuse a nickname, and reload the stored profile with resetUserInfoFormRAM to check what was
 * written.
 */
package duia.duiaapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.waitFor;
import static testsupport.Host.appRequests;

import android.widget.EditText;
import android.widget.TextView;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.ui.userinfo.view.ChangeNickActivity;
import duia.duiaapp.login.ui.userinfo.view.UserInfoActivity;
import duia.duiaapp.login.ui.userlogin.login.view.AccountLoginActivity;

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
import unnamed.ClassTipStateHelper;

/**
 * The profile pages of the Me tab: after a password login answered by the login server, the
 * account page (MeFragment opens UserInfoActivity with a plain intent) shows that user, and its
 * nickname row leads to the change-nickname page, whose new name the server accepts.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /**
     * Host part of the answer paths and of the expected request URLs.
     */
    private static final String HOST = "ketang.api.learnhub.example";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        ClassTipStateHelper.setPriacyGuideShow(true); // agreed on the splash
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
        // Resets the stored user after the server is closed, so the next test's login starts from
        // no user.
        LoginUserInfoHelper.getInstance().resetUserInfo();
    }

    private void logIn() throws Exception {
        // the login goes on to ask for the user's student record, which the stand-in has not: it ends
        // with that toast, so a checked toast comes after it and is not one it left in the looper
        logIn(R.string.str_duia_d_erroinfo);
    }

    /** The student and member lookups answered, the login ends with the user stored on the device. */
    private void logInAndStore() throws Exception {
        // Answers the student lookup with id 0, and the member lookup below with an empty object.
        answer("classes/getStudent", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"id\":0}}");
        answer("users/getUserVip", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{}}");
        logIn(R.string.toast_d_login_success);
    }

    /**
     * Writes the login answer, fills in and submits the password page, then blocks until lastToast
     * has been shown.
     */
    private void logIn(int lastToast) throws Exception {
        answer("users/login", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":"
                + "{\"id\":7,\"username\":\"xiaoming\",\"mobile\":\"13812345678\"}}");
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        // The read-state view is clicked before the fields are filled, as in the other login
        // tests.
        login.findViewById(R.id.iv_account_read_state).performClick();
        ((EditText) login.findViewById(R.id.et_accont_phone)).setText("13812345678");
        ((EditText) login.findViewById(R.id.et_account_pwd)).setText("abc123");
        login.findViewById(R.id.btn_login_pwd).performClick();
        // showedCustomToast matches the text held in a custom toast's tv_toast. Waiting for the
        // login's last toast keeps it from being mistaken for a toast checked later.
        waitFor(() -> ShadowToast.showedCustomToast(login.getString(lastToast), R.id.tv_toast));
    }

    @Test
    public void showsTheUserTheLoginServerSent() throws Exception {
        logIn();

        // Built with no extras, the account page shows whatever user the login stored.
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("xiaoming", ((TextView) page.findViewById(R.id.act_user_center_username)).getText().toString());
        assertEquals("xiaoming", ((TextView) page.findViewById(R.id.user_info_view_username_nickname)).getText().toString());
        // 13812345678 is shown as 138****5678: the first three and last four digits stay, and the
        // four between become stars.
        assertEquals("138****5678", ((TextView) page.findViewById(R.id.user_info_username)).getText().toString());
        // The first /users/ request is the login, with encryption=1 among its fields.
        assertTrue(appRequests(server).toString(), appRequests(server, "/users/").get(0).matches(
                "stand-in: POST https://" + HOST + "/users/login loginAccount=.*&encryption=1&.* -> 200"));
    }

    @Test
    public void changesTheNicknameTheServerAccepts() throws Exception {
        logIn();
        // The rename answer is written before the page is opened, so it is in place when the
        // request goes out.
        answer("users/updateUserName", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":[]}");

        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class).setup().resume().get();
        page.findViewById(R.id.user_infor_edit_user_name).performClick();
        // Clicking the nickname row starts ChangeNickActivity.
        android.content.Intent next = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(ChangeNickActivity.class.getName(), next.getComponent().getClassName());

        ChangeNickActivity nick = Robolectric.buildActivity(ChangeNickActivity.class, next).setup().get();
        ((EditText) nick.findViewById(R.id.act_edit_user_username_et)).setText("xiaohong");
        // The presenter's changeNick is called directly, without tapping a button.
        nick.getPresenter().changeNick();
        // The page finishes once the server has accepted the name.
        waitFor(nick::isFinishing);

        assertEquals("xiaohong", LoginUserInfoHelper.getInstance().getUserName());
        assertTrue(appRequests(server).toString(), appRequests(server).stream().anyMatch(r -> r.matches(
                "stand-in: POST https://" + HOST + "/users/updateUserName userId=7&oldUserName=xiaoming&newUserName=xiaohong&.* -> 200")));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals("昵称修改成功", toast.getText().toString());
    }

    @Test
    public void refusesANicknameWithOtherSignsWithoutARequest() throws Exception {
        logIn();

        // The hyphen in xiao-ming is what makes this nickname refused.
        ChangeNickActivity nick = Robolectric.buildActivity(ChangeNickActivity.class).setup().get();
        ((EditText) nick.findViewById(R.id.act_edit_user_username_et)).setText("xiao-ming");
        nick.getPresenter().changeNick();
        // Runs the posted toast before it is read.
        ShadowLooper.idleMainLooper();

        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals(nick.getString(R.string.toast_d_login_nickerror), toast.getText().toString());
        // No updateUserName request appears in the log, and the stored name stays as the login
        // left it.
        assertFalse(appRequests(server).toString(), appRequests(server).toString().contains("updateUserName"));
        assertEquals("xiaoming", LoginUserInfoHelper.getInstance().getUserName());
    }

    @Test
    public void keepsTheServerProfileWhenItHasNoStudentId() throws Exception {
        logInAndStore();
        // The birthday answer has a null studentId; the test checks the birthdate is kept anyway.
        answer("users/user-birthday-info", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":"
                + "{\"birthdate\":\"1990-05-06\",\"name\":\"王小明\",\"picUrl\":\"\",\"studentId\":null}}");

        // Fetches the birthday info directly, with no page involved.
        duia.duiaapp.login.api.UserInfoApi.getUserBirthday();
        // The answer is handled asynchronously; this waits until the birthdate is in the user
        // info.
        waitFor(() -> "1990-05-06".equals(LoginUserInfoHelper.getInstance().getUserInfo().getBirthday()));

        LoginUserInfoHelper.getInstance().resetUserInfoFormRAM(); // read back what was stored
        assertEquals("1990-05-06", LoginUserInfoHelper.getInstance().getUserInfo().getBirthday());
    }

    @Test
    public void storesTheRealNameBesideTheNickname() throws Exception {
        logInAndStore();

        // The real name is set in memory and then written out by updateDB before it is read back.
        LoginUserInfoHelper.getInstance().setRealName("王小明");
        LoginUserInfoHelper.getInstance().updateDB();

        LoginUserInfoHelper.getInstance().resetUserInfoFormRAM(); // read back what was stored
        // The nickname from the login survives next to the real name.
        assertEquals("xiaoming", LoginUserInfoHelper.getInstance().getUserName());
        assertEquals("王小明", LoginUserInfoHelper.getInstance().getRealName());
    }

    private void answer(String path, String body) throws IOException {
        // Answers go under the host, then POST, then the given path.
        Path file = data.getRoot().toPath().resolve(HOST + "/POST/" + path);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }
}
