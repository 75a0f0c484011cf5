/*
 * Combines a Future with a ResourceTarget, so one object can receive load callbacks and also be
 * waited on for a resource of type R. Each member overrides a supertype member. The annotations
 * mark the request, placeholders, error drawable and transition as nullable, and the resource and
 * size callback as non-null.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;

import java.util.concurrent.Future;

public interface RequestFutureTarget<R> extends Future<R>, ResourceTarget<R> {
    @Nullable
    @Override
    Request getRequest();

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
    void onResourceReady(@NonNull R resource, @Nullable DecodeJob<? super R> transition);

    @Override
    void onStart();

    @Override
    void onStop();

    @Override
    void removeCallback(@NonNull SizeReadyCallback cb);

    @Override
    void setRequest(@Nullable Request request);
}
