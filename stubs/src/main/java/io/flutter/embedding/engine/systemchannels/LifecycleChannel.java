// Stand-in for Flutter's lifecycle system channel (io.flutter.embedding.engine.systemchannels.LifecycleChannel;
// Flutter is not served here): keeps the last app state reported; there is no Dart side to send it to.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;

public class LifecycleChannel {

    private String state;

    public LifecycleChannel(DartExecutor dartExecutor) {
    }

    public void appIsInactive() {
        state = "AppLifecycleState.inactive";
    }

    public void appIsResumed() {
        state = "AppLifecycleState.resumed";
    }

    public void appIsPaused() {
        state = "AppLifecycleState.paused";
    }

    public void appIsDetached() {
        state = "AppLifecycleState.detached";
    }
}
