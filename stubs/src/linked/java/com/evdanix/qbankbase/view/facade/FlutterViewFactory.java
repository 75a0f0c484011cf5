// Stand-in for Flutter's add-to-app facade (io.flutter.facade.Flutter.createView, under the name the question bank's
// report page imports it by; Flutter is not served here): makes a Flutter view for a route on its own engine, kept
// for the lifecycle's owner and destroyed with it. The view is the messenger the page's channels are built on; with
// no Dart side no frame is drawn and no message arrives.
package com.evdanix.qbankbase.view.facade;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;

public final class FlutterViewFactory {

    private FlutterViewFactory() {
    }

    public static RouteView createView(Activity activity, Lifecycle lifecycle, String initialRoute) {
        final FlutterEngine engine = new FlutterEngine(activity);
        engine.getNavigationChannel().setInitialRoute(initialRoute);
        final RouteView view = new RouteView(activity, engine);
        view.attachToFlutterEngine(engine);
        lifecycle.addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                view.detachFromFlutterEngine();
                engine.destroy();
            }
        });
        return view;
    }

    /** A Flutter view on its own engine, which channels use as their messenger. */
    public static final class RouteView extends FlutterView implements BinaryMessenger {

        private final FlutterEngine engine;

        RouteView(Activity activity, FlutterEngine engine) {
            super(activity);
            this.engine = engine;
        }

        public FlutterEngine getEngine() {
            return engine;
        }
    }
}
