// Stand-in for Flutter's event channel (io.flutter.plugin.common.EventChannel; Flutter is not served here): keeps its
// name and stream handler; with no Dart side nobody listens, so onListen is never called.
package io.flutter.plugin.common;

public final class EventChannel {

    private final BinaryMessenger messenger;
    private final String name;
    private StreamHandler handler;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        this.handler = handler;
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);
    }
}
