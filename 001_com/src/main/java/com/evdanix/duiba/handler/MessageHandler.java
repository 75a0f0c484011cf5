package com.evdanix.duiba.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * The older question bank pages' message handler: a {@link Handler} on the looper of the thread
 * that makes it (the page's main thread); the pages override handleMessage.
 */
public class MessageHandler extends Handler {

    public MessageHandler() {
        super(Looper.myLooper());
    }
}
