/*
 * Sends the special-area video broadcast with the app's package as its category and a video bean
 * parsed from JSON. It then waits for an activity started on the shared context and checks that
 * the player's VideoCustomController carries the course id and type. Privacy consent is given
 * first.
 */
package com.evdanix.area.receiver;

import static org.junit.Assert.assertEquals;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.nextStartedActivity;
import static testsupport.Host.waitFor;

import android.content.Context;
import android.content.Intent;

import com.evdanix.specialarea.model.bean.SpecialVideoAndQuestionBean;
import com.evdanix.videotransfer.entity.VideoCustomController;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContextHolder5;
import unnamed.LocalBroadcaster;

/**
 * A special-area video card's broadcast (SpecialMainBannerView sends it with the app's package as category; the
 * application registers the receiver): the course's video opens in the player.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeciaAreaReceiverTest {

    @Test
    public void videoCardOpensTheCoursesVideo() throws Exception {
        agreePrivacy();
        Context app = RuntimeEnvironment.getApplication();
        // Gson fills only id and image. Id 88 is what the started intent must carry as course id
        // 88L.
        SpecialVideoAndQuestionBean.AppCourseDtosBean video = new Gson().fromJson("{\"id\":88,\"image\":\"a.png\"}",
                SpecialVideoAndQuestionBean.AppCourseDtosBean.class);
        Intent intent = new Intent("com.evdanix.specialarea.intent_video");
        intent.addCategory(app.getPackageName());
        intent.putExtra("special_area_extra_video", video);

        LocalBroadcaster.getInstance(app).sendBroadcast(intent);

        Intent[] started = {null};
        // The one-element array lets the lambda keep the intent it found, so the asserts below can
        // read it.
        waitFor(() -> (started[0] = nextStartedActivity(AppContextHolder5.context())) != null);
        VideoCustomController played = started[0].getParcelableExtra("videoData");
        assertEquals(88L, played.getCourseId());
        // The bean sets no course type, and the controller is expected to carry 0.
        assertEquals(0, played.getCourseType());
    }
}
