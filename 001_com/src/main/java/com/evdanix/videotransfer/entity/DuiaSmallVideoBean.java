package com.evdanix.videotransfer.entity;

import java.io.Serializable;

/**
 * One entry of the small-video play-address answer (smaliVideo/getVideIdUrl); the callers hand the
 * list on without reading its fields.
 */
public class DuiaSmallVideoBean implements Serializable {
}
