/*
 * A player that creates a JniSaasPlayer as its native player and forwards data sources, credential
 * updates and component calls to it. Verification-expiry requests from the native player reach N,
 * which calls back into this player, which asks the callback M that setOnVerifyTimeExpireCallback
 * stored. M is read at request time, so the callback may be set before or after the native player
 * exists. A request answers Invalid when no callback is set or this player has been collected.
 */
package com.aliyun.player;

import android.content.Context;

import com.aliyun.player.nativeclass.JniSaasPlayer;
import com.aliyun.player.nativeclass.NativePlayerBase;
import com.aliyun.player.source.LiveSts;
import com.aliyun.player.source.StsInfo;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidMps;
import com.aliyun.player.source.VidSts;

import java.lang.ref.WeakReference;

import unnamed.PlayerBase;

class f extends PlayerBase implements AliPlayer{

    // Holds the player weakly so the native callback does not keep it alive.
    private static class a implements AliPlayer.OnVerifyTimeExpireCallback {

        private WeakReference<f> a;

        a(f player) {
           this.a = new WeakReference<>(player);
        }

        @Override
        public AliPlayer.Status onVerifyAuth(VidAuth auth) {
            f player = a.get();
            if(null != player) {
                return player.onVerifyAuth(auth);
            } else {
                return AliPlayer.Status.Invalid;
            }
        }

        @Override
        public AliPlayer.Status onVerifySts(StsInfo stsInfo) {
            f player = a.get();
            if(null != player) {
                return player.onVerifySts(stsInfo);
            } else {
                return AliPlayer.Status.Invalid;
            }
        }
    }

    /**
     * Callback set by the user; while null, every verification request answers Invalid.
     */
    private AliPlayer.OnVerifyTimeExpireCallback M = null;
    /**
     * Handed to the native player in createNativePlayer, so it holds this player only through a
     * weak reference.
     */
    private AliPlayer.OnVerifyTimeExpireCallback N = new a(this);

    public f(Context context, String instanceName) {
        super(context, instanceName);
    }

    private AliPlayer.Status onVerifyAuth(VidAuth auth) {
        if(null != M) {
            return this.M.onVerifyAuth(auth);
        } else {
            return AliPlayer.Status.Invalid;
        }
    }

    private AliPlayer.Status onVerifySts(StsInfo stsInfo) {
        if(null != M) {
            return this.M.onVerifySts(stsInfo);
        } else {
            return AliPlayer.Status.Invalid;
        }
    }

    @Override
    protected NativePlayerBase createNativePlayer(Context context) {
        JniSaasPlayer player = new JniSaasPlayer(context);
        // Field initializers run after the superclass constructor, so if createNativePlayer is
        // reached from there, N is still null and is built here; the initializer then assigns a
        // second instance, which forwards to the same player.
        if(N == null){
            N = new a(this);
        }
        player.setOnVerifyTimeExpireCallback(N);
        return player;
    }

    @Override
    public void invokeComponent(String component) {
        // Each forwarding method acts only when the native player is a JniSaasPlayer; otherwise
        // the call has no effect.
        NativePlayerBase player = this.getNativePlayer();
        if(player instanceof JniSaasPlayer) {
            ((JniSaasPlayer)player).invokeComponent(component);
        }

    }

    @Override
    public void setDataSource(LiveSts liveSts) {
        NativePlayerBase player = this.getNativePlayer();
        if(player instanceof JniSaasPlayer) {
            ((JniSaasPlayer)player).setDataSource(liveSts);
        }

    }

    @Override
    public void setDataSource(VidAuth vidAuth) {
        NativePlayerBase player = this.getNativePlayer();
        if(player instanceof JniSaasPlayer) {
            ((JniSaasPlayer)player).setDataSource(vidAuth);
        }

    }

    @Override
    public void setDataSource(VidMps vidMps) {
        NativePlayerBase player = this.getNativePlayer();
        if(player instanceof JniSaasPlayer) {
            ((JniSaasPlayer)player).setDataSource(vidMps);
        }

    }

    @Override
    public void setDataSource(VidSts vidSts) {
        NativePlayerBase player = this.getNativePlayer();
        if(player instanceof JniSaasPlayer) {
            ((JniSaasPlayer)player).setDataSource(vidSts);
        }

    }

    @Override
    public void setOnVerifyTimeExpireCallback(AliPlayer.OnVerifyTimeExpireCallback callback) {
        this.M = callback;
    }

    @Override
    public void updateStsInfo(StsInfo stsInfo) {
        // Pushes refreshed credentials to the current native player; with no JniSaasPlayer they
        // are dropped.
        NativePlayerBase player = this.getNativePlayer();
        if(player instanceof JniSaasPlayer) {
            ((JniSaasPlayer)player).updateStsInfo(stsInfo);
        }

    }

    @Override
    public void updateVidAuth(VidAuth vidAuth) {
        NativePlayerBase player = this.getNativePlayer();
        if(player instanceof JniSaasPlayer) {
            ((JniSaasPlayer)player).updateVidAuth(vidAuth);
        }

    }
}
