package unnamed;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

import android.content.Context;

import java.io.File;

/** A fixed size disk cache in the application's internal cache directory. */
public final class ImageDiskCacheFactory extends DiskLruCacheFactory {

  /**
   * @param context A context.
   * @see #ImageDiskCacheFactory(Context, String, long)
   */
  public ImageDiskCacheFactory(Context context) {
    // 262144000 bytes is 250 × 1024 × 1024, i.e. 250 MiB.
    this(context,  "image_manager_disk_cache",
        262144000L);
  }

  /**
   * @param context A context.
   * @param diskCacheSize The requested maximum size of the cache in bytes.
   * @see #ImageDiskCacheFactory(Context, String, long)
   */
  public ImageDiskCacheFactory(Context context, long diskCacheSize) {
    this(context,  "image_manager_disk_cache",
        diskCacheSize);
  }

  /**
   * Creates a new disk cache that uses internal storage to keep a fixed size cache of files.
   *
   * @param context A context.
   * @param diskCacheName The name of the cache directory to use within internal storage.
   * @param diskCacheSize The requested maximum size of the cache in bytes.
   */
  public ImageDiskCacheFactory(
      final Context context, final String diskCacheName, long diskCacheSize) {
    // The directory is resolved each time getCacheDirectory is called, not in the constructor.
    super(
        new CacheDirectoryGetter() {
          @Override
          public File getCacheDirectory() {
              File cacheDirectory = context.getCacheDir();
              // Returns null when the system has no cache directory. A null name uses the cache
              // root itself.
              if (cacheDirectory == null) {
                  return null;
              }

              if (diskCacheName != null) {
                  return new File(cacheDirectory, diskCacheName);
              }

              return cacheDirectory;
          }
        },
        diskCacheSize);
  }
}
