package com.evdanix.kj.kjb.fragment.tiku;

import java.util.TimerTask;

/**
 * The report's wave animation tick: while steps remain it asks the page's handler for the next one
 * (message 0), once per run, as the later copy of the page does.
 */
class Timertask extends TimerTask {

    private final OlqbankReportFragment fragment;

    Timertask(OlqbankReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // One message per remaining step, so the wave steps up to allTime * high.
        for (int i = fragment.numTime; i <= fragment.allTime; i++) {
            fragment.handler.sendEmptyMessage(0);
        }
    }
}
