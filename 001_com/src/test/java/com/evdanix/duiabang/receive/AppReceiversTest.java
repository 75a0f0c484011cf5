package com.evdanix.duiabang.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.ai_class.entity.VideoRecordingBean;
import com.evdanix.ai_class.hepler.CourseRecordHelper;
import com.evdanix.ai_class.hepler.DBHelper;
import com.evdanix.bang.ui.H5WebViewActivity;
import com.evdanix.duiabang.mainpage.StartsRankNotifyActivity;
import com.evdanix.duiba.base_core.eventbus.OutLoginSuccessEvent;
import com.evdanix.duiba.base_core.global.config.UserHelper;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.login.atlast.LoginUserInfoManage;
import duia.duiaapp.login.ui.userlogin.login.view.LoginActivity;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.server.ServerStandIn;
import testsupport.Host;
import unnamed.AppContextHolder5;
import unnamed.LocalBroadcaster;
import unnamed.LoginDialogHelper;

/**
 * The app's receivers as the application and its delegate register them (and the manifest
 * declares them): login and logout from the login module, a poster click the poster module passes
 * on, the video module's login request, the question bank's study-rank button, the home page's
 * three-in-one login card, the live SDK's login request, the forum's login request, a push that awards points and
 * a player's watch record of a class lesson.
 */
@RunWith(RobolectricTestRunner.class)
public class AppReceiversTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    private int logouts;

    @Before
    public void setUp() throws IOException {
        server = ServerStandIn.start(data.getRoot().toPath());
        Host.nextStartedActivity(AppContextHolder5.context());
    }

    @After
    public void tearDown() throws IOException {
        // each application the host made registered the app's receivers, so a broadcast may have
        // opened its screen more than once
        while (Host.nextStartedActivity(AppContextHolder5.context()) != null) {
        }
        while (Host.nextStartedActivity(RuntimeEnvironment.getApplication()) != null) {
        }
        EventBus.getDefault().unregister(this);
        server.close();
        LoginUserInfoHelper.getInstance().resetUserInfo();
        UserHelper.INSTANCE.setUSERID(-1);
    }

    @Subscribe
    public void onLogout(OutLoginSuccessEvent event) {
        logouts++;
    }

    private static void sendLocal(Intent intent) {
        LocalBroadcaster.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    private static String nextStarted() {
        Intent next = Host.nextStartedActivity(AppContextHolder5.context());
        if (next == null) {
            next = Host.nextStartedActivity(RuntimeEnvironment.getApplication());
        }
        assertNotNull(next);
        return next.getComponent().getClassName();
    }

    @Test
    public void aLoginReachesTheAppsLoginReceiver() {
        UserInfoEntity user = new UserInfoEntity();
        user.setId(7);
        user.setUsername("xiaoming");
        LoginUserInfoHelper.getInstance().setUserInfo(user);
        // what the login module sends once a login has succeeded
        LoginUserInfoManage.sendLoginReceiver();
        ShadowLooper.idleMainLooper();

        // LoginSuccessReceive copies the signed-in user into UserHelper
        assertEquals(7, UserHelper.INSTANCE.getUSERID());
    }

    @Test
    public void aLogoutReachesTheAppsLogoutReceiver() {
        EventBus.getDefault().register(this);
        // what UserInfoApi sends when the server no longer knows the login
        sendLocal(new Intent("duia.login.outside.logout.success"));
        // LogoffOutReceiver passes it on (each application the host made registered one)
        assertTrue(logouts > 0);
    }

    @Test
    public void aPosterClickForAWebPageOpensTheWebPage() {
        // PosterManager's broadcast for a jump type it does not handle itself (4: a web page)
        Bundle bundle = new Bundle();
        bundle.putString("POSTER_CLICK_DATA", "{\"id\":5,\"title\":\"Spring offer\",\"jumpType\":4,\"position\":1,"
                + "\"jumpParam\":\"{\\\"param\\\":\\\"https://www.learnhub.example/offer\\\"}\"}");
        sendLocal(new Intent("POSTER_CLICK_ACTION").putExtra("POSTER_BUNDLE_NAME", bundle));

        Intent page = Host.nextStartedActivity(AppContextHolder5.context());
        assertNotNull(page);
        assertEquals(H5WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.learnhub.example/offer", page.getStringExtra("url"));
        assertEquals("Spring offer", page.getStringExtra("title"));
    }

    @Test
    public void theVideoModulesLoginRequestOpensTheLoginPage() {
        Application app = RuntimeEnvironment.getApplication();
        // the action Entrance gives the video module, menu 1: login
        sendLocal(new Intent(app.getPackageName() + ".videoReceiver.action").putExtra("broadcastMeun", 1));

        assertEquals(LoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void theStudyRankButtonOpensTheRankNoticeWithoutStars() {
        // QbankXqActivity's study-rank button
        sendLocal(new Intent("com.evdanix.qbankbase.xqph"));

        assertEquals(StartsRankNotifyActivity.class.getName(), nextStarted());
    }

    @Test
    public void theThreeInOneLoginCardOpensTheLoginPage() {
        // ThreeInOneDYCardView for a guest
        sendLocal(new Intent("THREE_IN_ONE_LOGIN_ACTION").putExtra("THREE_IN_ONE_BUNDLE_NAME", new Bundle()));

        assertEquals(LoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void theLiveSdksLoginRequestOpensTheLoginPage() {
        Application app = RuntimeEnvironment.getApplication();
        // what the live SDK's LivingUtils.login sends
        app.sendBroadcast(new Intent(app.getPackageName() + ".livingsdk.action").putExtra("receiver_operator", 0));
        ShadowLooper.idleMainLooper();

        assertEquals(LoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void theForumsLoginRequestOpensTheLoginPage() {
        // what the forum pages send for a guest (LoginDialogHelper), reaching LunTanReceiver
        new LoginDialogHelper().sendBroadOpenLoginActivity(RuntimeEnvironment.getApplication(), "r_forum");
        ShadowLooper.idleMainLooper();

        assertEquals(LoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void aPushThatAwardsPointsShowsThemOverTheOpenScreen() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        // a JPush notification whose extra carries the points of a finished task
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.EXTRA", "{\"mon\":5,\"itemName\":\"Daily check-in\",\"monType\":1}"));
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);

        ViewGroup root = (ViewGroup) screen.findViewById(android.R.id.content).getRootView();
        View popup = root.getChildAt(root.getChildCount() - 1);
        assertTrue(popup instanceof TextView);
        assertEquals("Daily check-in +5", ((TextView) popup).getText().toString());
    }

    @Test
    public void aPlayersWatchRecordIsKeptForTheSignedInStudent() throws Exception {
        UserInfoEntity user = new UserInfoEntity();
        user.setId(7);
        user.setStudentId(9);
        LoginUserInfoHelper.getInstance().setUserInfo(user);
        // as the course player sends it (LandDuiaVideoPlayerActivity.classVideoPlayData): the lesson in customJson,
        // a 600-second video watched to 590 and finished
        sendLocal(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".intent.record")
                .putExtra("isFinish", 1).putExtra("watchProgress", 590)
                .putExtra("customJson", "{\"classId\":31,\"courseId\":601,\"courseName\":\"Lesson 1\","
                        + "\"chapterName\":\"Chapter 1\",\"videoTimeByMillisecond\":600000,\"maxProgress\":420}"));
        try {
            Host.waitFor(() -> CourseRecordHelper.getInstance().getRecordById(31, 601, 9, 1) != null);
            VideoRecordingBean saved = CourseRecordHelper.getInstance().getRecordById(31, 601, 9, 1);
            // a finished lesson keeps its whole length as the furthest progress
            assertEquals(600, saved.getMaxProgress());
            assertEquals(590, saved.getProgress());
            assertEquals("Lesson 1", saved.getCourseName());
        } finally {
            DBHelper.getInstance().getDaoSession().getVideoRecordingBeanDao().deleteAll();
        }
    }
}
