package com.evdanix.note.cameraview.video;

/**
 * The result of a video capture that a recorder hands to its listener. Its callers only name it, so it has no
 * members.
 */
public class VideoFile {
}
