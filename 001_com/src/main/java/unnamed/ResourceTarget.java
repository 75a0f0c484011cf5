/*
 * Target that receives a loaded resource of type R. It reports its size through SizeReadyCallback,
 * gets placeholder, error and cleared drawables, holds its current Request, and follows the
 * lifecycle start, stop and destroy events.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;

public interface ResourceTarget<R> extends LifecycleListener {

    void getSize(@NonNull SizeReadyCallback cb);

    void onLoadStarted(@Nullable Drawable placeholder);

    void onLoadFailed(@Nullable Drawable errorDrawable);

    void onResourceReady(@NonNull R resource, @Nullable DecodeJob<? super R> glideAnimation);

    void onLoadCleared(@Nullable Drawable placeholder);

    void setRequest(@Nullable Request request);

    @Nullable
    Request getRequest();

    void removeCallback(@NonNull SizeReadyCallback cb);

    @Override
    void onStart();

    @Override
    void onStop();

    @Override
    void onDestroy();
}
