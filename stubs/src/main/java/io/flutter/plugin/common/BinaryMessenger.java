// Stand-in for Flutter's messenger type (io.flutter.plugin.common.BinaryMessenger; Flutter is not served here):
// what channels are built on; with no Dart side nothing is sent or received.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
