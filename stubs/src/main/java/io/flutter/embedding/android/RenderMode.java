// Stand-in for Flutter's render mode choice (io.flutter.embedding.android.RenderMode; Flutter is not served here).
package io.flutter.embedding.android;

public enum RenderMode {
    surface,
    texture,
    image
}
