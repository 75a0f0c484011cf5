/*
 * Singleton ExoPlayer ExtractorsFactory: the no-argument form returns the array from
 * ExtractorSupplier, and the URI form delegates to ExtractorsHelper with itself, the URI and
 * response headers.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import android.net.Uri;

import java.util.Map;

public final class ExtractorFactory implements ExtractorsFactory {

  public static final ExtractorFactory INSTANCE = new ExtractorFactory();

  private ExtractorFactory() {}

  @Override
  public final Extractor[] createExtractors() {
    return ExtractorSupplier.newExtractors();
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
    return ExtractorsHelper.createExtractors(this, uri, responseHeaders);
  }

}
