package com.evdanix.zhibo.service;

/**
 * Runs the notify service's alarm scheduling off the main thread (it reads the session table).
 */
class NotifyThread extends Thread {

    private final NotifyService service;

    NotifyThread(NotifyService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.scheduleAlarms();
    }
}
