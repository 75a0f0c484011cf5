/*
 * Adapts a byte-array subtitle parser to the pooled decoder loop inherited from SimpleDecoder. The
 * base class hands each filled input buffer to decode, which passes the raw bytes to the
 * subclass's decodeSubtitle. The resulting Subtitle is stored, with the input's timestamp and
 * subsample offset, in a pooled output buffer.
 */
package unnamed;

import com.google.android.exoplayer2.text.SubtitleOutputBuffer;

import com.google.android.exoplayer2.text.SubtitleInputBuffer;

import com.google.android.exoplayer2.text.SubtitleDecoder;

import com.google.android.exoplayer2.decoder.SimpleDecoder;


import com.google.android.exoplayer2.util.Assertions;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.nio.ByteBuffer;

public abstract class AbstractSubtitleDecoder extends SimpleDecoder<SubtitleInputBuffer, SubtitleOutputBuffer, SubtitleDecoderException> implements SubtitleDecoder {
    private final String name;

    protected AbstractSubtitleDecoder(String name) {
        // Two input and two output buffers are allocated up front, so at most two samples can be
        // queued in each direction.
        super(new SubtitleInputBuffer[2], new SubtitleOutputBuffer[2]);
        this.name = name;
        this.setInitialInputBufferSize(1024);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public void setPositionUs(long positionUs) {
    }

    @Override
    protected final SubtitleInputBuffer createInputBuffer() {
        return new SubtitleInputBuffer();
    }

    @Override
    protected final SubtitleOutputBuffer createOutputBuffer() {
        // The lambda gives each output buffer a way to hand itself back to this decoder's pool
        // through releaseOutputBuffer.
        return new LazySubtitleOutputBuffer(buffer -> releaseOutputBuffer(buffer));
    }

    @Override
    protected final SubtitleDecoderException createUnexpectedDecodeException(Throwable e) {
        return new SubtitleDecoderException("Unexpected decode error", e);
    }

    @Override
    @Nullable
    protected final SubtitleDecoderException decode(SubtitleInputBuffer inputBuffer, SubtitleOutputBuffer outputBuffer, boolean reset) {
        try {
            ByteBuffer inputData = Assertions.checkNotNull(inputBuffer.data);
            // array() needs a heap buffer with a backing array. Only the first limit bytes belong
            // to this sample, so limit is passed as the length instead of the array's size.
            byte[] bytes = inputData.array();
            int limit = inputData.limit();
            Subtitle subtitle = this.decodeSubtitle(bytes, limit, reset);
            long timeUs = inputBuffer.timeUs;
            outputBuffer.setContent(timeUs, subtitle, inputBuffer.subsampleOffsetUs);
            outputBuffer.clearFlag(-2147483648);
            // Null means success. A parse failure is returned instead of thrown so the base class
            // can report it as this decoder's error.
            return null;
        } catch (SubtitleDecoderException e) {
            return e;
        }
    }

    protected abstract Subtitle decodeSubtitle(byte[] data, int length, boolean reset) throws SubtitleDecoderException;
}
