/*
 * Callback interface that hands an IMediaPlayer and its GSYModel to the implementer.
 */
package com.evdanix.videoplaybase.player;

import com.evdanix.videoplaybase.model.GSYModel;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IPlayerInitSuccessListener {
    public void onPlayerInitSuccess(IMediaPlayer player, GSYModel gsyModel);
}
