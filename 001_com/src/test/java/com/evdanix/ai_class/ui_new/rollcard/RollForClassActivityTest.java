/*
 * Saves the student-record form three times, filling more of it each time, and reads the toast
 * that each save raises. The test checks that validation names the first field that fails. setUp
 * initialises request signing, starts a server on a fresh temporary folder and reports a connected
 * Wi-Fi network. tearDown closes the server.
 */
package com.evdanix.ai_class.ui_new.rollcard;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.ui_new.rollcard.view.RollForClassActivity;
import com.evdanix.signature.SignatureUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import standin.server.ServerStandIn;

/**
 * The student-record form (ClassListFiltHelper.showRollCardTip's "立即前往" opens it): saving checks the
 * form in order and names the first thing missing or wrong: the name (2 to 15 letters, no symbols), then
 * the course level.
 */
@RunWith(RobolectricTestRunner.class)
public class RollForClassActivityTest {

    /**
     * JUnit creates this folder before each test and deletes it after, so each server starts on an
     * empty root.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        // Each test gets a new server on its own folder, and tearDown closes it even when the test
        // fails.
        server = ServerStandIn.start(data.getRoot().toPath());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected network of type TYPE_WIFI with the available flag true, so the page
        // sees a network.
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void saveNamesTheFirstMissingField() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RollForClassActivity.class);
        RollForClassActivity page = Robolectric.buildActivity(RollForClassActivity.class, intent).setup().get();

        // Nothing is entered yet, so the level is also unset. The name is checked first, so its
        // missing-name message is the one shown.
        assertEquals("请填写姓名", save(page));

        ((EditText) page.findViewById(R.id.et_name)).setText("张#");
        // Two characters would pass the length rule, so this message can only come from the symbol
        // rule.
        assertEquals("请正确填写姓名，2~15个字符", save(page));

        ((EditText) page.findViewById(R.id.et_name)).setText("张三");
        // A valid name moves the first failure on to the course level.
        assertEquals("请选择课程基础", save(page));
    }

    private static String save(RollForClassActivity page) {
        // the page's own click handler: its click throttle drops a second tap on the button within a second
        page.onClick(page.findViewById(R.id.tv_save));
        // Runs the posted main-thread work so the toast exists before it is read.
        ShadowLooper.idleMainLooper();
        // getLatestToast returns the most recent toast. Each save is expected to raise its own,
        // otherwise the previous save's text would be read here.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        return toast.getText().toString();
    }
}
