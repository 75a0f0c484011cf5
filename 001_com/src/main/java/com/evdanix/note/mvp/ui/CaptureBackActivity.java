/*
 * Uses the zxing CaptureActivity scanner with its own layout, and adds a back view that closes the
 * screen.
 */
package com.evdanix.note.mvp.ui;

import android.view.View;

import com.evdanix.note.R;
import com.king.zxing.CaptureActivity;

public class CaptureBackActivity extends CaptureActivity {
    
    @Override
    public int getLayoutId() {
        return R.layout.note_captureactivity;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The view must exist in the layout returned by getLayoutId. The listener is set again on
        // each resume, and each call replaces the one set before.
        findViewById(R.id.note_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }   
    
}
