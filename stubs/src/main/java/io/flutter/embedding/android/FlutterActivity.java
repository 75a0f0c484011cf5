// Stand-in for Flutter's activity host (io.flutter.embedding.android.FlutterActivity; Flutter is not served here):
// shows an empty FlutterView attached to the engine the subclass provides (or a new one started at the initial
// route), reports the activity's lifecycle to it and destroys it with the activity when
// shouldDestroyEngineWithHost() says so. No frame is drawn, so onFlutterUiDisplayed is never called.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterActivity extends Activity {

    private FlutterEngine flutterEngine;
    private FlutterView flutterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = provideFlutterEngine(this);
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(this);
            flutterEngine.getNavigationChannel().setInitialRoute(getInitialRoute());
            flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        }
        flutterEngine.getActivityControlSurface().attachToActivity(this);
        flutterView = new FlutterView(this);
        flutterView.attachToFlutterEngine(flutterEngine);
        setContentView(flutterView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        flutterEngine.getLifecycleChannel().appIsResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        flutterEngine.getLifecycleChannel().appIsInactive();
    }

    @Override
    protected void onStop() {
        super.onStop();
        flutterEngine.getLifecycleChannel().appIsPaused();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        flutterView.detachFromFlutterEngine();
        flutterEngine.getActivityControlSurface().detachFromActivity();
        flutterEngine.getLifecycleChannel().appIsDetached();
        if (shouldDestroyEngineWithHost()) {
            flutterEngine.destroy();
        }
    }

    public String getInitialRoute() {
        return "/";
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    public boolean shouldDestroyEngineWithHost() {
        return true;
    }

    public void onFlutterUiDisplayed() {
    }
}
