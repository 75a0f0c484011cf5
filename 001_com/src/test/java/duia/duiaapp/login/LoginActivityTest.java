package duia.duiaapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evdanix.duiba.base_core.global.config.UserHelper;

import duia.duiaapp.login.ui.userlogin.login.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import unnamed.ClassTipStateHelper;

/** The code-login page as UserHelper.startDuiaLoginActivity opens it: the phone form, its 3-4-4 format and the phone check. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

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
}
