/*
 * Checks the path from the home robot to the customer-service chat with a ServerStandIn serving
 * GET answer files. setUp sets the app context and app info before starting the server. The test
 * writes chat/getChats and chat/getChat answers and lets CustomerServiceChatHelper load the
 * deployed chats. It then calls AppJumpUtils.jumpRobot, builds CustomerServiceActivity from the
 * intent that call started, and waits for the first reply. This file's own waitFor idles the main
 * looper in steps, because the answers arrive on io threads and the chat's steps come after
 * delays.
 */
package com.example.duia_customerService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.bang.app.DuiaAppInfoHelper;
import com.evdanix.bang.utils.AppJumpUtils;
import com.evdanix.bang.utils.KefuTalkConstans;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
import unnamed.AppConfigManager;
import unnamed.AppContextHolder2;
import unnamed.CustomerServiceChatHelper;

/**
 * The home page's robot opens the customer-service chat once the chat list says the planner robot
 * is deployed; the chat then shows the opening dialogue's first reply, and its close icon closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        Application app = RuntimeEnvironment.getApplication();
        // The app's helpers are given the application and the app info implementation before any
        // request or chat helper runs.
        AppContextHolder2.init(app);
        AppConfigManager.setCustomImpl(new DuiaAppInfoHelper(), true);
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void robotOpensTheChatAndShowsItsFirstReply() throws Exception {
        // The robot number is read from the app's constants, so the answers name the same number
        // the helper later checks.
        int robot = KefuTalkConstans.getRobotEntNumber();
        // upState 1 marks the chat as deployed; isUpStat(robot) turns true once this answer is
        // loaded.
        write("chat/getChats", "{\"code\":200,\"data\":[{\"entId\":1,\"entNumber\":" + robot
                + ",\"entName\":\"规划师\",\"upState\":1}]}");
        // One chat whose opening dialogue has a single reply; that reply's text is what the test
        // waits to see.
        write("chat/getChat", "{\"code\":200,\"data\":{\"entNumber\":" + robot + ",\"upState\":1,"
                + "\"chat\":{\"id\":9,\"chatName\":\"规划\",\"teacherImg\":\"\",\"upState\":1,"
                + "\"dialogue\":{\"id\":1,\"diaType\":1,\"showType\":11,\"replyMsgs\":["
                + "{\"id\":1,\"replyMsg\":\"你好，我是你的学习规划师\",\"sortNum\":1,\"isCsMsg\":1}]}},"
                + "\"kefuLoginText\":{\"chatId\":9,\"beforeLogIn\":[],\"afterLogIn\":[]}}}");

        // what the main page does at start: the chat helper loads which chats are deployed
        CustomerServiceChatHelper.INSTANCE.init(1, new NoJumps());
        // init loads the chat list asynchronously, so the jump is tried only after the robot is
        // known to be deployed.
        waitFor(() -> CustomerServiceChatHelper.INSTANCE.isUpStat(robot));

        Application app = RuntimeEnvironment.getApplication();
        AppJumpUtils.jumpRobot(app, 0);
        // The jump starts the activity on the application; Robolectric records the intent instead
        // of launching it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomerServiceActivity.class.getName(), intent.getComponent().getClassName());
        // the planner robot's position on the home page scene
        assertEquals("c_rt_planner", intent.getStringExtra("position"));
        assertEquals("home_page", intent.getStringExtra("scene"));

        CustomerServiceActivity activity =
                Robolectric.buildActivity(CustomerServiceActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.main_recyclerview);
        // The reply appears as the first row's teacher_text once the chat answer and its delay
        // have passed.
        waitFor(() -> {
            if (list.getChildCount() == 0) return false;
            TextView reply = list.getChildAt(0).findViewById(R.id.teacher_text);
            return reply != null && "你好，我是你的学习规划师".equals(reply.getText().toString());
        });
        // The chat request must carry the robot's entNumber.
        assertTrue(appRequests(server).toString(), appRequests(server).toString().contains("entNumber=" + robot));

        // the chat's close icon at the top closes it
        testsupport.Host.layOut(activity);
        // Lays out the screen so tap can hit the close icon.
        testsupport.Host.tap(activity.findViewById(R.id.close));
        assertTrue(activity.isFinishing());
    }

    private void write(String path, String json) throws IOException {
        // GET answers live under chatbot.api.example/GET/ plus the request path.
        Path file = data.getRoot().toPath().resolve("chatbot.api.example/GET/" + path);
        Files.createDirectories(file.getParent());
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
    }

    // answers come on io threads, the chat's steps after 1.1 s delays, handed to the main looper
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds, each idling the main looper by 20 ms and sleeping 20 ms, which gives 8
        // s of looper time, well past the 1.1 s steps. The final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The main page's jump callbacks; this chat needs none of them. */
    private static class NoJumps implements CustomerServiceChatHelper.CustomerServiceCallBack {
        @Override public void jumH5(Context context, String url) { }
        @Override public void jumMiniProgram(Context context, String path, int eventNumber) { }
        @Override public void jumStudyMiniProgram(Context context, String path, String miniName) { }
        @Override public void login(Bundle bundle) { }
    }
}
