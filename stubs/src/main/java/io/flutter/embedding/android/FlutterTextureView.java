// Stand-in for Flutter's texture render surface (io.flutter.embedding.android.FlutterTextureView; Flutter is not
// served here): a plain TextureView that nothing draws into.
package io.flutter.embedding.android;

import android.content.Context;
import android.view.TextureView;

public class FlutterTextureView extends TextureView {

    public FlutterTextureView(Context context) {
        super(context);
    }
}
