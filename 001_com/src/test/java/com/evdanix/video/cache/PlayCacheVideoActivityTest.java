/*
 * Robolectric tests of PlayCacheVideoActivity, the player for downloaded lectures, which takes
 * parallel intent arrays of paths, names, course titles, lecture ids and course ids plus a start
 * index. ShadowMediaPlayer is told each path's duration beforehand, the fake surface's callbacks
 * are fired by hand and a video size is set on the player's shadow, after which the main looper is
 * idled so queued player work runs. The tests check the shown title, the data source, playback,
 * the seek bar's range, the move to the next file, and the play record saved when the page pauses.
 * A last test checks the time formatter.
 */
package com.evdanix.video.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.TextView;

import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.bean.Video;
import com.evdanix.video.db.DbHelper;
import com.evdanix.video.db.PlayRecordsDao;
import com.evdanix.video.db.SQLiteHelper;
import com.evdanix.video.db.UserVideoInfoDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

/**
 * The offline player: a downloaded lecture opens on its local file and plays; leaving the page keeps
 * the position the seek bar chose.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayCacheVideoActivityTest {

    /**
     * Ids shared by the stored user and lecture rows and the intent extras; LECTURE is also the
     * key of the play record read back.
     */
    private static final int SKU = 4;
    private static final int DICCODE = 9;
    private static final int COURSE = 5;
    private static final int LECTURE = 31;

    private Context context;
    private ActivityController<PlayCacheVideoActivity> controller;

    @Before
    public void setUp() {
        // Stores are reset before anything is written, so the user and lecture rows go into fresh
        // ones.
        reset();
        context = RuntimeEnvironment.getApplication();
        UserVideoInfo user = new UserVideoInfo();
        user.setId(1);
        user.setUserId(7);
        user.setSkuId(SKU);
        user.setDicCodeId(DICCODE);
        user.setCourseId(COURSE);
        UserVideoInfoDao.getInstence().setUser(context, user);

        // The cached lecture row, id 31 in course 5, matches the videoId and courseId extras the
        // tests pass.
        Video.Lecture lecture = new Video.Lecture();
        lecture.setId(LECTURE);
        lecture.setCourseId(COURSE);
        lecture.setLectureName("第一讲 总论");
        lecture.setLsVideoId("v31");
        DbHelper.getInstence().createOrupdate(lecture, context);
    }

    @After
    public void tearDown() {
        // JUnit makes a new instance per test, so controller stays null in the formatter test,
        // which never assigns it.
        if (controller != null) {
            // The activity is taken through the rest of its lifecycle before the stores are reset
            // underneath it.
            controller.pause().stop().destroy();
        }
        reset();
    }

    private static void reset() {
        SQLiteHelper.recoverHelper();
        DbHelper.getInstence().recoverHelper();
        UserVideoInfoDao.recoverInstence();
        PlayRecordsDao.recoverInstence();
        // Clears the media info registered through addMediaInfo so durations do not carry into
        // another test.
        ShadowMediaPlayer.resetStaticState();
    }

    @Test
    public void downloadedLecturePlaysFromItsLocalFileAndKeepsThePositionOnLeaving() {
        // The path only has to match the one registered with ShadowMediaPlayer; no file is written
        // there.
        String path = new File(context.getExternalFilesDir(null), "video/31.mp4").getAbsolutePath();
        // MediaInfo(600000, 0) gives a ten-minute duration in milliseconds and no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(600000, 0));

        Intent intent = new Intent(context, PlayCacheVideoActivity.class);
        // Every array holds one entry per playlist item, all read at the same index; position 0
        // starts at the first.
        intent.putExtra("cacheVideoPlayPath", new String[]{path});
        intent.putExtra("cacheVideoName", new String[]{"第一讲 总论"});
        intent.putExtra("where_cache", new String[]{"会计基础"});
        intent.putExtra("videoId", new int[]{LECTURE});
        intent.putExtra("courseId", new int[]{COURSE});
        intent.putExtra("position", 0);
        intent.putExtra("diccodename", "会计");
        controller = Robolectric.buildActivity(PlayCacheVideoActivity.class, intent).setup();
        PlayCacheVideoActivity activity = controller.get();
        // The title joins the where_cache entry and the lecture name with a full-width colon.
        assertEquals("会计基础：第一讲 总论",
                ((TextView) activity.findViewById(com.evdanix.video.R.id.tv_show_videotitle)).getText().toString());

        // The fake holder's registered callbacks are fired by hand with surfaceCreated.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(activity.findViewById(com.evdanix.video.R.id.sv))).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // the picture size a real player reads from the file
        ReflectionHelpers.setField(shadowOf(activity.mp), "videoWidth", 1280);
        ReflectionHelpers.setField(shadowOf(activity.mp), "videoHeight", 720);
        // Idling runs the player work queued since setup, such as preparation and the start.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.mp);
        assertEquals(DataSource.toDataSource(path), shadowOf(activity.mp).getDataSource());
        assertTrue(activity.mp.isPlaying());
        // The seek bar's maximum equals the registered duration, 600000 ms.
        assertEquals(600000, activity.sb.getMax());

        activity.findViewById(com.evdanix.video.R.id.iv_play).performClick();
        // Setting progress and then calling onStopTrackingTouch is how a drag of the seek bar
        // ends; 125000 ms is 2:05.
        activity.sb.setProgress(125000);
        activity.onStopTrackingTouch(activity.sb);
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing the activity is when the position is expected to be saved as the lecture's play
        // record.
        controller.pause();

        // leaving keeps the player where the seek bar put it, and saves that position as the lecture's play record
        assertFalse(activity.mp.isPlaying());
        assertEquals(125000, activity.mp.getCurrentPosition());
        assertEquals(125000, PlayRecordsDao.getInstence().getPlayRecordPosition(context, LECTURE));
    }

    @Test
    public void nextCachedLectureKeepsItsOwnPlayPosition() {
        // A second cached lecture, id 32, gives the follow-on file its own row.
        Video.Lecture second = new Video.Lecture();
        second.setId(LECTURE + 1);
        second.setCourseId(COURSE);
        second.setLectureName("第二讲 分录");
        second.setLsVideoId("v32");
        DbHelper.getInstence().createOrupdate(second, context);
        String first = new File(context.getExternalFilesDir(null), "video/31.mp4").getAbsolutePath();
        String next = new File(context.getExternalFilesDir(null), "video/32.mp4").getAbsolutePath();
        // The first file lasts only 1000 ms so it can end inside the idled time; the second lasts
        // ten minutes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(next), new ShadowMediaPlayer.MediaInfo(600000, 0));

        Intent intent = new Intent(context, PlayCacheVideoActivity.class);
        intent.putExtra("cacheVideoPlayPath", new String[]{first, next});
        intent.putExtra("cacheVideoName", new String[]{"第一讲 总论", "第二讲 分录"});
        intent.putExtra("where_cache", new String[]{"会计基础", "会计基础"});
        intent.putExtra("videoId", new int[]{LECTURE, LECTURE + 1});
        intent.putExtra("courseId", new int[]{COURSE, COURSE});
        intent.putExtra("position", 0);
        intent.putExtra("diccodename", "会计");
        controller = Robolectric.buildActivity(PlayCacheVideoActivity.class, intent).setup();
        PlayCacheVideoActivity activity = controller.get();
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(activity.findViewById(com.evdanix.video.R.id.sv))).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        ReflectionHelpers.setField(shadowOf(activity.mp), "videoWidth", 1280);
        ReflectionHelpers.setField(shadowOf(activity.mp), "videoHeight", 720);
        shadowOf(Looper.getMainLooper()).idle();

        // the first lecture plays to its end, the second follows on its own and plays a while
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Six seconds of looper time cover the 1000 ms first file with time to spare for the
        // second to start and advance.
        assertEquals("会计基础：第二讲 分录",
                ((TextView) activity.findViewById(com.evdanix.video.R.id.tv_show_videotitle)).getText().toString());
        assertEquals(DataSource.toDataSource(next), shadowOf(activity.mp).getDataSource());
        // Pausing here saves the second lecture's position, which is non-zero after it has played
        // for a while.
        controller.pause();

        // leaving saves the position as the second lecture's record
        assertTrue(PlayRecordsDao.getInstence().getPlayRecordPosition(context, LECTURE + 1) > 0);
    }

    @Test
    public void playerTimesShowHoursOnlyFromAnHourOn() {
        // The activity is only constructed; no lifecycle step runs before the formatter is called.
        PlayCacheVideoActivity activity = Robolectric.buildActivity(PlayCacheVideoActivity.class).get();
        // 125000 ms is 2 min 5 s, so "02:05"; 3599999 ms is just under an hour and shows "59:59"
        // with the leftover 999 ms dropped; 3723000 ms is 1 h 2 min 3 s and gains an hours field.
        assertEquals("02:05", activity.converLongTimeToStr(125000));
        assertEquals("59:59", activity.converLongTimeToStr(3599999));
        assertEquals("01:02:03", activity.converLongTimeToStr(3723000));
    }
}
