package com.evdanix.wulivideo.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import duia.duiaapp.wulivideo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays one list item at a time: the item whose player shows most on screen (rows carry their
 * holder under R.string.tspeak_tag_key), preferring the lower row after an upward scroll and the
 * upper one after a downward scroll; a full-screen item plays in place of the current one.
 */
public class VideoControlHelper {

    public interface PlayableHolder {
        void softPlay();

        void play();

        void pause();

        void stop();

        void reset();

        boolean isPlaying();

        View getPlayerView();
    }

    private final List<PlayableHolder> holders = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private PlayableHolder current;
    private PlayableHolder temp;

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void addControl(PlayableHolder holder) {
        if (!holders.contains(holder)) holders.add(holder);
    }

    public void play(PlayableHolder holder) {
        if (current != null && current != holder) current.reset();
        current = holder;
        holder.play();
    }

    public void autoPlay() {
        pick(0);
    }

    public void onScrollUp() {
        pick(1);
    }

    public void onScrollDown() {
        pick(-1);
    }

    /** Resumes the current item while it is still on screen, else plays the best visible one. */
    public void continuePlay() {
        if (current != null && visibleShare(current) > 0) {
            if (!current.isPlaying()) current.softPlay();
        } else {
            autoPlay();
        }
    }

    /** Stops the current item once it has left the screen (while a fast fling runs). */
    public void checkNowView() {
        if (current != null && visibleShare(current) == 0) {
            current.stop();
            current = null;
        }
    }

    public void pauseAll() {
        for (PlayableHolder holder : holders) {
            if (holder.isPlaying()) holder.pause();
        }
    }

    public void reset() {
        pauseAll();
        if (current != null) current.reset();
        current = null;
    }

    public void tempPlay(PlayableHolder holder) {
        if (current != null && current != holder) current.pause();
        temp = holder;
        holder.softPlay();
    }

    public void stopTempPlay() {
        if (temp != null && temp != current) temp.pause();
        temp = null;
    }

    public void destroy() {
        reset();
        holders.clear();
        layoutManager = null;
    }

    private void pick(int direction) {
        if (layoutManager == null) return;
        PlayableHolder best = null;
        float bestShare = 0;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            Object tag = child == null ? null : child.getTag(R.string.tspeak_tag_key);
            if (!(tag instanceof PlayableHolder)) continue;
            float share = visibleShare((PlayableHolder) tag);
            // Children run top to bottom: on a tie the later row wins when scrolling up.
            if (share > bestShare || (share > 0 && share == bestShare && direction > 0)) {
                best = (PlayableHolder) tag;
                bestShare = share;
            }
        }
        if (best == null) return;
        if (best != current) {
            play(best);
        } else if (!best.isPlaying()) {
            best.softPlay();
        }
    }

    private static float visibleShare(PlayableHolder holder) {
        View view = holder.getPlayerView();
        Rect rect = new Rect();
        if (view == null || view.getHeight() == 0 || !view.isShown() || !view.getLocalVisibleRect(rect)) return 0;
        return rect.height() / (float) view.getHeight();
    }
}
