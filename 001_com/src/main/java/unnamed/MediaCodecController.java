package unnamed;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 媒体播处理能力接口
 */
public interface MediaCodecController {

    /**
     * initialize MediaCodec
     */
    void configure(@NonNull MediaFormat mediaFormat,
                   @Nullable Surface surface,
                   @Nullable MediaCrypto crypto,
                   int flags
    );

    /**
     * change surface for surface mode
     *
     * since API Level 23
     */
    @TargetApi(23)
    void setOutputSurface(@NonNull Surface surface);

    /**
     * get internal media codec
     */
    @NonNull
    MediaCodec getCodec();

    /**
     * start the codec
     */
    void start();

    /**
     * stop the codec
     */
    void stop();

    /**
     * release the codec
     */
    void release();

    /**
     * reset the codec
     */
    void reset();

    /**
     * pause the codec
     */
    void pause();

    /**
     * flush the codec
     */
    void flush();

    /**
     * set pool state listener.
     *
     * @param listener Pool state listener
     */
    void setCallback(@Nullable PoolStateListener listener);

    /**
     * get an available input buffer index
     */
    int dequeueInputBuffer(long timeoutMs);

    /**
     * get a filled output buffer index
     */
    int dequeueOutputBuffer(@NonNull MediaCodec.BufferInfo bufferInfo, long timeoutMs);

    /**
     * queue filled input buffer
     */
    void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags);

    /**
     * release output buffer and send to surface
     */
    void releaseOutputBuffer(int index, boolean render);

    /**
     * bind a media source
     */
    @NonNull
    com.tencent.thumbplayer.g.f.a.b bindSource(@NonNull MediaSource source);
}
