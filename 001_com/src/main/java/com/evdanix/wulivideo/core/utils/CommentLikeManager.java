/*
 * Keeps two id sets in one private preferences file, one for liked videos and one for liked
 * remarks. Each save or remove reads its set, copies it, changes the copy and writes it back. Each
 * check reads the set afresh, so nothing is cached in this object.
 */
package com.evdanix.wulivideo.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The likes a user gave while logged out, kept on the device: liked short videos and liked
 * remarks, each a set of ids in the module's preferences.
 */
public class CommentLikeManager {

    private static final String PREFS = "tspeak_like";
    private static final String KEY_VIDEO = "short_video_like";
    private static final String KEY_COMMENT = "short_video_comment_like";

    private static final CommentLikeManager INSTANCE = new CommentLikeManager();

    public static CommentLikeManager getInstance() {
        return INSTANCE;
    }

    public boolean containShortVideoLike(Context context, String videoId) {
        return read(context, KEY_VIDEO).contains(videoId);
    }

    public void saveShortVideoLike(Context context, String videoId) {
        change(context, KEY_VIDEO, videoId, true);
    }

    public void removeShortVideoLike(Context context, String videoId) {
        change(context, KEY_VIDEO, videoId, false);
    }

    public boolean containShortVideoCommentLike(Context context, String commentId) {
        return read(context, KEY_COMMENT).contains(commentId);
    }

    public void saveShortVideoCommentLike(Context context, String commentId) {
        change(context, KEY_COMMENT, commentId, true);
    }

    public void removeShortVideoCommentLike(Context context, String commentId) {
        change(context, KEY_COMMENT, commentId, false);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The set is copied because the one getStringSet returns must not be changed in place; a
     * missing key gives an empty set.
     */
    private static Set<String> read(Context context, String key) {
        return new HashSet<>(prefs(context).getStringSet(key, new HashSet<String>()));
    }

    /**
     * Adding an id that is already present, or removing one that is absent, still writes the same
     * set back.
     */
    private static void change(Context context, String key, String id, boolean add) {
        Set<String> ids = read(context, key);
        if (add) {
            ids.add(id);
        } else {
            ids.remove(id);
        }
        // apply writes to disk asynchronously, but the in-memory preferences already hold the new
        // set, so an immediate contains check sees it.
        prefs(context).edit().putStringSet(key, ids).apply();
    }
}
