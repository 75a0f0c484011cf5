/*
 * Simulates a start-icon click on the current player, which must be a DuiaVideoPlayer or the cast
 * throws.
 */
package com.evdanix.duiavideomodule

import com.evdanix.duiavideomiddle.player.DuiaVideoPlayer

class ShowWifiDialogAction(private val activity: DuiaVideoPlayerActivity): () -> Unit {
    override fun invoke() {
        (activity.gsyVideoPlayer.currentPlayer as DuiaVideoPlayer).clickStartIcon()
    }
}
