package duia.living.sdk.core.utils;

import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingVodBean;

/**
 * The play and class type of the room that is open, worked out from the action flags its caller
 * set on {@link LVDataTransfer#getLvData()} (as the course, open-class and mock entries set them):
 * 1 open class live, 2 class live, 4 open class replay, 32 Gensee, 64 CC online, 128 Gensee
 * cached, 256 CC cached, 16384 special class, 65536 and 262144 mock.
 */
public class PlayTypeUtils {

    public enum playType {
        CCOnLine,
        CCOffLine,
        GenseeOnLine,
        GenseeOffLine,
        CCOpenLivingOnLine,
        GenseeOpenLivingOnLine,
        CCOpenRecordOnLine,
        GenseeOpenRecordOnLine,
        SystemClass,
        SpecialClass,
        OpenClass,
        Mock,
        Unknown
    }

    private static LivingVodBean lv() {
        return LVDataTransfer.getInstance().getLvData();
    }

    /** The player: CC or Gensee, online or from the cache (the cached flags stand alone). */
    public static playType PlayType() {
        LivingVodBean lv = lv();
        if (lv.containAction(256)) return playType.CCOffLine;
        if (lv.containAction(128)) return playType.GenseeOffLine;
        if (lv.containAction(64)) return playType.CCOnLine;
        if (lv.containAction(32)) return playType.GenseeOnLine;
        return playType.Unknown;
    }

    /** The open class's live or replay by player; any other room gives its {@link #PlayType()}. */
    public static playType ClassType() {
        LivingVodBean lv = lv();
        playType player = PlayType();
        if (lv.containAction(1)) {
            if (player == playType.CCOnLine) return playType.CCOpenLivingOnLine;
            if (player == playType.GenseeOnLine) return playType.GenseeOpenLivingOnLine;
        } else if (lv.containAction(4)) {
            if (player == playType.CCOnLine) return playType.CCOpenRecordOnLine;
            if (player == playType.GenseeOnLine) return playType.GenseeOpenRecordOnLine;
        }
        return player;
    }

    /** The kind of class a live room belongs to: open, special or system class. */
    public static playType livingClassType() {
        LivingVodBean lv = lv();
        if (lv.containAction(1)) return playType.OpenClass;
        if (lv.containAction(16384)) return playType.SpecialClass;
        return playType.SystemClass;
    }

    /** The kind of class a replay (or live room) belongs to: open, special or system class. */
    public static playType RecordWorkClass() {
        LivingVodBean lv = lv();
        if (lv.containAction(1) || lv.containAction(4)) return playType.OpenClass;
        if (lv.containAction(16384)) return playType.SpecialClass;
        return playType.SystemClass;
    }

    /** What the room relates to on the server: a mock exam, an open class or a system class. */
    public static playType relationType() {
        LivingVodBean lv = lv();
        if (lv.containAction(65536) || lv.containAction(262144)) return playType.Mock;
        if (lv.containAction(1) || lv.containAction(4)) return playType.OpenClass;
        return playType.SystemClass;
    }
}
