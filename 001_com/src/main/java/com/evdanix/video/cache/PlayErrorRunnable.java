package com.evdanix.video.cache;

import android.content.Context;
import android.widget.Toast;

/** Tells on the main thread that the local video could not be opened. */
class PlayErrorRunnable implements Runnable {
    private final Context context;

    PlayErrorRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Toast.makeText(context, "播放失败", Toast.LENGTH_SHORT).show();
    }
}
