package com.evdanix.bang.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.nextStartedActivity;

import android.content.Intent;
import android.os.Bundle;

import com.android.duia.courses.model.BroadCastEvent;
import com.android.duia.courses.model.PublicClassBean;
import com.google.gson.GsonBuilder;

import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.living.play.view.LivingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.LocalBroadcaster;
import unnamed.AppContextHolder5;

/**
 * The live list's route into the room: the public class list (ZhiboListActivity's
 * PublicClassFragment.jump2Living) sends a class as the course broadcast; the app's CourseReceiver
 * (registered by BangApplication) opens the live room for a class that is live, with the class's
 * id and live id and the CC platform for operator company 1. A class that has not started opens
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseReceiverTest {

    @After
    public void tearDown() {
        LVDataTransfer.getInstance().resetLVData();
    }

    /** What PublicClassFragment.jump2Living sends for the class. */
    private static void sendAsTheListDoes(PublicClassBean publicClass) {
        Intent intent = new Intent("COURSE_ACTION");
        Bundle bundle = new Bundle();
        bundle.putString("COURSE_LIVE_EVENT", new GsonBuilder().create().toJson(publicClass, PublicClassBean.class));
        bundle.putInt("COURSE_EVENT_TYPE", BroadCastEvent.CourseEventType.LIVING.getType());
        intent.putExtra("COURSE_BUNDLE_NAME", bundle);
        LocalBroadcaster.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    private static PublicClassBean liveClass(int states) {
        PublicClassBean cls = new PublicClassBean();
        cls.setId(88L);
        cls.setTitle("Ledgers live");
        cls.setLiveId("live-88");
        cls.setOperatorCompany(1);
        cls.setStates(states);
        return cls;
    }

    @Test
    public void aLiveClassFromTheListOpensTheLiveRoom() {
        sendAsTheListDoes(liveClass(1));

        Intent room = nextStartedActivity(AppContextHolder5.context());
        assertNotNull(room);
        assertEquals(LivingActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("live-88", LVDataTransfer.getInstance().getLvData().liveId);
        assertEquals(88, LVDataTransfer.getInstance().getLvData().classID);
        assertTrue(LVDataTransfer.getInstance().getLvData().containAction(64));
    }

    @Test
    public void aClassNotStartedOpensNothing() {
        // Screens an earlier test's leftovers started on the static context are not this job's.
        while (nextStartedActivity(AppContextHolder5.context()) != null) { }
        sendAsTheListDoes(liveClass(0));

        assertNull(nextStartedActivity(AppContextHolder5.context()));
    }
}
