package com.evdanix.specialarea.view.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the special area's pages (an AppCompat page, whose lifecycle the area's view models
 * observe).
 */
public class BaseActivity extends AppCompatActivity {
}
