package duia.duiaapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import duia.duiaapp.login.ui.logout.LogoutActivity;
import duia.duiaapp.login.ui.logout.LogoutVerifyCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import unnamed.ClassTipStateHelper;

/** Account cancellation: the logout page hands the sent code on to the code page, which counts down and checks the code. */
@RunWith(RobolectricTestRunner.class)
public class LogoutVerifyCodeActivityTest {

    @Test
    public void codePageCountsDownAndRefusesAnEmptyCode() {
        ClassTipStateHelper.setPriacyGuideShow(true); // agreed on the splash
        Intent start = new Intent().putExtra("myphone", "13812345678").putExtra("userId", 7L);
        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class, start).setup().get();
        logout.sendCodeSucess(1);
        Intent next = shadowOf(logout).getNextStartedActivity();
        assertEquals(LogoutVerifyCodeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(logout.isFinishing());

        LogoutVerifyCodeActivity page = Robolectric.buildActivity(LogoutVerifyCodeActivity.class, next).setup().get();
        String shown = ((TextView) page.findViewById(R.id.tv_verifyvcode_showp)).getText().toString();
        assertTrue(shown, shown.contains("138*****678"));
        TextView resend = page.findViewById(R.id.tv_verifyvcode_vcodeobtain);
        assertTrue(resend.getText().toString(), resend.getText().toString().startsWith("重新获取("));
        assertFalse(resend.isClickable());

        page.findViewById(R.id.tv_verifyvcode_next).performClick();
        ShadowLooper.idleMainLooper();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals(page.getString(R.string.toast_d_login_noCode), toast.getText().toString());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
