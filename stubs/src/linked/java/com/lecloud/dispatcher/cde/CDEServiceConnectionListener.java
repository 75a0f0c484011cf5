// Stand-in for the LeCloud SDK's CDEServiceConnectionListener (com.lecloud.dispatcher.cde.CDEServiceConnectionListener; the SDK's binary
// is not served here): keeps the tree's CDEHelper told whether the CDE service is connected.
package com.lecloud.dispatcher.cde;

import com.letv.pp.func.CdeHelper;

class CDEServiceConnectionListener implements CdeHelper.OnServiceConnectionListener {

    private final CDEHelper helper;

    CDEServiceConnectionListener(CDEHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onServiceConnected() {
        helper.cdeConnected = true;
    }

    @Override
    public void onServiceDisconnected() {
        helper.cdeConnected = false;
    }
}
