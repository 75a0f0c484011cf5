package com.evdanix.r_zhibo.service;

/**
 * Runs the notify service's alarm check off the main thread (it reads the session table).
 */
class AlarmCheckThread extends Thread {

    private final NotifyService service;

    AlarmCheckThread(NotifyService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.checkAlarms();
    }
}
