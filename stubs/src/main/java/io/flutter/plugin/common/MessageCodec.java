// Stand-in for Flutter's message codec type (io.flutter.plugin.common.MessageCodec; Flutter is not served here).
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface MessageCodec<T> {

    ByteBuffer encodeMessage(T message);

    T decodeMessage(ByteBuffer message);
}
