package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * A key of cached resources: it feeds what identifies it into the disk cache key digest.
 */
public interface CacheKey2 {

    void updateDiskCacheKey(@NonNull MessageDigest messageDigest);
}
