/*
 * Builds explicit Intents for in-app navigation and starts them at once: a generic launcher that
 * copies a Bundle, a dialog launcher, and a family of video-player launchers. The player launchers
 * write a common set of extras ("id", "play_progress", "chapterRank", "fromapp", plus lecture
 * fields when a Lecture is given), and the target screen must read them back by those exact keys.
 * Overloads that take an Activity and a View add a shared-element scene transition. The Fragment
 * variant starts the player for a result instead of fire-and-forget.
 */
package com.evdanix.video.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.evdanix.video.bean.Course;
import com.evdanix.video.bean.Lecture;

public class StartActivityUtils {

    /**
     * 跳转到指定activity
     */
    public static void toActivity(Context context, Class<?> targetClass, Bundle bundle) {
        Intent intent = new Intent(context, targetClass);
        // A null bundle starts the target with no extras; putExtras copies the bundle's entries
        // into the Intent's own extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // FLAG_ACTIVITY_NEW_TASK lets the call work from a non-Activity Context such as the
        // application context, which startActivity otherwise rejects.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到app内dialog
     */
    public static void toAppDialog(Context context, Class<?> targetClass) {
        Intent intent = new Intent(context, targetClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Non-animated launch with extras taken from the Lecture. When lecture is null, only progress,
     * rank and the fromapp marker are sent, so the receiver must cope with missing videoName, id,
     * chapterId and ccVideoId.
     */
    public static void toPLayVideo(Context context, Class<?> targetClass, Course course, long courseId, Lecture lecture, String typeName, long playTime) {
        Intent intent = new Intent(context, targetClass);
        if (lecture != null) {
            intent.putExtra("videoName", lecture.getLectureName());
            intent.putExtra("id", lecture.getId());
            intent.putExtra("chapterId", lecture.getChapterId());
            intent.putExtra("ccVideoId", lecture.getCcVideoId());
        }
        // play_progress is the resume position, passed through unchanged; chapterRank carries
        // typeName, and fromapp=true marks launches made from inside the app.
        intent.putExtra("play_progress", playTime);
        intent.putExtra("chapterRank", typeName);
        intent.putExtra("fromapp", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Same extras as the Context overload above, but the start is animated with the given view as
     * the shared element.
     */
    public static void toPLayVideo(Activity context, Class<?> targetClass, Course course, long courseId, Lecture lecture, String typeName, long playTime, View view) {
        Intent intent = new Intent(context, targetClass);
        if (lecture != null) {
            intent.putExtra("videoName", lecture.getLectureName());
            intent.putExtra("id", lecture.getId());
            intent.putExtra("ccVideoId", lecture.getCcVideoId());
            intent.putExtra("chapterId", lecture.getChapterId());
        }
        intent.putExtra("play_progress", playTime);
        intent.putExtra("chapterRank", typeName);
        intent.putExtra("fromapp", true);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The name "share" must equal the transitionName the target screen gives its matching
        // view, or the two views are not paired for the animation.
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(context, view, "share");
        context.startActivity(intent, options.toBundle());
    }

    public static void toPLayVideo(Context context, Class<?> targetClass, int courseId, Lecture lecture, String typeName, long playTime, String title) {
        Intent intent = new Intent(context, targetClass);
        if (lecture != null) {
            intent.putExtra("videoName", lecture.getLectureName());
            intent.putExtra("id", lecture.getId());
            intent.putExtra("ccVideoId", lecture.getCcVideoId());
            intent.putExtra("chapterId", lecture.getChapterId());
        }
        intent.putExtra("play_progress", playTime);
        intent.putExtra("chapterRank", typeName);
        intent.putExtra("fromapp", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 播放视频做动画
     */
    public static void toPLayVideo(Activity context, Class<?> targetClass, int courseId, Lecture lecture, String typeName, long playTime, String title, View view) {
        Intent intent = new Intent(context, targetClass);
        if (lecture != null) {
            intent.putExtra("videoName", lecture.getLectureName());
            intent.putExtra("id", lecture.getId());
            intent.putExtra("ccVideoId", lecture.getCcVideoId());
            intent.putExtra("chapterId", lecture.getChapterId());
        }
        intent.putExtra("play_progress", playTime);
        intent.putExtra("chapterRank", typeName);
        intent.putExtra("fromapp", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Uses the name "video" rather than "share", so targets reached through this overload must
        // tag their view "video".
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(context, view, "video");
        context.startActivity(intent, options.toBundle());
    }

    /**
     * Launches by bare lecture id when no Lecture object is at hand; no videoName, chapterId or
     * ccVideoId extras are written.
     */
    public static void toPLayVideo(Context context, Class<?> targetClass, long lectureId, String typeName, long playTime) {
        Intent intent = new Intent(context, targetClass);
        intent.putExtra("id", lectureId);
        intent.putExtra("play_progress", playTime);
        intent.putExtra("chapterRank", typeName);
        intent.putExtra("fromapp", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转视频播放
     */
    public static void toPLayVideo(Context context, Class<?> targetClass, long lectureId, String typeName) {
        Intent intent = new Intent(context, targetClass);
        intent.putExtra("id", lectureId);
        // Always starts from position zero; this is the non-resuming form of the previous
        // overload.
        intent.putExtra("play_progress", 0);
        intent.putExtra("chapterRank", typeName);
        intent.putExtra("fromapp", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转视频播放 动画
     */
    public static void toPLayVideo(Activity context, Class<?> targetClass, int lectureId, String typeName, long playTime, View view) {
        Intent intent = new Intent(context, targetClass);
        intent.putExtra("id", lectureId);
        intent.putExtra("play_progress", playTime);
        intent.putExtra("chapterRank", typeName);
        intent.putExtra("fromapp", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(context, view, "video");
        context.startActivity(intent, options.toBundle());
    }

    /**
     * Starts the player through the fragment's host Activity, so the fragment must be attached
     * (getActivity() non-null). The result arrives in that Activity's onActivityResult with
     * request code 1.
     */
    public static void toPLayVideoForShare(Fragment context, Class<?> targetClass, Course course, int courseId, Lecture lecture, String typeName, long playTime) {
        Intent intent = new Intent(context.getActivity(), targetClass);
        if (lecture != null) {
            intent.putExtra("videoName", lecture.getLectureName());
            intent.putExtra("id", lecture.getId());
        }
        // chapterId is filled here from the courseId argument, not from the Lecture, and it is
        // written even when lecture is null.
        intent.putExtra("chapterId", courseId);
        intent.putExtra("play_progress", playTime);
        intent.putExtra("chapterRank", typeName);
        intent.putExtra("fromapp", true);
        // NEW_TASK is not set here; a launch into a new task would return RESULT_CANCELED at once
        // instead of a real result.
        context.getActivity().startActivityForResult(intent, 1);
    }

}
