package unnamed;

import android.os.Handler;

import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public interface RendererFactory {

  /**
  * Builds the {@link com.google.android.exoplayer2.Renderer renderers} for use by the player.
  *
  * @param eventHandler A handler to use when invoking event listeners and outputs.
  * @param videoRendererEventListener An event listener for video renderers.
  * @param audioRendererEventListener An event listener for audio renderers.
  * @param textRendererOutput An output for text renderers.
  * @param metadataRendererOutput An output for metadata renderers.
  * @return The {@link com.google.android.exoplayer2.Renderer renderers} for use by the player.
  */
  com.google.android.exoplayer2.Renderer[] createRenderers(
  Handler eventHandler,
  VideoRendererEventListener videoRendererEventListener,
  com.google.android.exoplayer2.audio.AudioRendererEventListener audioRendererEventListener,
  TextOutput textRendererOutput,
  MetadataOutput metadataRendererOutput);
}
