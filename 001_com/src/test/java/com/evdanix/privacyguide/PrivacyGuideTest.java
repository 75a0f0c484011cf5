package com.evdanix.privacyguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evdanix.duiabang.R;
import com.evdanix.privacyguide.tools.PrivacyFragment;

import duia.duiaapp.login.core.view.PrivacyGuideDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AgreementListener;
import unnamed.ClassTipStateHelper;

/**
 * The privacy agreement on the splash: until the user agrees, the screen that injects the privacy
 * guide is not told to go on; agreeing stores the agreement and then lets it go on.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyGuideTest {

    /** A splash screen as WelcomeActivity is one: it waits for the agreement. */
    public static class SplashHost extends AppCompatActivity implements AgreementListener {
        int agreed;

        @Override
        public void onAgree() {
            agreed++;
        }

        @Override
        public void onDisagree() {
        }
    }

    @Test
    public void splashGoesOnOnlyAfterTheUserAgrees() {
        com.evdanix.duiabang.welcome.WelcomeActivityTest.firstRun(RuntimeEnvironment.getApplication());
        // started as the launcher starts the splash, which the privacy guard lets through
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashHost.class);
        SplashHost host = Robolectric.buildActivity(SplashHost.class, launch).setup().get();

        PrivacyGuide.getINSTANCE().injectSplash(host);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, host.agreed);
        assertFalse(ClassTipStateHelper.getPriacyGuideShow());
        PrivacyGuideDialog dialog = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivacyFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof PrivacyGuideDialog) {
                        dialog = (PrivacyGuideDialog) c;
                    }
                }
            }
        }
        assertNotNull(dialog);
        TextView agree = dialog.getView().findViewById(R.id.tv_guide_right);
        assertEquals("同意", agree.getText().toString());

        agree.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(ClassTipStateHelper.getPriacyGuideShow());
        assertEquals(1, host.agreed);
    }
}
