package unnamed;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.imagepipeline.memory.PooledByteBuffer;

/**
 * 接收未解码的图片数据（FrescoImageUtils.downGifImage，用于 gif）。
 */
public abstract class EncodedImageSubscriber extends BaseDataSubscriber<CloseableReference<PooledByteBuffer>> {
}
