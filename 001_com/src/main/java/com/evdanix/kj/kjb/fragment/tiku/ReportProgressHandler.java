package com.evdanix.kj.kjb.fragment.tiku;

import android.os.Message;

import com.evdanix.duiba.handler.MessageHandler;

/**
 * Moves the report's wave one step (message 0): step k shows k times the step size, e.g. 2, 4, 6.
 */
class ReportProgressHandler extends MessageHandler {

    private final OlqbankReportFragment fragment;

    ReportProgressHandler(OlqbankReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            fragment.wave.setProgress(fragment.numTime * fragment.high);
            fragment.numTime++;
        }
    }
}
