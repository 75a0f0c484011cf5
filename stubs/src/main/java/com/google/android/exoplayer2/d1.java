// Stand-in for com.google.android.exoplayer2.d1, an obfuscated name that no published ExoPlayer release has (the renderers a
// RendererFactory builds, Renderer in the served ExoPlayer): the served interface itself.
package com.google.android.exoplayer2;

public interface d1 extends Renderer {
}
