package com.evdanix.duiavideomiddle.player;

/**
 * Tags naming the places an advert is shown in the course player.
 */
public class UniqueTag {

    /** The advert shown over the paused picture. */
    public static final String PAUSE_AD_SHOW = "PAUSE_AD_SHOW";
}
