// Stand-in for com.google.android.exoplayer2.drm.i, an obfuscated name that no published ExoPlayer release has
// (DrmSessionManager in the served ExoPlayer): i.a is its manager for content without DRM and i.b its session
// reference, with i.b.a the empty one. Both hand on to the served DRM_UNSUPPORTED and DrmSessionReference.EMPTY.
package com.google.android.exoplayer2.drm;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;

public interface i extends DrmSessionManager {

    i a = new i() {

        @Nullable
        @Override
        public DrmSession acquireSession(Looper playbackLooper, @Nullable DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
            return DRM_UNSUPPORTED.acquireSession(playbackLooper, eventDispatcher, format);
        }

        @Nullable
        @Override
        public Class<? extends ExoMediaCrypto> getExoMediaCryptoType(Format format) {
            return DRM_UNSUPPORTED.getExoMediaCryptoType(format);
        }

    };

    interface b extends DrmSessionReference {

        b a = DrmSessionReference.EMPTY::release;

    }

}
