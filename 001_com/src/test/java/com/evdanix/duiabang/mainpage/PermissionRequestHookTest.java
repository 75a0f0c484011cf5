package com.evdanix.duiabang.mainpage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.evdanix.permission_pop.library.ApplyPermissionExplainDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;

import standin.server.ServerStandIn;
import unnamed.AppLauncher;
import unnamed.ClassTipStateHelper;
import unnamed.SettingsStore;

/**
 * The main page's permission request on the day's first start goes through the permission hook: an explanation
 * first, the system request on its tap; the answer is recorded per permission (denied with no rationale left = don't ask again, so the explanation is not offered for it
 * again) before the page goes on with its start.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestHookTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        // Robolectric does not install the manifest's content providers, so utilcode's UtilsFileProvider, which
        // starts it with the app on a device, does not run: the host starts it for this test's app.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void theAnswerIsRecordedBeforeThePageGoesOn() {
        ClassTipStateHelper.setPriacyGuideShow(true);
        AppLauncher.setLastPermissionRequestedDate(RuntimeEnvironment.getApplication(), 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();

        // the hook explains first; a tap on the explanation asks the system
        ApplyPermissionExplainDialogFragment explain = (ApplyPermissionExplainDialogFragment) main.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof ApplyPermissionExplainDialogFragment).findFirst().orElse(null);
        assertNotNull(explain);
        assertNull(shadowOf(main).getLastRequestedPermission());
        ((ViewGroup) explain.requireDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1114384, request.requestCode);
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        assertArrayEquals(asked, request.requestedPermissions);
        assertFalse(AppLauncher.isPermissionRequested(RuntimeEnvironment.getApplication()));

        main.onRequestPermissionsResult(1114384, asked,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});

        assertTrue(SettingsStore.getInstance("DUIA_PERMISSION_ASK").getBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertFalse(SettingsStore.getInstance("DUIA_PERMISSION_ASK").getBoolean(Manifest.permission.READ_PHONE_STATE, true));
        assertTrue(AppLauncher.isPermissionRequested(RuntimeEnvironment.getApplication()));
    }
}
