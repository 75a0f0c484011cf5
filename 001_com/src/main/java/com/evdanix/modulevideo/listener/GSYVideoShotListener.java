package com.evdanix.modulevideo.listener;

import android.graphics.Bitmap;

/**
 * Receives the picture a player took of its current frame ({@code taskShotPic}).
 */
public interface GSYVideoShotListener {

    void getBitmap(Bitmap bitmap);
}
