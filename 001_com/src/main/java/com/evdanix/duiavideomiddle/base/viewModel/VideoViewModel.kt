/*
 * Supplies default implementations of the AbstractVideoInterFace callbacks so that subclasses
 * override only what they need. Most are empty. The share, practice, directory, resume, pause and
 * ending triggers only write their name to the log through Debuger.
 */
package com.evdanix.duiavideomiddle.base.viewModel

import com.evdanix.duiavideomiddle.IVideo.AbstractVideoInterFace
import com.evdanix.duiavideomiddle.bean.VideoAdBean
import com.evdanix.modulevideo.utils.Debuger

/**
 * Open so that subclasses such as DlnaControlViewModel can replace individual hooks.
 */
open class VideoViewModel : AbstractVideoInterFace() {
    override fun retry() {

    }

    override fun backFromFullScreen() {

    }

    override fun showWifiDialog() {
    }

    override fun toLogin() {
    }

    override fun playInWindow() {
    }

    override fun requestOpenPlayInWindow() {
    }

    override fun onBackClick() {
    }

    override fun rePlay() {

    }

    /**
     * The type, title and picture path are ignored; only the event name is logged.
     */
    override fun shareTrigger(type: Int, title: String, picPath: String?) {
        Debuger.printfLog("shareTrigger")
    }

    override fun showDownLoad() {

    }

    override fun showFullScreenDownload() {
    }


    override fun unLockVideo2WX() {
    }

    override fun unLockVideo2POP() {
    }

    override fun practiceTrigger() {
        Debuger.printfLog("practiceTrigger")
    }

    override fun showDir() {
        Debuger.printfLog("showDir")
    }

    override fun checkSavePermissions() {
    }

    override fun showControllerBar(isShow: Boolean) {
    }

    override fun resumeTrigger() {
        Debuger.printfLog("resumeTrigger")
    }

    override fun pauseTrigger() {
        Debuger.printfLog("pauseTrigger")
    }

    override fun enddingTrigger() {
        Debuger.printfLog("enddingTrigger")
    }

    override fun showFeedBack() {
    }

    override fun connectTeacher() {
    }

    /**
     * The playBack flag is ignored here.
     */
    override fun playBackGround(playBack: Boolean) {

    }

    override fun hasShowVideoAd(advertId: Int) {

    }

    override fun adJump(videoAdBean: VideoAdBean) {

    }

}
