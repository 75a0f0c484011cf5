// Stand-in for Flutter's activity control surface (io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
// Flutter is not served here): how a host activity reaches the engine's plugins.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import android.content.Intent;

public interface ActivityControlSurface {

    void attachToActivity(Activity activity);

    void detachFromActivity();

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onUserLeaveHint();
}
