/*
 * Declares one load overload per kind of image source, each accepting null and returning a T that
 * @CheckResult marks as meant to be used.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.File;
import java.net.URL;

/** Starts a load from each supported model type. */
interface ImageLoader<T> {

  @CheckResult
  @NonNull
  T load(@Nullable String string);

  @CheckResult
  @NonNull
  T load(@Nullable Uri uri);

  @CheckResult
  @NonNull
  T load(@Nullable File file);

  @CheckResult
  @NonNull
  T load(@DrawableRes @RawRes @Nullable Integer resourceId);

  @Deprecated
  @CheckResult
  T load(@Nullable URL url);

  @CheckResult
  @NonNull
  T load(@Nullable byte[] model);

  /**
   * A bare null argument is ambiguous among these reference-typed overloads, so a caller must cast
   * it to choose one.
   */
  @CheckResult
  @NonNull
  T load(@Nullable Object model);

  @CheckResult
  @NonNull
  T load(@Nullable Bitmap bitmap);

  @CheckResult
  @NonNull
  T load(@Nullable Drawable drawable);

}
