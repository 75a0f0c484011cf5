// Stand-in for com.google.android.exoplayer2.drm.h, an obfuscated name that no published ExoPlayer release has
// (DrmSessionEventListener in the served ExoPlayer, with its EventDispatcher as h.a): the served types themselves.
package com.google.android.exoplayer2.drm;

public interface h extends DrmSessionEventListener {

    class a extends DrmSessionEventListener.EventDispatcher {
    }

}
