// Stand-in for com.google.android.exoplayer2.offline.b, an obfuscated name that no published ExoPlayer release has (a download, Download in
// the served ExoPlayer): only the type the project's download-event helpers name. Nothing in this build makes one.
package com.google.android.exoplayer2.offline;

public class b {
}
