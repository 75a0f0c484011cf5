/*
 * Registers broadcast receivers that pass wired headset plugging, Bluetooth headset connection
 * changes and phone call events to the live player proxy, and unregisters them on teardown. init
 * must run before onDestroy, because onDestroy unregisters the two receiver fields that init
 * creates. Both receivers are built around mProxy as it stands when they are registered. onDestroy
 * then drops every reference this manager holds.
 */
package duia.living.sdk.living.play.manager;

import android.bluetooth.BluetoothHeadset;
import android.content.IntentFilter;

import duia.living.sdk.core.helper.common.LoggerHelper;
import duia.living.sdk.living.play.manager.receiver.HeadsetPlugReceiver;
import duia.living.sdk.living.play.manager.receiver.PhoneBroadcastReceiver;
import duia.living.sdk.living.play.playerkit.DuiaLivingKitProxy;
import duia.living.sdk.living.play.playerkit.ViewBuilder;

import unnamed.AppContextHolder;

public class LivingAudioPhoneReceiverManager {
    public ViewBuilder viewBuilder;
    public DuiaLivingKitProxy mProxy;

    public LivingAudioPhoneReceiverManager(ViewBuilder viewBuilder, DuiaLivingKitProxy proxy) {
        this.mProxy = proxy;
        this.viewBuilder = viewBuilder;
    }

    HeadsetPlugReceiver headsetPlugReceiver;

    private void registerHeadsetPlugReceiver() {
        headsetPlugReceiver = new HeadsetPlugReceiver(mProxy);
        // 注册耳机插拔的监听
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.HEADSET_PLUG");
        // Both filters register the same receiver instance, so wired and Bluetooth headset events
        // reach one handler.
        AppContextHolder.context().registerReceiver(headsetPlugReceiver, intentFilter);
        IntentFilter filter = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        AppContextHolder.context().registerReceiver(headsetPlugReceiver, filter);

    }

    public void init() {
        registerHeadsetPlugReceiver();
        registerPhoneComming();
    }


    public void onDestroy() {
        AppContextHolder.context().unregisterReceiver(headsetPlugReceiver);
        AppContextHolder.context().unregisterReceiver(phoneBroadcastReceiver);

        // Nulling the fields after unregistering releases the proxy and views, so this manager no
        // longer keeps them reachable.
        viewBuilder = null;
        mProxy = null;
        headsetPlugReceiver = null;
        phoneBroadcastReceiver = null;
    }

    //监听系统电话广播
    PhoneBroadcastReceiver phoneBroadcastReceiver;

    public void registerPhoneComming() {
        phoneBroadcastReceiver = new PhoneBroadcastReceiver(mProxy);
        LoggerHelper.e("registerPhoneComming>>[]>>注册电话监听", "", false, "直播>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("android.intent.action.PHONE_STATE");
        filter2.addAction("android.intent.action.NEW_OUTGOING_CALL");
        // Maximum priority places this receiver first among those handling an ordered broadcast
        // with these actions.
        filter2.setPriority(Integer.MAX_VALUE);
        AppContextHolder.context().registerReceiver(phoneBroadcastReceiver, filter2);
    }
}
