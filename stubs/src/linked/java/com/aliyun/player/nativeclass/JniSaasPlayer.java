// Stand-in for the Aliyun player SDK's service player (com.aliyun.player.nativeclass.JniSaasPlayer; the SDK and its
// native library are not served here): the native player of NativePlayerBase plus the SDK service's VID/STS/MPS and
// live STS sources, credential updates and components, which need the SDK's service and do nothing here, so no
// credential ever expires and the verify callback is never asked. It names the app's AliPlayer, so it lives with the
// app's sources.
package com.aliyun.player.nativeclass;

import android.content.Context;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.source.LiveSts;
import com.aliyun.player.source.StsInfo;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidMps;
import com.aliyun.player.source.VidSts;

public class JniSaasPlayer extends NativePlayerBase {

    public JniSaasPlayer(Context context) {
        super(context);
    }

    public void setOnVerifyTimeExpireCallback(AliPlayer.OnVerifyTimeExpireCallback callback) {
    }

    public void invokeComponent(String component) {
    }

    public void setDataSource(LiveSts source) {
    }

    public void setDataSource(VidAuth source) {
    }

    public void setDataSource(VidMps source) {
    }

    public void setDataSource(VidSts source) {
    }

    public void updateStsInfo(StsInfo stsInfo) {
    }

    public void updateVidAuth(VidAuth vidAuth) {
    }
}
