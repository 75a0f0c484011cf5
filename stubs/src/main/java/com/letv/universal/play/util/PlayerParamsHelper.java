// Stand-in for the LeTV player SDK's PlayerParamsHelper (com.letv.universal.play.util.PlayerParamsHelper; the SDK's binary is not served
// here): sets a player core's decoder and log level through setParameter (a bundle marked player_param 1 goes to the core).
package com.letv.universal.play.util;

import android.os.Bundle;

import com.letv.universal.iplay.IPlayer;

public class PlayerParamsHelper {

    public static void setDecoder(IPlayer player, int decoderMode) {
        setParam(player, "decoder", decoderMode);
    }

    public static void setDebugLevel(IPlayer player, int level) {
        setParam(player, "debugLevel", level);
    }

    private static void setParam(IPlayer player, String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt("player_param", 1);
        bundle.putInt(key, value);
        player.setParameter(player.getPlayerId(), bundle);
    }
}
