// Stand-in for com.google.android.exoplayer2.offline.c, an obfuscated name that no published ExoPlayer release has (the download manager,
// DownloadManager in the served ExoPlayer): only the type and its listener type d, which the project's download-event helpers name.
// Nothing in this build makes one.
package com.google.android.exoplayer2.offline;

public class c {

    /** The download manager's listener (DownloadManager.Listener in the served ExoPlayer). */
    public interface d {
    }
}
