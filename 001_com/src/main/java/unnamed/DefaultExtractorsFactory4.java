/*
 * Singleton ExoPlayer extractors factory: the private constructor leaves instance as its only
 * object, and both methods delegate creation, the URI variant passing the factory itself along
 * with the URI and response headers.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import android.net.Uri;

import java.util.Map;

public final class DefaultExtractorsFactory4 implements ExtractorsFactory {

   public static final DefaultExtractorsFactory4 instance = new DefaultExtractorsFactory4();

   private DefaultExtractorsFactory4() {}

   @Override
   public final Extractor[] createExtractors() {
      return ExtractorsHelper.newExtractors();
   }

   @Override
   public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
      return ExtractorsDefaults.createExtractors(this, uri, responseHeaders);
   }
}
