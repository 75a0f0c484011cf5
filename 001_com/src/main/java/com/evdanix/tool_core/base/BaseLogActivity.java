package com.evdanix.tool_core.base;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the module's screens (AppCompat) with a log tag (the class's simple name) and logging at
 * each level under that tag; subclasses may log differently.
 */
public abstract class BaseLogActivity extends AppCompatActivity {

    protected final String tag = getClass().getSimpleName();

    protected void v(Object message) {
        Log.v(tag, String.valueOf(message));
    }

    protected void d(Object message) {
        Log.d(tag, String.valueOf(message));
    }

    protected void i(Object message) {
        Log.i(tag, String.valueOf(message));
    }

    protected void w(Object message) {
        Log.w(tag, String.valueOf(message));
    }

    protected void e(Object message) {
        Log.e(tag, String.valueOf(message));
    }
}
