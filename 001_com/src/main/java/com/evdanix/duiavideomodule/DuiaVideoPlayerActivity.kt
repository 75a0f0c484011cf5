/*
 * Runs the portrait course page around one player. onCreate takes the course from the intent,
 * wires the player's operations and the view models, registers the observers and sets up a
 * two-page pager of the lecture list and the handout. When the Flutter view model publishes a
 * lecture's definitions, the observer calls playLecture, which records the playing ids, updates
 * subject, watch-time and handout data, chooses a definition and starts the player; an empty list
 * goes to playError instead. Player events come back through the VideoAllCallBack methods and the
 * inner PlayerOperations, which pass retry, sharing, catalogue, download and background play on to
 * the view models and pop-ups.
 */
package com.evdanix.duiavideomodule

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.evdanix.duiavideomiddle.base.viewModel.VideoViewModel
import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean
import com.evdanix.duiavideomiddle.dao.VideoListDao
import com.evdanix.duiavideomiddle.player.DuiaVideoPlayer
import com.evdanix.duiavideomiddle.utils.VideoDownUtils
import com.evdanix.duiavideomodule.adapter.PageAdapter
import com.evdanix.duiavideomodule.fragments.PdfFragment
import com.evdanix.duiavideomodule.fragments.Video2FlutterFragment
import com.evdanix.duiavideomodule.fragments.dialogfragment.VideoWifiRemindDialog
import com.evdanix.duiavideomodule.service.VideoPlayerService
import com.evdanix.duiavideomodule.view.PopWindowManager
import com.evdanix.duiavideomodule.viewmodel.DuiaVideoPlayerViewModel
import com.evdanix.duiavideomodule.viewmodel.FlutterViewModel
import com.evdanix.duiavideomodule.viewmodel.PdfViewModel
import com.evdanix.duiavideomodule.viewmodel.VideoDownloadViewModel
import com.evdanix.modulevideo.GSYVideoManager
import com.evdanix.modulevideo.builder.GSYVideoOptionBuilder
import com.evdanix.modulevideo.listener.VideoAllCallBack
import com.evdanix.tool_core.utils.NetworkUtils
import com.evdanix.videotransfer.entity.VideoCustomController
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import androidx.viewpager.widget.ViewPager
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CourseSkuInfo
import unnamed.EnterFullScreenEvent
import unnamed.QuitFullScreenEvent
import unnamed.LoginCallGate
import unnamed.SettingsStore
import unnamed.VideoDownPopWindow
import unnamed.WatchTimeTracker
import unnamed.buildVideoOption
import unnamed.notNull

/**
 * The course's portrait video page (route `play_video`, opened by `VideoHelper.gotoVideoPlay` for
 * play type -1 and by the float player's way back): the portrait player on top, the course's
 * Flutter lecture list below it, and beside the list (swiped to) the playing lecture's handout. The
 * list picks the lecture (action 101), the Flutter view model fetches its definitions, and this page
 * plays the chosen one and loads its handout.
 */
class DuiaVideoPlayerActivity : RxAppCompatActivity(), VideoAllCallBack {

    /**
     * Each view model is looked up through its paired store and factory providers only on first
     * access; later reads return the same instance.
     */
    val mDuiaVideoPlayerViewModel: DuiaVideoPlayerViewModel by ViewModelLazy(
        DuiaVideoPlayerViewModel::class, ViewModelStoreProvider2(this)::invoke, ViewModelFactoryProvider1(this)::invoke
    )
    val flutterViewModel: FlutterViewModel by ViewModelLazy(
        FlutterViewModel::class, ViewModelStoreProvider4(this)::invoke, ViewModelFactoryProvider3(this)::invoke
    )
    val mVideoDownloadViewModel: VideoDownloadViewModel by ViewModelLazy(
        VideoDownloadViewModel::class, ViewModelStoreProvider6(this)::invoke, ViewModelFactoryProvider5(this)::invoke
    )
    val mPdfViewModel: PdfViewModel by ViewModelLazy(
        PdfViewModel::class, ViewModelStoreProvider8(this)::invoke, ViewModelFactoryProvider7(this)::invoke
    )

    /**
     * Set once from the intent in onCreate; while it is null the page has finished early, and
     * onDestroy then skips releasing the player.
     */
    var videoData: VideoCustomController? = null

    /** The exam points of the playing lecture (from the list's play action), null when it has none. */
    var examPoints: ArrayList<HashMap<String, Any>>? = null

    /**
     * 0 means nothing has played yet on this page; playLecture checks it to choose between
     * first-play and switch handling of the exam points, then overwrites it.
     */
    var playingVideoId: Long = 0
    var playingChapterId: Long = 0

    /**
     * Looked up on every read rather than kept, so it is only usable after setContentView.
     */
    val gsyVideoPlayer: DuiaVideoPlayer
        get() = findViewById(R.id.detail_player)

    /**
     * A null or empty list leads to playError, any other list to playLecture.
     */
    private val videoUrlInfosObserver = Observer<List<VideoUrlInfoBean>> { infos ->
        if (infos.isNullOrEmpty()) {
            playError()
        } else {
            playLecture(infos)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on for as long as the page is shown, not only while playing.
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_detail_player)
        videoData = intent.getParcelableExtra("videoData")
        val data = videoData
        // finish does not leave onCreate by itself, hence the return: a page without a course sets
        // up no player, view models or pager.
        if (data == null) {
            finish()
            return
        }
        // Apart from the callback set in optionBuilder, this object is how the player asks the
        // page for anything.
        gsyVideoPlayer.setPlayOperation(PlayerOperations())
        // The Flutter view model gets the course and the player before the list fragment exists,
        // so anything the list triggers there can already reach both.
        flutterViewModel.videoData = data
        flutterViewModel.duiavideoplayer = gsyVideoPlayer
        // Starts watch-time tracking for the course on this player; playLecture later supplies the
        // chapter and lecture for each one played.
        WatchTimeTracker.setViedeoPlayerTimeData(data.courseId, 0, gsyVideoPlayer)
        // The observers are tied to this activity's lifecycle and are removed when it is
        // destroyed.
        createObserver()
        val list = Video2FlutterFragment()
        list.arguments = Bundle().apply { putParcelable("videoData", data) }
        val pages = PageAdapter(supportFragmentManager)
        // Page 0 is the lecture list and page 1 the handout; the pager opens on the list.
        pages.appendFragmentList(listOf(list, PdfFragment()))
        findViewById<ViewPager>(R.id.vp_video_detail).adapter = pages
    }

    private fun createObserver() {
        flutterViewModel.videoUrlInfosLiveData.observe(this, videoUrlInfosObserver)
        flutterViewModel.tableContentClickEvent.observe(this) { params -> showTableContent(params) }
        // Each emission starts a coroutine in the activity's scope, which is cancelled when the
        // activity is destroyed.
        flutterViewModel.videoShareShow.observe(this) {
            lifecycleScope.launch { shareVideoAction() }
        }
        // the course with its chapters and lectures, as the list sends it (action 112), is kept for
        // the download panel and the offline list, which read it back by the course's id
        mVideoDownloadViewModel.videoInfo.observe(this) { video ->
            VideoListDao.getInstence(this).saveData(this, video, videoData?.courseId ?: 0L)
        }
    }

    /** Plays the lecture the list chose, in the stored definition (or the first one offered). */
    private fun playLecture(infos: List<VideoUrlInfoBean>) {
        // With no lecture chosen in the Flutter view model nothing plays and no state changes, not
        // even an error state.
        val flutterVideo = flutterViewModel.flutterVideo ?: return
        // The player is put in a Ref so the callback objects below share one holder for it.
        val player = Ref.ObjectRef<DuiaVideoPlayer>().apply { element = gsyVideoPlayer }
        val examdata = flutterViewModel.exampointMap
        // The first lecture played here and later switches use different callback pairs for the
        // exam points; the choice rests on playingVideoId still being 0, so this check must stay
        // before it is overwritten below.
        if (playingVideoId == 0L) {
            examdata.notNull(ExamDataCallback(examdata, player, this)::invoke, ClearExamCallback(player, this)::invoke)
        } else {
            examdata.notNull(VideoSwitchExamCallback(examdata, player, this)::invoke, VideoSwitchClearCallback(player, this)::invoke)
        }
        playingVideoId = flutterVideo.id.toLong()
        playingChapterId = flutterVideo.chapterId.toLong()
        mDuiaVideoPlayerViewModel.loadSubjectName((flutterVideo.subId ?: 0).toLong())
        WatchTimeTracker.setVideoPlayerData(playingChapterId, playingVideoId, (flutterVideo.subId ?: 0).toLong(), 1)
        // A missing handout URL is passed as an empty string.
        mPdfViewModel.loadPdf(flutterVideo.courseId, flutterVideo.chapterId, flutterVideo.id, flutterVideo.lectureHandoutsUrl ?: "")

        // Same key and default as VideoSettingActivity, so a definition chosen there applies from
        // the next lecture played.
        val definition = SettingsStore.getInstance().getInt("EXTRA_INT_SOURCE", 3)
        // Falls back to the first entry when the stored definition is not offered: stored 3 with
        // definitions 1 and 2 plays whichever comes first in the list. infos is never empty here,
        // because the observer sends empty lists to playError.
        val info = infos.firstOrNull { it.videoDefinition == definition } ?: infos[0]
        // a lecture downloaded to the phone plays from its file, as the landscape player's play4Cache plays a cached one
        VideoDownUtils.getNormalVideodDowned(flutterVideo.courseId.toLong(), playingVideoId)?.let {
            // Only the chosen bean gets the downloaded file's path, as a file URI string.
            info.cahceVideoPath = Uri.fromFile(File(it.filePath)).toString()
        }
        val videoPlayer = gsyVideoPlayer
        // The player gets the list sorted by definition number while info was picked from the
        // unsorted one; sortedBy keeps the same bean objects, so the cache path set above stays on
        // the matching entry.
        videoPlayer.videoUrlInfos = infos.sortedBy { it.videoDefinition }
        // Set before buildVideoOption reads it back on the next line.
        videoPlayer.sourceType = info.videoDefinition
        GSYVideoManager.instance().optionModelList = buildVideoOption(videoPlayer.sourceType)
        // Each lecture gets a fresh option builder that carries this page as its callback.
        optionBuilder()
            .setUrl(info.optimalVideoUrl)
            ?.setVideoTitle(flutterVideo.lectureName)
            ?.build(videoPlayer)
        videoPlayer.startPlayLogic()
    }

    /** No playable source: the player goes to its error state on an empty URL. */
    private fun playError() {
        val videoPlayer = gsyVideoPlayer
        // Clears the definitions, so the player offers none in this state.
        videoPlayer.videoUrlInfos = ArrayList()
        optionBuilder().setUrl("")?.setVideoTitle("")?.build(videoPlayer)
        videoPlayer.startPlayLogic()
    }

    /**
     * Settings shared by the normal and the error start: no rotation with the system, no
     * full-screen animation, a lock in full screen, no caching while playing, and controls hidden
     * after 5000 ms.
     */
    private fun optionBuilder(): GSYVideoOptionBuilder =
        GSYVideoOptionBuilder()
            .setVideoAllCallBack(this)
            .setRotateWithSystem(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setSeekRatio(1f)
            .setCacheWithPlay(false)
            .setCachePath(null)
            .setShowDragProgressTextOnSeekBar(true)
            .setDismissControlTime(5 * 1000)

    /** The catalogue the list asked for (actions 109/704), over this page. */
    private fun showTableContent(params: HashMap<String, Any>) {
        val data = videoData ?: return
        val popWindow = VideoDownPopWindow(
            this, data.courseId.toInt(), data.courseType, 0, false, mVideoDownloadViewModel, playingVideoId, gsyVideoPlayer
        )
        popWindow.setPopupWindowListener(TableContentClickListener(this, popWindow, params))
        // Shown over the page's root layout.
        popWindow.show(findViewById<ConstraintLayout>(R.id.activity_detail_player))
    }

    /** The download panel of the course, over this page. */
    private fun showDownload() {
        val data = videoData ?: return
        // Same pop-up as showTableContent, but with true for the flag and a listener that takes no
        // list params.
        val popWindow = VideoDownPopWindow(
            this, data.courseId.toInt(), data.courseType, 0, true, mVideoDownloadViewModel, playingVideoId, gsyVideoPlayer
        )
        popWindow.setPopupWindowListener(TableContentPopupListener(this, popWindow))
        popWindow.show(findViewById<ConstraintLayout>(R.id.activity_detail_player))
    }

    /**
     * Draws the share card (the day's study figures and the lecture's QR code) and saves it as a
     * picture in the app's cache; null when the figures are not there or the file cannot be written.
     */
    suspend fun saveShareView2Local(): String? {
        // The day's figures come from the value loaded in onResume; until it arrives no card is
        // made.
        val everyDay = mDuiaVideoPlayerViewModel.everyDayLiveData.value ?: return null
        // Inflated without a parent, so it must be measured and laid out by hand before it can be
        // drawn.
        val card = LayoutInflater.from(this).inflate(R.layout.video_share_save_view, null, false)
        val width = resources.displayMetrics.widthPixels
        // Width fixed to the screen width, height left free so the card takes its content's
        // height.
        card.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        card.layout(0, 0, card.measuredWidth, card.measuredHeight)
        SaveShareViewTextBinder(this, everyDay).invoke(card)
        SaveShareViewImageBinder(this).invoke(card)
        // Measured again after binding, since the new text and pictures can change the height;
        // drawing at the first size could cut the card.
        card.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        card.layout(0, 0, card.measuredWidth, card.measuredHeight)
        // A bitmap cannot be made with a zero side, so such a card yields null.
        if (card.measuredWidth <= 0 || card.measuredHeight <= 0) return null
        val bitmap = Bitmap.createBitmap(card.measuredWidth, card.measuredHeight, Bitmap.Config.ARGB_8888)
        card.draw(android.graphics.Canvas(bitmap))
        // Named by lecture id, so saving again for the same lecture replaces the earlier picture.
        val file = File(cacheDir, "video_share_${playingVideoId}.png")
        // Only the file write moves to the IO dispatcher; the card was drawn on the caller's
        // thread.
        return withContext(Dispatchers.IO) {
            try {
                // use closes the stream even when compress throws; any exception makes the result
                // null.
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                file.absolutePath
            } catch (e: Exception) {
                null
            }
        }
    }

    suspend fun goShare(platFromType: Int, title: String, content: String, picPath: String?) {
        // picPath is passed before content and title, not in this method's parameter order.
        goShareContent(this, platFromType, picPath, content, title)
    }

    /** The centre ad was closed: playback goes on. */
    fun centerAdDissmiss() {
        gsyVideoPlayer.currentPlayer.onVideoResume(false)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the day's study figures on each return to the page, so a share card made later
        // uses fresh values.
        mDuiaVideoPlayerViewModel.getEveryDay(CourseSkuInfo.getSku())
    }

    override fun onPause() {
        super.onPause()
        // Leaving the page pauses the video unless the player's playBack flag is set.
        if (!gsyVideoPlayer.playBack) {
            gsyVideoPlayer.currentPlayer.onVideoPause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped when onCreate finished early, since then no player was set up and no watch-time
        // tracking began.
        if (videoData != null) {
            gsyVideoPlayer.currentPlayer.release()
            WatchTimeTracker.cancleTimeTask()
        }
    }

    override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
        // Full-screen changes are posted on EventBus for any subscriber to react to.
        EventBus.getDefault().post(EnterFullScreenEvent())
    }

    override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
        EventBus.getDefault().post(QuitFullScreenEvent())
    }

    /**
     * Resume taps pass false and stop taps pass true to force2Stop, in normal and full-screen mode
     * alike.
     */
    override fun onClickResume(url: String?, vararg objects: Any?) = gsyVideoPlayer.force2Stop(false)
    override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) = gsyVideoPlayer.force2Stop(false)
    override fun onClickStop(url: String?, vararg objects: Any?) = gsyVideoPlayer.force2Stop(true)
    override fun onClickStopFullscreen(url: String?, vararg objects: Any?) = gsyVideoPlayer.force2Stop(true)

    /** A failed stream (-10000) tries the other video line while the network is up. */
    override fun onPlayError(url: String?, vararg objects: Any?) {
        // The error code is the second extra argument; a missing or non-Int value counts as -1.
        val errCode = objects.getOrNull(1) as? Int ?: -1
        if (errCode == -10000 && NetworkUtils.isConnected()) {
            // A failed stream retries on another line only while connected; offline, or for any
            // other code, the player is set to state 7 instead.
            flutterViewModel.changeVideoUrlLin()
        } else {
            gsyVideoPlayer.setStateAndUi(7)
        }
    }

    /**
     * The remaining callbacks are not used by this page.
     */
    override fun onStartPrepared(url: String?, vararg objects: Any?) {}
    override fun onPrepared(url: String?, vararg objects: Any?) {}
    override fun onClickStartIcon(url: String?, vararg objects: Any?) {}
    override fun onClickStartError(url: String?, vararg objects: Any?) {}
    override fun onClickSeekbar(url: String?, vararg objects: Any?) {}
    override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any?) {}
    override fun onAutoComplete(url: String?, vararg objects: Any?) {}
    override fun onComplete(url: String?, vararg objects: Any?) {}
    override fun onQuitSmallWidget(url: String?, vararg objects: Any?) {}
    override fun onEnterSmallWidget(url: String?, vararg objects: Any?) {}
    override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any?) {}
    override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any?) {}
    override fun onTouchScreenSeekLight(url: String?, vararg objects: Any?) {}
    override fun onClickStartThumb(url: String?, vararg objects: Any?) {}
    override fun onClickBlank(url: String?, vararg objects: Any?) {}
    override fun onClickBlankFullscreen(url: String?, vararg objects: Any?) {}

    /** What the player asks of this page. */
    private inner class PlayerOperations : VideoViewModel() {
        override fun retry() {
            // Retries with the line and type the Flutter view model last used.
            flutterViewModel.getVideoUrl(flutterViewModel.videoLine, flutterViewModel.videoType)
        }

        override fun toLogin() {
            LoginCallGate.callLogin()
        }

        override fun showWifiDialog() {
            // The dialog's action gets the activity itself, not this inner object.
            VideoWifiRemindDialog.getInstance().showDialog(supportFragmentManager, ShowWifiDialogAction(this@DuiaVideoPlayerActivity))
        }

        override fun onBackClick() {
            onBackPressed()
        }

        override fun practiceTrigger() {
            examPoints.notNull(PracticeTriggerWithItem(this@DuiaVideoPlayerActivity), PracticeTriggerNoItem(this@DuiaVideoPlayerActivity))
        }

        override fun shareTrigger(type: Int, title: String, picPath: String?) {
            // The title is sent as both the share title and its content.
            lifecycleScope.launch { goShare(type, title, title, picPath) }
        }

        override fun showDownLoad() {
            showDownload()
        }

        /** The full-screen catalogue of the course's chapters; a tapped lecture goes to the list. */
        override fun showDir() {
            val data = videoData ?: return
            // A new manager is made on each opening; the chapters come from the download view
            // model for this course, passed with the playing lecture's id.
            val manager = PopWindowManager(gsyVideoPlayer, false, data.courseId, mVideoDownloadViewModel)
            manager.showTableContentHorWindow(
                this@DuiaVideoPlayerActivity, mVideoDownloadViewModel.getChaptersList(data.courseId), playingVideoId,
                PlayerItemClickListener(this@DuiaVideoPlayerActivity, manager)
            )
        }

        /**
         * Full screen opens the same download panel as portrait.
         */
        override fun showFullScreenDownload() {
            showDownload()
        }

        override fun enddingTrigger() {
            WatchTimeTracker.videoCRM()
        }

        override fun playBackGround(playBack: Boolean) {
            // The playback notification follows the background flag: shown when it is on,
            // cancelled when it is off.
            if (playBack) {
                VideoPlayerService.showNotification()
            } else {
                VideoPlayerService.cancelNotification()
            }
        }

        /**
         * Null only before onCreate has read the course, since a page without one finishes at
         * once.
         */
        override fun getVideoInfo(): VideoCustomController? = videoData
    }
}
