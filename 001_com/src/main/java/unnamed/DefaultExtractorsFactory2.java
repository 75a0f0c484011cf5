/*
 * Supplies ExoPlayer extractors through one shared instance; the no-argument method asks
 * ExtractorProvider for a new array each call.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import android.net.Uri;

import java.util.Map;

/**
 * {@link ExtractorsFactory} that supplies the extractors from {@link ExtractorProvider}.
 */

public final class DefaultExtractorsFactory2 implements ExtractorsFactory {

    public static final DefaultExtractorsFactory2 INSTANCE = new DefaultExtractorsFactory2();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private DefaultExtractorsFactory2() {

    }

    @Override
    public final Extractor[] createExtractors() {
        return ExtractorProvider.newExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        // ExoPlayer's default ignores uri and headers and calls createExtractors(), so this also
        // ends at ExtractorProvider.
        return ExtractorsFactory.super.createExtractors(uri, responseHeaders);
    }

}
