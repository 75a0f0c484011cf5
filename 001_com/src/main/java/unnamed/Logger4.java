/*
 * Logging contract of five methods, each taking a non-null tag and message; only e and w also take
 * a nullable Throwable.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 函数表示日志级别
 */
public interface Logger4 {
    void d(@NonNull String tag, @NonNull String msg);

    void e(@NonNull String tag, @NonNull String msg, @Nullable Throwable t);

    void i(@NonNull String tag, @NonNull String msg);

    void v(@NonNull String tag, @NonNull String msg);

    void w(@NonNull String tag, @NonNull String msg, @Nullable Throwable t);
}
