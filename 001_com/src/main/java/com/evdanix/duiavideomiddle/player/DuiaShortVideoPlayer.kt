/*
 * Video player view for short clips, built on StandardGSYVideoPlayer, that supplies its own
 * layouts and icons, clips its drawing to rounded corners and keeps a pause-frame image over the
 * video. The state callbacks (changeUiTo...) set the top and bottom bars, show mFullPauseBitmap in
 * mPlayerPauseImage when paused, and discard that frame on playing, completion and error. Going
 * fullscreen and coming back both clear the images first, then resize the bottom bar and the pause
 * image's aspect ratio, then call onPlayerChange to show the pause frame again if the player is
 * still paused.
 */
package com.evdanix.duiavideomiddle.player

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.view.TryOnDrawImageView
import com.evdanix.modulevideo.video.StandardGSYVideoPlayer
import com.evdanix.modulevideo.video.base.GSYBaseVideoPlayer
import com.evdanix.modulevideo.video.base.GSYVideoPlayer
import com.jakewharton.rxbinding2.view.RxView
import java.io.File
import java.util.concurrent.TimeUnit
import unnamed.DensityUtils
import unnamed.ViewVisibilityUtils

class DuiaShortVideoPlayer : StandardGSYVideoPlayer {
    /**
     * Assigned in init from R.id.player_pause_image; because it is lateinit, any access before
     * init has run throws, and the ?. calls elsewhere do not prevent that.
     */
    lateinit var mPlayerPauseImage: TryOnDrawImageView

    /**
     * All three constructors only forward to super; view setup happens in the init override.
     */
    constructor(context: Context?, fullFlag: Boolean?):super(context,fullFlag){

    }

    constructor(context: Context?, attrs: AttributeSet?):super(context,attrs){

    }

    constructor(context: Context?):super(context){
    }

    //region 全屏和非全屏时，暂停按钮的变化
    private fun onPlayerChange(player: DuiaShortVideoPlayer, fullShow: Boolean) {
        // 5: paused
        if (player.currentState == 5) {

            // Only a bitmap that exists and is not recycled is shown, since drawing a recycled
            // bitmap throws.
            if (player.mFullPauseBitmap != null && player.mFullPauseBitmap?.isRecycled == false) {
                player.mPlayerPauseImage?.let {
                    ViewVisibilityUtils.visibleOrGone(it, true)
                }
                player.mPlayerPauseImage?.setImageBitmap(player.mFullPauseBitmap)
            }
        }
    }
    //endregion
    private fun recyclePauseImageRatio(){
        // Clears both the drawable and the bitmap, hides the view and drops the mFullPauseBitmap
        // reference, so a later pause must produce a new bitmap before anything can be shown.
        mPlayerPauseImage?.setImageDrawable(null)
        mPlayerPauseImage?.setImageBitmap(null)
        mPlayerPauseImage?.let {
            ViewVisibilityUtils.visibleOrGone(it, false)
        }
        mFullPauseBitmap=null

    }

    override fun changeUiToClear() {
        super.changeUiToClear()
    }

    override fun changeUiToCompleteClear() {
        super.changeUiToCompleteClear()
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        // The top bar shows only in fullscreen, the bottom bar is hidden at completion, and the
        // old pause frame is discarded.
        setViewShowState(mTopContainer, if (isIfCurrentIsFullscreen) View.VISIBLE else View.GONE)
        setViewShowState(mBottomContainer, View.GONE)
        recyclePauseImageRatio()
    }

    override fun changeUiToError() {
        super.changeUiToError()
        // An error also drops the pause frame so it cannot stay over the error UI.
        recyclePauseImageRatio()
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        // In the normal state both bars are hidden whether or not the player is fullscreen.
        setViewShowState(mTopContainer, View.GONE)
        setViewShowState(mBottomContainer, View.GONE)
    }

    override fun changeUiToPauseClear() {
        super.changeUiToPauseClear()
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        // Cancels auto-hide so the controls stay up while paused; changeUiToPlayingShow restarts
        // it.
        cancelDismissControlViewTimer()
        setViewShowState(mTopContainer, if (isIfCurrentIsFullscreen) View.VISIBLE else View.GONE)
        setViewShowState(mBottomContainer, View.VISIBLE)
        updatePauseCover()
        // Uses whatever mFullPauseBitmap holds after updatePauseCover; if it is null or recycled,
        // the pause image keeps its previous visibility.
        if (mFullPauseBitmap != null && mFullPauseBitmap?.isRecycled == false) {
            mPlayerPauseImage?.let {
                ViewVisibilityUtils.visibleOrGone(it, true)
            }
            mPlayerPauseImage?.setImageBitmap(mFullPauseBitmap)
        }
    }

    override fun changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear()

    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        setViewShowState(mTopContainer, if (isIfCurrentIsFullscreen) View.VISIBLE else View.GONE)
        setViewShowState(mBottomContainer, View.VISIBLE)
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        startDismissControlViewTimer()
        setViewShowState(mTopContainer, if (isIfCurrentIsFullscreen) View.VISIBLE else View.GONE)
        setViewShowState(mBottomContainer, View.VISIBLE)
        // Resuming playback removes the pause frame so it no longer covers the moving video.
        recyclePauseImageRatio()
    }

    override fun changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear()
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        setViewShowState(mTopContainer, if (isIfCurrentIsFullscreen) View.VISIBLE else View.GONE)
        setViewShowState(mBottomContainer, View.VISIBLE)
    }

    /**
     * Public way for callers to drop the pause frame and hide its view.
     */
    fun clear(){
        recyclePauseImageRatio()
    }

    override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        // Both casts throw ClassCastException unless both players are DuiaShortVideoPlayer; the
        // two fields are copied before super copies the rest.
        val sourceVideo = from as DuiaShortVideoPlayer
        val targetVideo = to as DuiaShortVideoPlayer
        targetVideo.isShowDragProgressTextOnSeekBar=sourceVideo.isShowDragProgressTextOnSeekBar
        targetVideo.mThumbImageView=sourceVideo.mThumbImageView
        super.cloneParams(from, to)
    }

    override fun dispatchDraw(canvas: Canvas) {
        val path= Path()
        // Rounded rectangle over the whole measured size with 8dp corner radii; for example, a
        // 300x200 view is clipped to 300x200 with 8dp corners.
        path.addRoundRect(RectF(0f,0f,measuredWidth.toFloat(),measuredHeight.toFloat()),DensityUtils.dp2px(8f).toFloat(), DensityUtils.dp2px(8f).toFloat(),Path.Direction.CW)
        // From API 28, clip ops other than intersect and difference are rejected, so the plain
        // clipPath (intersect) is used there and REPLACE only on older versions.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
            canvas.clipPath(path)
        }else {
            canvas.clipPath(path, Region.Op.REPLACE)
        }
        // The clip is set before children draw, so every child view is cut to the rounded shape.
        super.dispatchDraw(canvas)
    }

    override fun getBrightnessLayoutId(): Int {//亮度
        return R.layout.layout_duia_player_brightness
    }

    override fun getBrightnessTextId(): Int {
        return R.id.brightness_progressbar
    }

    /**
     * Enlarge and shrink use the same drawable, so the button icon does not change between modes.
     */
    override fun getEnlargeImageRes(): Int {
        return R.drawable.player_icon_fullscreen
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_duia_short_video_player
    }

    override fun getProgressDialogLayoutId(): Int {
        return R.layout.duia_video_progress_dialog
    }

    override fun getShrinkImageRes(): Int {
        return R.drawable.player_icon_fullscreen
    }

    override fun getVolumeLayoutId(): Int {
        return R.layout.layout_duia_player_volume
    }

    override fun hideAllWidget() {
        super.hideAllWidget()
    }

    override fun init(context: Context?) {
        super.init(context)
        if(mThumbImageViewLayout!=null){
            // The thumbnail layout is forced visible only when mCurrentState is -1, 0 or 7; in
            // other states super's visibility is left as is.
            if(mCurrentState == -1
                    || mCurrentState == 0
                    || mCurrentState == 7) {
                mThumbImageViewLayout.visibility=View.VISIBLE
            }
        }
        mPlayerPauseImage=findViewById(R.id.player_pause_image)
        // throttleFirst drops clicks for 500 ms after one is accepted, so taps at 0 ms and 300 ms
        // open fullscreen once.
        RxView.clicks(fullscreenButton).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    startWindowFullscreen(context,true,true)
                }
    }

    override fun resolveNormalVideoShow(oldF: View?, vp: ViewGroup?, gsyVideoPlayer: GSYVideoPlayer?) {
        (gsyVideoPlayer as DuiaShortVideoPlayer).let {
            // Clears the images on the passed player, which the cast requires to be a
            // DuiaShortVideoPlayer, before super uses it.
            it.mPlayerPauseImage?.setImageDrawable(null)
            it.mPlayerPauseImage?.setImageBitmap(null)
            it.clearThumbImageView()
        }
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
        var layoutParams=mBottomContainer.layoutParams as ConstraintLayout.LayoutParams
        // -1 is MATCH_PARENT; the inline bottom bar is 40dp tall against 100dp in fullscreen.
        layoutParams.width=-1
        layoutParams.height=DensityUtils.dp2px(40f)
        mBottomContainer.layoutParams=layoutParams
        mPlayerPauseImage?.let {
            var layoutParams=it.layoutParams as ConstraintLayout.LayoutParams
            // "h,16:9" makes ConstraintLayout derive the height from the width.
            layoutParams.dimensionRatio="h,16:9"
            it.layoutParams=layoutParams
        }
        // Sets mThumbImageView again after clearThumbImageView ran on the other player.
        setThumbImageView(mThumbImageView)
        setViewShowState(mFullscreenButton,View.VISIBLE)
        // Shows the pause frame again on this player if it is still paused.
        onPlayerChange(this,false)
    }

    override fun setUp(url: String?, cacheWithPlay: Boolean, cachePath: File?, mapHeadData: MutableMap<String, String>?, title: String?): Boolean {
        return super.setUp(url, cacheWithPlay, cachePath, mapHeadData, title)
    }

    override fun showBrightnessDialog(percent: Float) {
        // Hides the controls first so they do not overlap the gesture dialog; the same order
        // applies to the progress and volume dialogs.
        hideAllWidget()
        super.showBrightnessDialog(percent)
    }

    override fun showProgressDialog(deltaX: Float, seekTime: String?, seekTimePosition: Int, totalTime: String?, totalTimeDuration: Int) {
        hideAllWidget()
        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration)
    }

    override fun showVolumeDialog(deltaY: Float, volumePercent: Int) {
        hideAllWidget()
        super.showVolumeDialog(deltaY, volumePercent)
    }

    override fun startAfterPrepared() {
        super.startAfterPrepared()
    }

    override fun startWindowFullscreen(context: Context?, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer {
        // Clears this player's images before super builds the fullscreen player.
        mPlayerPauseImage?.setImageDrawable(null)
        mPlayerPauseImage?.setImageBitmap(null)
        clearThumbImageView()
        // The cast fails unless super returns a DuiaShortVideoPlayer.
        val player=super.startWindowFullscreen(context, actionBar, statusBar) as DuiaShortVideoPlayer
        var layoutParams=player.mBottomContainer.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width=-1
        layoutParams.height=DensityUtils.dp2px(100f)
        player.mBottomContainer.layoutParams=layoutParams
        player.mPlayerPauseImage?.let {
            var layoutParams=it.layoutParams as ConstraintLayout.LayoutParams
            // "w,16:9" derives the width from the height, the opposite of the inline "h,16:9".
            layoutParams.dimensionRatio="w,16:9"
            it.layoutParams=layoutParams
        }

        player.setThumbImageView(player.mThumbImageView)
        // The fullscreen button is hidden in fullscreen; resolveNormalVideoShow shows it again.
        player.setViewShowState(player.mFullscreenButton,View.GONE)
        onPlayerChange(player,true)
        return player
    }

    /**
     * The pause icon appears only when mCurrentState is 2 and the start icon in every other state;
     * mStartButton must be an ImageView or the cast throws.
     */
    override fun updateStartImage() {
        // 2: playing
        if(mCurrentState== 2){
            (mStartButton as ImageView).setImageResource(R.drawable.short_video_btn_pause)
        }else{
            (mStartButton as ImageView).setImageResource(R.drawable.short_video_btn_start)
        }
    }
}
