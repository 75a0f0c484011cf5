package com.evdanix.videoplaybase.model;

/**
 * The player library's description of one source being prepared, as IPlayerInitSuccessListener
 * receives it with the player it was prepared on. Nothing in the app reads it yet.
 */
public class GSYModel {
}
