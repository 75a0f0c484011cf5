/*
 * Contract for a video cache used with an IMediaPlayer. It can cache a preview into a directory,
 * report and clear cached data, release resources, and report available percentages to a listener.
 * doCacheLogic connects a player, URL and headers to the cache directory.
 */
package com.evdanix.videoplaybase.cache;

import android.content.Context;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface ICacheManager {
    interface ICacheAvailableListener {
        void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
    }

    boolean cachePreview(Context context, File cacheDir, String videoTransfer);

    boolean hadCached();

    void release();

    void clearCache(Context context, File cacheDir, String videoTransfer);

    void setCacheAvailableListener(ICacheAvailableListener cacheListener);

    void doCacheLogic(Context context, IMediaPlayer mediaPlayer, String url, Map<String, String> headers, File cacheDir);
}
