package com.evdanix.qbankbase.view.titleview.tiku_data_view;

import android.app.Activity;

public class ShowImageActivity extends Activity {
}
