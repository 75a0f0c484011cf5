// Stand-in for Flutter's platform system channel (io.flutter.embedding.engine.systemchannels.PlatformChannel;
// Flutter is not served here): Dart never asks for system UI changes here, so it only names the channel.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;

public class PlatformChannel {

    public PlatformChannel(DartExecutor dartExecutor) {
    }
}
