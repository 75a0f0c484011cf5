// Stand-in for Flutter's navigation system channel (io.flutter.embedding.engine.systemchannels.NavigationChannel;
// Flutter is not served here): keeps the initial route; there is no Dart router to tell.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;

public class NavigationChannel {

    private String initialRoute;

    public NavigationChannel(DartExecutor dartExecutor) {
    }

    public void setInitialRoute(String initialRoute) {
        this.initialRoute = initialRoute;
    }
}
