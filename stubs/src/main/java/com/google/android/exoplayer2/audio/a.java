// Stand-in for com.google.android.exoplayer2.audio.a, an obfuscated name that no published ExoPlayer release has (the audio
// renderer event listener, AudioRendererEventListener in the served ExoPlayer): the served interface itself.
package com.google.android.exoplayer2.audio;

public interface a extends AudioRendererEventListener {
}
