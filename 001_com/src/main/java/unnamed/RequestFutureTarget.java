package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Future;

/**
 * Glide-style target that is also a Future, so a caller can block until the resource or failure
 * arrives. The lifecycle and load callbacks are how it learns the result.
 */
public interface RequestFutureTarget<R> extends Future<R>, ResourceTarget<R> {
    @Nullable
    @Override
    Request2 getRequest();

    @Override
    void getSize(@NonNull SizeReadyCallback cb);

    @Override
    void onDestroy();

    @Override
    void onLoadCleared(@Nullable Drawable placeholder);

    @Override
    void onLoadFailed(@Nullable Drawable errorDrawable);

    @Override
    void onLoadStarted(@Nullable Drawable placeholder);

    @Override
    void onResourceReady(@NonNull R resource, @Nullable Transition2<? super R> transition);

    @Override
    void onStart();

    @Override
    void onStop();

    @Override
    void removeCallback(@NonNull SizeReadyCallback cb);

    @Override
    void setRequest(@Nullable Request2 request);
}
