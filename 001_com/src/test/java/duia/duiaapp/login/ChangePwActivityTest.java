/*
 * Exercises ChangePwActivity's input checks without a server. confirm() fills the old, new and
 * repeat fields, calls changePw, idles the main looper so the toast is shown, and returns the text
 * in the toast's tv_toast view. The test runs three inputs, each breaking a different rule, and
 * checks the message each one gets.
 */
package duia.duiaapp.login;

import static org.junit.Assert.assertEquals;
import static testsupport.Host.agreePrivacy;

import android.widget.EditText;
import android.widget.TextView;

import duia.duiaapp.login.ui.userinfo.view.ChangePwActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Change password: the page's own checks (filled in, at least 6 characters, both new entries alike) come before any request. */
@RunWith(RobolectricTestRunner.class)
public class ChangePwActivityTest {

    @Before
    public void setUp() {
        agreePrivacy();
    }

    private static String confirm(ChangePwActivity page, String old, String pw, String again) {
        ((EditText) page.findViewById(R.id.act_edit_user_password_old)).setText(old);
        ((EditText) page.findViewById(R.id.act_edit_user_password_new)).setText(pw);
        ((EditText) page.findViewById(R.id.act_edit_user_password_reword)).setText(again);
        page.changePw();
        // The toast is posted to the main looper, so it must run before the latest toast can be
        // read.
        ShadowLooper.idleMainLooper();
        // The page uses a custom toast layout, so the text is read from its tv_toast view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        return toast.getText().toString();
    }

    @Test
    public void refusesEmptyShortAndMismatchedPasswords() {
        ChangePwActivity page = Robolectric.buildActivity(ChangePwActivity.class).setup().get();
        // Empty old password, 3-character new password, and new entries that differ in their last
        // character: one broken rule each.
        assertEquals("请填写您的密码", confirm(page, "", "abcdef", "abcdef"));
        assertEquals("请输入至少6位的密码", confirm(page, "123456", "abc", "abc"));
        assertEquals("两次输入密码不一致", confirm(page, "123456", "abcdef", "abcdeg"));
    }
}
