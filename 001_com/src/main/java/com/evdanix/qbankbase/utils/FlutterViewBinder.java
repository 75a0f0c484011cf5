package com.evdanix.qbankbase.utils;

import android.app.Activity;

import com.evdanix.qbankbase.view.facade.FlutterViewFactory;

import io.flutter.plugins.GeneratedPluginRegistrant;

/**
 * Written for the older AI report page: ties a Flutter view made by FlutterViewFactory to the page
 * that shows it, so the app's Flutter plugins run on its engine for that activity.
 */
public class FlutterViewBinder {

    private FlutterViewBinder() {
    }

    public static void bind(FlutterViewFactory.RouteView view, Activity activity) {
        GeneratedPluginRegistrant.registerWith(view.getEngine());
        view.getEngine().getActivityControlSurface().attachToActivity(activity);
    }
}
