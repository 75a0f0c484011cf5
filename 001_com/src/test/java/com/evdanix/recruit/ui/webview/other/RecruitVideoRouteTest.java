package com.evdanix.recruit.ui.webview.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.duiavideomodule.DuiaVideoPlayerActivity;
import com.evdanix.videotransfer.entity.VideoCustomController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Host;
import unnamed.AppContextHolder5;

/**
 * A job description's video link (the page's script calls jumpNativePage with "SPXQ&lecture&course") goes through
 * the app's recruit navigator to the video helper, which opens the course's lecture on the play_video route.
 */
@RunWith(RobolectricTestRunner.class)
public class RecruitVideoRouteTest {

    @Test
    public void aJobsVideoLinkOpensTheLectureInThePlayer() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).get();

        new RecruitWebInterface(page, null, null).jumpNativePage("SPXQ&12&34");

        // the video helper starts its pages from the application it keeps (the run's first)
        Intent started = Host.nextStartedActivity(AppContextHolder5.context());
        assertNotNull(started);
        assertEquals(DuiaVideoPlayerActivity.class.getName(),
                started.resolveActivity(AppContextHolder5.context().getPackageManager()).getClassName());
        VideoCustomController video = started.getParcelableExtra("videoData");
        assertEquals(34L, video.getCourseId());
        assertEquals(12L, video.getLectureId());
    }
}
