/*
 * Singleton that finds DLNA media renderers over UPnP and sends playback commands to the one the
 * user picks. showDevicePanel binds ClingUpnpService and stores the video URL, title and device
 * listener. When the service connects, the registry listener is attached and a search starts.
 * addDevice and removeDevice keep a list of discovered devices without duplicates and pass the
 * whole list to DeviceListener. Transport commands go to RendererController, and playNew uses the
 * stored URL and title; only when it succeeds does it subscribe to the selected device's events,
 * which come back through onAVTStateChanged and onDurationReceived to the StateListener.
 */
package com.evdanix.duiavideomiddle.cling;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.evdanix.duiavideomiddle.cling.service.ClingUpnpService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.TransportState;

import unnamed.ActionResult;
import unnamed.DeviceRegistryListener;
import unnamed.UpnpServiceType;
import unnamed.DeviceType;
import unnamed.NamedDeviceType;
import unnamed.ControlPoint;
import unnamed.NamedServiceType;
import unnamed.ControlCallback;
import unnamed.ProgressCallback;
import unnamed.RendererController;
import unnamed.DlnaRenderer;

public class ClingManager implements LifecycleObserver {

    private static final String TAG = "ClingManager";
    /**
     * The same list object goes to DeviceListener and getClingDevices, so holders of it see later
     * additions and removals.
     */
    private ArrayList<Device> devices;//发现的设备
    private Device selectedDevice;
    private ClingUpnpService upnpService;
    private ServiceConnection serviceConnection;//服务连接监听
    private DeviceRegistryListener registryListener;//设备监听
    private DeviceListener deviceListener;//设备监听，适用于单页面
    private DlnaRenderer subscriptionRegistrar; //回调注册
    private RendererController rendererController;
    private StateListener stateListener;
    private String videoUrl = null;
    private String videoTitle = "";
    /**
     * Held weakly so the singleton does not keep an activity alive; it remembers which context did
     * the binding so the unbind uses that same context.
     */
    private WeakReference<Context> contextRef = null;
    private int videoDuration;

    public static final UpnpServiceType avTransportService = new NamedServiceType("AVTransport");
    public static final UpnpServiceType renderingControlService = new NamedServiceType("RenderingControl");
    /**
     * getDmrDevices filters the service registry by this device type.
     */
    public static final DeviceType mediaRendererDevice = new NamedDeviceType("MediaRenderer");
    private static ClingManager instance = null;

    /**
     * Creates the shared instance on first use; after destroy() clears it, the next call builds a
     * new instance with new state from init().
     */
    public static ClingManager getInstance() {
        if (null == instance) {
            synchronized (ClingManager.class) {
                if (null == instance) {
                    instance = new ClingManager();
                }
            }
        }
        return instance;
    }

    private ClingManager() {
        deviceListener = null;
        init();
    }

    /**
     * 初始化工作
     */
    private void init() {
        devices = new ArrayList<>();
        subscriptionRegistrar = new DlnaRenderer();
        registryListener = new DeviceRegistryListener();
        rendererController = new RendererController();
        // The registry listener is added before the search is sent, so devices that answer this
        // search are reported to the listener.
        serviceConnection = new ServiceConnection() {

            public void onServiceDisconnected(ComponentName className) {
                Log.i(TAG, "onUPNPServiceDisconnected");
                // Clearing the reference makes getControlPoint and getDmrDevices return null, and
                // makes searchDevices do nothing until the service connects again.
                upnpService = null;
            }

            public void onServiceConnected(ComponentName className, IBinder service) {
                Log.i(TAG, "onUPNPServiceConnected");
                ClingUpnpService.LocalBinder binder = (ClingUpnpService.LocalBinder) service;
                upnpService = binder.getService();
                //注册设备监听器
                upnpService.getRegistry().addListener(registryListener);
                searchDevices();
            }
        };
    }

    /**
     * 像服务器发送搜索消息
     */
    private void searchDevices() {
        // Does nothing before the service is connected; onServiceConnected calls it again once the
        // binder arrives.
        if (upnpService != null) {
            upnpService.getControlPoint().search();
        }
    }

    /**
     * 绑定上层布局中传入的 Context Object
     */
    private void bindServices(Context context) {
        if (context != null) {
            Intent upnpServiceIntent = new Intent(context, ClingUpnpService.class);
            // BIND_AUTO_CREATE starts the service if it is not already running, so binding is all
            // that is needed to begin discovery.
            context.bindService(upnpServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * 结束服务 避免内存泄漏
     */
    public void unBindServices(Context context) {
        // Android throws IllegalArgumentException when the connection is not bound for this
        // context, for example after an earlier unbind; that exception is caught and only logged.
        try {
            if (serviceConnection != null)
                context.unbindService(serviceConnection);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * destroy ClingManager
     */
    public void destroy() {
        // Resets playback state, drops event subscriptions and clears the singleton; the next
        // getInstance returns a fresh manager.
        devices.clear();
        selectedDevice = null;
        upnpService = null;
        videoUrl = null;
        videoTitle = "";
        videoDuration = 0;
        if (subscriptionRegistrar != null) {
            subscriptionRegistrar.destroy();//回调方法一同回收
        }
        if (null != instance) {
            synchronized (ClingManager.class) {
                if (null != instance) {
                    instance = null;
                }
            }

        }
    }


    public List<Device> getClingDevices() {
        return devices;
    }

    @Nullable
    public ControlPoint getControlPoint() {
        if (null == upnpService) {
            return null;
        }
        return upnpService.getControlPoint();
    }

    @Nullable
    public Collection<Device> getDmrDevices() {
        if (null == upnpService) {
            return null;
        }
        Collection<Device> dmrDevices = upnpService.getRegistry().getDevices(mediaRendererDevice);
        // Gives null, never an empty collection, both when the service is missing and when no
        // renderer is registered, so callers only need one null check.
        if (dmrDevices == null || dmrDevices.size() == 0) {
            return null;
        }
        return dmrDevices;
    }

    /**
     * 获取当前选中的设备
     */
    public Device getSelectedDevice() {
        return selectedDevice;
    }


    public Service getSelectedService(UpnpServiceType serviceType) {
        Device device = getSelectedDevice();
        if (device == null) return null;
        // Null when no device is selected or when the selected device does not offer the requested
        // service type.
        return device.findService(serviceType);
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Forwards the duration to the listener; the event is dropped when no StateListener is set.
     */
    public void onDurationReceived(int duration) {
        if (stateListener != null) {
            stateListener.onDurationReceived(duration);
        }
    }

    public void onAVTStateChanged(TransportState state) {
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }

    public void stop(ControlCallback callback) {
        // The subscriptions are torn down before the stop command is sent, so no further state
        // events arrive for this session.
        if (subscriptionRegistrar != null) {
            subscriptionRegistrar.destroy();//回调方法一同回收
        }
        rendererController.stop(callback);
    }

    public void play(ControlCallback callback) {
        rendererController.play(callback);
    }

    public void pause(ControlCallback callback) {
        rendererController.pause(callback);
    }

    public void setProgress(long progress, ControlCallback callback) {
        rendererController.seek(progress, callback);
    }

    public void getProgress(ProgressCallback progressCallback) {
        rendererController.getPositionInfo(progressCallback);
    }

    public void setVolume(int progress, ControlCallback callback) {
        rendererController.setVolume(progress, callback);
    }

    public void getVolume(ProgressCallback progressCallback) {
        rendererController.getVolume(progressCallback);
    }

    /**
     * Plays videoUrl and videoTitle as stored by the latest showDevicePanel call; the wrapper
     * passes the result on to the caller and then subscribes to events only on success.
     */
    public void playNew(final ControlCallback callback) {
        rendererController.playNew(videoUrl, videoTitle, new ControlCallback() {
            @Override
            public void success(ActionResult actionResult) {
                callback.success(actionResult);
                registerCallback();
            }

            @Override
            public void failure(ActionResult actionResult) {
                callback.failure(actionResult);
            }
        });
    }


    public void addDevice(Device device) {
        Log.i(TAG, "onDeviceAdded");
        Log.i("devuser", "device.getDetails().getFriendlyName() = " + device.getDetails().getFriendlyName() + ", device.getDetails().getSerialNumber() = " + device.getDetails().getSerialNumber());
        // Duplicates are found through Device equality; the listener is still called with the full
        // list even when nothing was added.
        if (!devices.contains(device)) {
            devices.add(device);
        }
        deviceListener.totalDevices(devices);
    }

    public void removeDevice(Device device) {
        Log.i(TAG, "onDeviceRemoved");
        devices.remove(device);
        deviceListener.totalDevices(devices);
    }

    /**
     * Any previous selection is stopped first, through a stop with a null callback, even when the
     * same device is selected again.
     */
    public void setSelectedDevice(Device device) {
        cleanSelectedDevice();
        selectedDevice = device;
    }

    private void cleanSelectedDevice() {
        if (selectedDevice != null) {
            stop(null);
            selectedDevice = null;
        }
    }

    private void registerCallback() {
        if (selectedDevice == null) return;
        // Subscribes to both AVTransport and RenderingControl events of the selected device; does
        // nothing when nothing is selected.
        subscriptionRegistrar.registerAVTransport(selectedDevice, 7200);
        subscriptionRegistrar.registerRenderingControl(selectedDevice, 7200);
    }

    public interface StateListener {
        void onStateChanged(TransportState state);

        void onDurationReceived(int duration);
    }

    public void setOnStateChangeListener(StateListener stateListener) {
        this.stateListener = stateListener;
        // Passing null both removes the listener and tears down the subscriptions, so events stop
        // arriving.
        if (stateListener == null && subscriptionRegistrar != null) {
            subscriptionRegistrar.destroy();
        }
    }

    public interface DeviceListener{
        void totalDevices(ArrayList<Device> list);
    }

    /**
     * 开启设备列表
     * @param context 用于绑定服务，解绑服务，监听activity的destroy事件
     */
    public void showDevicePanel(final Context context, String url,String title,DeviceListener deviceListener){
        bindServices(context);
        //bindservices的时候传入的context和unbindservices的时候传入的context不一致时，会导致unbindservices无法解绑服务，所以做次处理
        if (contextRef != null && contextRef.get() != null) {
            if (contextRef.get() != context) {
                Context lastContext = contextRef.get();
                unBindServices(lastContext);
                if (lastContext instanceof AppCompatActivity) {
                    ((AppCompatActivity) lastContext).getLifecycle().removeObserver(this);
                }
                bindServices(context);
            }
        }
        contextRef = new WeakReference<>(context);
        videoUrl = url;
        videoTitle = title;
        // Only an AppCompatActivity gets an automatic unbind on destroy; for any other context,
        // the caller has to call unBindServices.
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).getLifecycle().addObserver(this);
        }
        this.deviceListener = deviceListener;
    }

    /**
     * 仅在 {@link #showDevicePanel} 中监听
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroyed(){
        if (contextRef != null) {
            Context context = contextRef.get();
            if (context != null) {
                unBindServices(context);
                if (context instanceof AppCompatActivity) {
                    ((AppCompatActivity) context).getLifecycle().removeObserver(this);
                }
            }
        }
        Log.i(TAG, "onActivityDestroyed");
    }
}
