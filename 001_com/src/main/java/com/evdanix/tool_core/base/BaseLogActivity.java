package com.evdanix.tool_core.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the module's screens (AppCompat); BaseActivity builds on it.
 */
public abstract class BaseLogActivity extends AppCompatActivity {
}
