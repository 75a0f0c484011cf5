package unnamed;

import android.content.Context;
import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/**
 * Sets up the channel on which a Flutter page of the video module reports the errors its Dart code
 * throws, so that they show in the app's log under the page's engine.
 */
public final class FlutterChannelInitializer {

    static final String THROWABLE_CHANNEL = "com.evdanix.flutter.flutter_module_video/throwable";

    private FlutterChannelInitializer() {
    }

    /** Registers the error channel on the engine; each report is logged and acknowledged. */
    public static void initFlutterThrowAbleChannel(FlutterEngine engine, Context context) {
        String page = context.getClass().getSimpleName();
        new MethodChannel(engine.getDartExecutor(), THROWABLE_CHANNEL)
                .setMethodCallHandler((call, result) -> {
                    Log.e("FlutterThrowable", page + " " + call.method + ": " + call.arguments);
                    result.success(null);
                });
    }
}
