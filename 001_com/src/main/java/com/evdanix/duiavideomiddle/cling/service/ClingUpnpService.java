/*
 * Bound service that creates one device registry and one control point per service instance.
 * Clients bind, cast the returned IBinder to LocalBinder and call getService to reach both
 * objects.
 */
package com.evdanix.duiavideomiddle.cling.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import unnamed.ControlPoint;
import unnamed.DeviceRegistry;

/**
 * The bound service that holds the UPnP registry and control point ClingManager casts through.
 */
public class ClingUpnpService extends Service {
    private final LocalBinder binder = new LocalBinder();
    private final DeviceRegistry registry = new DeviceRegistry();
    private final ControlPoint controlPoint = new ControlPoint();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public DeviceRegistry getRegistry() {
        return registry;
    }

    public ControlPoint getControlPoint() {
        return controlPoint;
    }

    /**
     * Non-static inner class, so getService returns the very service that made this binder.
     */
    public class LocalBinder extends Binder {
        public ClingUpnpService getService() {
            return ClingUpnpService.this;
        }
    }
}
