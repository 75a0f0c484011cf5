// Stand-in for com.google.android.exoplayer2.source.k, an obfuscated name that no published ExoPlayer release has (the
// listener MediaLoadEvents reports loads to, MediaSourceEventListener in the served ExoPlayer): the served interface itself.
package com.google.android.exoplayer2.source;

public interface k extends MediaSourceEventListener {
}
