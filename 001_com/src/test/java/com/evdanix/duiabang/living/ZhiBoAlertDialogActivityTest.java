package com.evdanix.duiabang.living;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.nextStartedActivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evdanix.duiba.teacherCard.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppContextHolder5;

/**
 * The live-start reminder (PushBroadcast relays a live push with this bundle while the app is in front): it names
 * the class, and "去观看" opens the live room.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhiBoAlertDialogActivityTest {

    @After
    public void tearDown() {
        while (nextStartedActivity(AppContextHolder5.context()) != null) {
            // the live room the reminder opened is not built
        }
    }

    @Test
    public void theReminderNamesTheClassAndOpensTheLiveRoom() {
        agreePrivacy();
        Bundle bundle = new Bundle();
        bundle.putString("videoTitle", "会计基础");
        bundle.putString("zhiBoStartTime", "2026-12-14 20:00");
        bundle.putString("zhiBoLiveId", "room-9");
        bundle.putInt("zhiBoCourserId", 31);
        bundle.putInt("zhiBoTeacherId", 5);
        bundle.putString("zhiBoTeacherImg", "");
        bundle.putString("zhiBoUrlId", "u-77");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhiBoAlertDialogActivity.class);
        intent.putExtra("bundle", bundle);

        ZhiBoAlertDialogActivity activity = Robolectric.buildActivity(ZhiBoAlertDialogActivity.class, intent).setup().get();

        // not subscribed to this live: the "followed" wording
        assertEquals("您关注的直播《会计基础》已经开始了，现在去观看吗？",
                ((TextView) activity.findViewById(R.id.bang_activity_dialog_title_tv)).getText().toString());
        activity.findViewById(R.id.bang_activity_dialog_confirm_tv).performClick();
        ShadowLooper.idleMainLooper();

        Intent room = nextStartedActivity(AppContextHolder5.context());
        assertNotNull(room);
    }
}
