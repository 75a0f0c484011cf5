/*
 * setUp logs a user in through the real password login page against answers served from the
 * temporary folder, then sends the login broadcast and waits until UserHelper holds the user id.
 * The first test serves the banner advert and the profile update, adds MineFragment to a bare
 * screen, follows the settings and head rows, and drives the profile's area picker until an area
 * is saved. The second taps the official-account row on a device without WeChat. tearDown closes
 * the server and clears both user stores, so the next test starts signed out.
 */
package com.evdanix.duiabang.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdanix.duiabang.R;
import com.evdanix.duiabang.mainpage.mine.personInfo.head.PersonalInfoActivity;
import com.evdanix.duiabang.mainpage.mine.setting.SettingActivity;
import com.evdanix.duiba.base_core.global.config.UserHelper;
import com.evdanix.duiba.base_core.http.HttpUrlUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.ui.userlogin.login.atlast.LoginUserInfoManage;
import duia.duiaapp.login.ui.userlogin.login.view.AccountLoginActivity;

import java.io.IOException;
import java.net.URI;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * The Me page (MineFragment) of a signed-in user: its banner advert of the current exam comes from the server, the
 * user's name shows, and its setting and head rows open the settings and the profile, which shows the user's data;
 * the profile's area row opens the area picker, whose confirm saves the picked area.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /** A plain screen to hold the page, as the main screen holds its tabs. */
    public static class Screen extends RxAppCompatActivity {
    }

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    /**
     * Writes an answer body at host/POST/path under the folder the server reads, creating the
     * parent directories; a later call for the same path overwrites it.
     */
    private void serve(String hostAndPath, String body) throws IOException {
        Path file = data.getRoot().toPath().resolve(hostAndPath);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }

    @Before
    public void setUp() throws Exception {
        Host.agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
        // The fields in this login answer are what the later name and birthday assertions read
        // back.
        serve("ketang.api.learnhub.example/POST/users/login", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":"
                + "{\"id\":7,\"username\":\"xiaoming\",\"mobile\":\"13812345678\",\"birthday\":\"2000-01-02\"}}");
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        login.findViewById(duia.duiaapp.login.R.id.iv_account_read_state).performClick();
        ((EditText) login.findViewById(duia.duiaapp.login.R.id.et_accont_phone)).setText("13812345678");
        ((EditText) login.findViewById(duia.duiaapp.login.R.id.et_account_pwd)).setText("abc123");
        // Login completes asynchronously, so the test waits for the helper to report a signed-in
        // user rather than checking right after the click.
        login.findViewById(duia.duiaapp.login.R.id.btn_login_pwd).performClick();
        Host.waitFor(() -> LoginUserInfoHelper.getInstance().isLogin());
        // what the login module sends once a login has succeeded: the app's login receiver copies the user into
        // UserHelper, which the page's rows check
        LoginUserInfoManage.sendLoginReceiver();
        // A positive user id shows that the receiver has copied the user into UserHelper.
        Host.waitFor(() -> UserHelper.INSTANCE.getUSERID() > 0);
    }

    @After
    public void tearDown() throws IOException {
        server.close();
        // Both user stores are reset, with the user id set back to -1, so later tests do not start
        // signed in.
        LoginUserInfoHelper.getInstance().resetUserInfo();
        UserHelper.INSTANCE.setUSERID(-1);
    }

    @Test
    public void theMePageShowsItsAdvertAndItsRowsOpenTheSettingsAndTheProfile() throws Exception {
        // The banner answer's path is built from the base URL's host and path, so it follows
        // whatever base is configured; a base of host/api/ would give
        // host/POST/api/appBanner/getAppBanner.
        URI bang = URI.create(HttpUrlUtils.Companion.getBaseUrl());
        serve(bang.getHost() + "/POST" + bang.getPath() + "appBanner/getAppBanner", "{\"state\":0,\"resInfo\":{\"id\":3,\"groupId\":1,\"adType\":1,"
                + "\"adImgUrl\":\"http://img.example/mine.png\",\"adVal\":\"\"}}");
        Screen host = Robolectric.buildActivity(Screen.class).setup().get();
        MineFragment mine = new MineFragment();
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        View page = mine.getView();
        // The advert image becomes visible once the banner answer has been applied, so the test
        // waits before asserting.
        Host.waitFor(() -> page.findViewById(R.id.mine_ad_sdv).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.mine_ad_sdv).getVisibility());
        assertEquals("xiaoming", ((TextView) page.findViewById(R.id.mine_fragment_nickname_tv)).getText().toString());

        page.findViewById(R.id.mine_fragment_setting_tv).performClick();
        ShadowLooper.idleMainLooper();
        // Each getNextStartedActivity call removes one intent, so the settings and profile intents
        // are read in the order of the clicks.
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());

        page.findViewById(R.id.mine_fragment_head_sdv).performClick();
        ShadowLooper.idleMainLooper();
        Intent profile = shadowOf(host).getNextStartedActivity();
        assertNotNull(profile);
        assertEquals(PersonalInfoActivity.class.getName(), profile.getComponent().getClassName());

        // The profile page is built from the head row's own intent, so it starts with whatever
        // extras the row put in.
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class, profile).setup().get();
        assertEquals("xiaoming", ((TextView) info.findViewById(R.id.activity_mine_persionInfo_name_tv)).getText().toString());
        assertEquals("2000-01-02", ((TextView) info.findViewById(R.id.activity_mine_persionInfo_birthday_tv)).getText().toString());
        assertEquals("个人资料", ((TextView) info.findViewById(R.id.toolbarTitle)).getText().toString());

        // the area row opens the area picker (the area list read in the background); its confirm saves the area
        URI keTang = URI.create(HttpUrlUtils.Companion.getKeTang());
        // The update answer is written before the confirm tap, because confirming sends
        // updateUserInfo to the classroom host.
        serve(keTang.getHost() + "/POST/users/updateUserInfo", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":\"ok\"}");
        Host.waitFor(info::getAreaDataLoaded);
        Host.layOut(info);
        Host.tap(info.findViewById(R.id.activity_mine_persionInfo_area_rl));
        // The picker is a dialog, so its views are found through the latest dialog's window rather
        // than the activity's.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Host.layOut(picker);
        assertNotNull(Host.shownText(picker, "所在地区"));
        // Confirming without moving the wheels saves the picker's preselected area, which is the
        // value asserted below.
        Host.tap(picker.findViewById(com.evdanix.duiba.teacherCard.R.id.pickerview_submmit_tv));
        Host.waitFor(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        // If the toast differs, the recorded update requests become the failure message.
        assertEquals(Host.appRequests(server, "updateUserInfo").toString(), "修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("北京市 东城区", ((TextView) info.findViewById(R.id.activity_mine_persionInfo_area_tv)).getText().toString());
        // The saved area is checked both on screen and in the login helper's user info, so the
        // page must update both.
        assertEquals("北京市 东城区", LoginUserInfoHelper.getInstance().getUserInfo().getUserAddress());
    }

    @Test
    public void theWeChatRowShowsTheFollowDialogWhosePictureTellsWeChatIsMissing() {
        // This test also runs with a signed-in user, since setUp logs in before each test.
        Screen host = Robolectric.buildActivity(Screen.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        Host.layOut(host);
        Host.tap(mine.getView().findViewById(R.id.mine_fragment_office_account_rl));
        ShadowLooper.idleMainLooper();

        // The row opens a dialog rather than an activity, so the latest dialog is taken.
        Dialog follow = ShadowDialog.getLatestDialog();
        assertNotNull(follow);
        View window = follow.getWindow().getDecorView();
        Host.layOut(window);
        Host.tap(window.findViewById(R.id.sdv_gotoweixin));
        ShadowLooper.idleMainLooper();
        // no WeChat on this phone: the picture says so and the dialog closes
        assertEquals(host.getString(R.string.main_attention_no_wx), ShadowToast.getTextOfLatestToast());
        assertFalse(follow.isShowing());
    }
}
