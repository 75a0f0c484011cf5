/*
 * Supplies extractor arrays through one shared instance; neither method builds extractors itself.
 * The no-argument variant defers to Extractors.create(), while the URI variant hands this factory,
 * the URI and the response headers to ExtractorsHelper.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import android.net.Uri;

import java.util.List;
import java.util.Map;

/**
 * An {@link ExtractorsFactory} that provides an array of extractors.
 */
public final class DefaultExtractorsFactory implements ExtractorsFactory {

  /**
   * Only instance, since the constructor is private.
   */
  public static final DefaultExtractorsFactory INSTANCE = new DefaultExtractorsFactory();

  private DefaultExtractorsFactory() {}

  @Override
  public final Extractor[] createExtractors() {
    return Extractors.create();
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
    // Passes this factory along so the helper can call back into it.
    return ExtractorsHelper.create(this, uri, responseHeaders);
  }
}
