package unnamed;

import com.bokecc.glide.load.DataSource;

/** Gives the transition for a resource by where it was loaded from ({@link ResourceDecoderFactory}). */
public interface DecodeJobFactory<R> {
    DecodeJob<R> build(DataSource dataSource, boolean isCacheable);
}
