// Stand-in for Flutter's transparency choice (io.flutter.embedding.android.TransparencyMode; Flutter is not served
// here).
package io.flutter.embedding.android;

public enum TransparencyMode {
    opaque,
    transparent
}
