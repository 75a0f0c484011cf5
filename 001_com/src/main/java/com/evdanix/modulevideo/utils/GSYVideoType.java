package com.evdanix.modulevideo.utils;

/**
 * How the players fit the picture into their view, shared by all players: the default fit (0)
 * or filling the view and cropping (4); the "more" menu switches between the two.
 */
public class GSYVideoType {

    /** The picture keeps its ratio inside the view. */
    public static final int SCREEN_TYPE_DEFAULT = 0;

    /** The picture fills the view, cropped where its ratio differs. */
    public static final int SCREEN_TYPE_FULL = 4;

    private static int sShowType = SCREEN_TYPE_DEFAULT;

    public static int getShowType() {
        return sShowType;
    }

    public static void setShowType(int type) {
        sShowType = type;
    }
}
