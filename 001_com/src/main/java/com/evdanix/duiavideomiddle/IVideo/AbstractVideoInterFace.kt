/*
 * An abstract ViewModel that is also a PlayerOperation, re-declaring the player callbacks it lists
 * as abstract so a concrete subclass must supply each one. These callbacks cover windowed and
 * background playback, replay and retry, ads, controller and menu display, downloads, feedback,
 * login, sharing and unlocking. Only nextPlay gets a body here, and that body does nothing.
 */
package com.evdanix.duiavideomiddle.IVideo

import androidx.lifecycle.ViewModel

import com.evdanix.duiavideomiddle.bean.VideoAdBean

import unnamed.PlayerOperation

abstract class AbstractVideoInterFace: ViewModel(),PlayerOperation {

    abstract override fun playInWindow()

    abstract override fun playBackGround(isBackground: Boolean)

    /**
     * The empty default means subclasses may ignore next-item playback, and calls to it then have
     * no effect.
     */
    @Suppress("EmptyFunctionBlock")
    override fun nextPlay() {

    }

    abstract override fun rePlay()

    abstract override fun backFromFullScreen()

    abstract override fun retry()

    abstract override fun showWifiDialog()

    abstract override fun resumeTrigger()

    abstract override fun pauseTrigger()

    abstract override fun enddingTrigger()

    abstract override fun hasShowVideoAd(countInWindow: Int)

    abstract override fun requestOpenPlayInWindow()

    abstract override fun adJump(videoAdBean: VideoAdBean)

    abstract override fun showControllerBar(isShow: Boolean)

    abstract override fun showDir()

    abstract override fun showDownLoad()

    abstract override fun showFullScreenDownload()

    abstract override fun checkSavePermissions()

    abstract override fun showFeedBack()

    abstract override fun connectTeacher()

    abstract override fun practiceTrigger()

    abstract override fun onBackClick()

    abstract override fun toLogin()

    /**
     * The share URL is nullable, so implementations must handle a share with a title but no link.
     */
    abstract override fun shareTrigger(shareType: Int, shardTitle: String, shardUrl: String?)

    abstract override fun unLockVideo2WX()

    abstract override fun unLockVideo2POP()
}
