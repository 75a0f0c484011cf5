package com.evdanix.duiavideomiddle.player;

/**
 * The course player's shared settings: the definition a video plays in when none is chosen
 * (3, the value the player's source setting starts from).
 */
public class ManagerContainer {

    public static final int DEFAULT_SOURCE = 3;
}
