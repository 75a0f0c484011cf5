/*
 * Full-screen player for one audio item, built on the shared DuiaVoicePlayer singleton and the
 * global DianTaiPlayState fields. A launch goes through open or openWithTopicId, which pack the
 * extras. business then picks the title, cover and blur image from those extras, falling back to
 * stored preference values. It also stops a different track that is still playing, then starts or
 * resumes playback after a network check and a non-Wi-Fi consent check. The play button's selected
 * state means "playing"; clicks, player callbacks and EventBus events keep it current, and the
 * cover rotation is started, paused and resumed with it. An application-wide lifecycle callback,
 * registered in onCreate and removed in onDestroy, pauses playback and closes this screen when one
 * of the listed activities is created.
 */
package com.evdanix.duiba.luntan.voiceplay.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar

import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.global.config.ShareHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.kt.ext.DelegatesExt
import com.evdanix.duiba.base_core.kt.ext.toLongNoException
import com.evdanix.duiba.base_core.kt.ext.url
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.giftgiving.view.GiftGivingBottomSheetDialog
import com.evdanix.duiba.luntan.http.ForumHttpServer
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity
import com.evdanix.duiba.luntan.topiclist.entity.EventBusDianTaiLessonedSuccess
import com.evdanix.duiba.luntan.voiceplay.DuiaVoicePlayer
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.library.share.ShareSdkUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback
import cn.sharesdk.wechat.friends.Wechat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.CommandShareInfo2
import unnamed.CommonUtils4
import com.evdanix.library.duia_utils.SystemUtils
import unnamed.DianTaiPlayConfig
import unnamed.DianTaiPlayState
import unnamed.DialogHelper
import unnamed.GiftGivingConfig
import unnamed.IdHolder
import unnamed.LoginDialogHelper
import unnamed.NetCompleteState
import unnamed.NumberFormatUtil
import unnamed.PauseEvent
import unnamed.PreparedEvent
import unnamed.ProgressDialogCircle
import unnamed.ResumeEvent
import unnamed.ViewClickHelper
import unnamed.VoicePlayHelper
import unnamed.VoicePlayPresenterImpl
import unnamed.VoicePlayView

/**
 * Acts as the VoicePlayView that VoicePlayPresenterImpl reports to (getBlurView, getShareInfo) and
 * as its own seek bar listener, so it receives both presenter results and seek gestures.
 */
class VoicePlayActivity : BaseActivity(), VoicePlayView, SeekBar.OnSeekBarChangeListener {

    /**
     * Holds the intent extra keys, the preference keys and defaults, and the two launchers.
     * TASK_ID is overwritten with this activity's taskId in business. The keys are declared var,
     * so changing one at runtime changes it for the code that writes the extra and the code that
     * reads it.
     */
    companion object LAUNCHER {
        val TASK_ID_DEFAILT = -1
        var TASK_ID = -1
        var BLURURL = "blururl"
        var VOICEURL = "voiceurl"
        var FROM_WHERE = "from_where"
        var LESSON_NUM = "lessonNum"
        var VOICENAME = "voicename"
        var VOICEID = "voiceid"
        var DEFAULTBLURURL = "http://images.example//headpic/2018/01/15/1135023QQ_9ECB8BB5399A89C70C5CC8B64C0EE75A.jpeg"
        var DEFAULNAME = "电台播放"
        var DEFAULID = "-1"
        var FROM_TOPIC_DETAIL = "topic_detail"
        var FROM_OTHER = "not_topic_etail"
        val SHARE_KEY_VOICE_NAME = "voicename"
        val SHARE_KEY_VOICE_ID = "voiceid"
        val SHARE_KEY_VOICE_URL = "voiceUrl"
        val SHARE_KEY_VOICESHARETYPE = 9

        /**
         * Puts every extra except topicId, so business sees topicId 0 and sends no start-lesson
         * request for launches made through here.
         */
        fun open(
                context: Context,
                lessonNum: Int,
                picUrl: String?,
                vocieUrl: String?,
                topicName: String? = "",
                from: String? = FROM_OTHER
        ) {
            val intent = Intent(context, VoicePlayActivity::class.java)
            // Android needs FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context
            // that is not an Activity, such as the application context or a service.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra(BLURURL, picUrl)
            intent.putExtra(FROM_WHERE, from)
            intent.putExtra(VOICEURL, vocieUrl)
            intent.putExtra(VOICENAME, topicName)
            intent.putExtra(LESSON_NUM, lessonNum)

            context.startActivity(intent)
        }

        /**
         * Like open, but also passes a topic id and fixes FROM_WHERE to the same literal as
         * FROM_OTHER, ignoring any caller choice.
         */
        fun openWithTopicId(
                context: Context,
                lessonNum: Int,
                picUrl: String?,
                vocieUrl: String?,
                topicName: String? = "",
                topicId: Int
        ) {
            val intent = Intent(context, VoicePlayActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra(BLURURL, picUrl)
            //跳转的时候传上聚合数据id，然后本地的id就用这个了
            intent.putExtra("topicId", topicId)
            // A non-zero id is written into the global state before the activity starts, so
            // handleView already sees it: 42 becomes "42", and the detail, gift and listen views
            // are shown. Zero leaves the previous PLAYING_ID in place.
            if (topicId != 0) {
                //马上改掉
                DianTaiPlayState.PLAYING_ID = "" + topicId
            }
            intent.putExtra(FROM_WHERE, "not_topic_etail")
            intent.putExtra(VOICEURL, vocieUrl)
            intent.putExtra(VOICENAME, topicName)
            intent.putExtra(LESSON_NUM, lessonNum)
            context.startActivity(intent)
        }
    }

    /**
     * These four properties are read and written through DelegatesExt.preference under the shown
     * key and default. business relies on each one still holding the last value written when a
     * later launch has no matching extra.
     */
    private var voicetopid by DelegatesExt.preference(this, SHARE_KEY_VOICE_ID, DEFAULID)
    private var voicetopname by DelegatesExt.preference(this, SHARE_KEY_VOICE_NAME, DEFAULNAME)
    private var blurbitmapUrl by DelegatesExt.preference(this, SHARE_KEY_VOICE_URL, DEFAULTBLURURL)
    /**
     * Last positive lesson count. handleView shows this value rather than mLessonNum.
     */
    private var mLessonNumSaveToShare by DelegatesExt.preference(this, "lessonNumSaveToShare", 0)

    /**
     * Names compared against activity.localClassName in the lifecycle callback. Android reports
     * localClassName relative to the application's package, so an entry only matches when it
     * equals that relative form.
     */
    private var blockedActivityClasses = arrayListOf("com.evdanix.video.VideoPlayActivity", "com.evdanix.video.HorizontalVideoActivity",
            "duia.living.sdk.record.play.view.RecordActivity", "duia.living.sdk.living.play.view.LivingActivity",
            "com.evdanix.qbank.ui.answer.QbankAnswerActivity", "com.evdanix.bang.ui.BTSpeakActivity", "com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity")

    /**
     * Lazy, so the view is looked up on first use, which must come after the layout is set.
     * handleView sets the animation to one linear 0→360° turn every 20000 ms, repeated forever.
     */
    val rotate: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(findViewById<SimpleDraweeView>(R.id.sdv_voice_image), "rotation", 0f, 360f)
    }
    /**
     * Created on first use with this activity as both context and view. getBlurView and
     * getCommandShareInfo below go through it.
     */
    val mvoiceplayPresenterimpl: VoicePlayPresenterImpl by lazy {
        VoicePlayPresenterImpl(this, this)
    }
    /**
     * The lazy intent extras are read once from the launching intent and then cached. onNewIntent
     * does not replace them, so only mFromWhere follows a new intent.
     */
    val blurUrl: String? by lazy { intent.getStringExtra(BLURURL) }
    val voiceUrl: String? by lazy { intent.getStringExtra(VOICEURL) }

    var mFromWhere: String? = FROM_OTHER

    val voiceName: String? by lazy { intent.getStringExtra(VOICENAME) }
    val voiceId: String? by lazy { intent.getStringExtra(VOICEID) }
    val mLessonNum: Int by lazy { intent.getIntExtra(LESSON_NUM, 0) }

    /**
     * Built on the first showProgressCircle call and reused after that. hideProgressCircle is a
     * no-op until then.
     */
    var mProgressDialogCircle: ProgressDialogCircle? = null
    /**
     * Latest seek bar value. It is updated for programmatic progress changes too, but only
     * onStopTrackingTouch passes it to the player.
     */
    var mprogress: Int = 0
    /**
     * Becomes true in startVoicePlay. When it is false, clickPlayController resumes through the
     * play overload that refreshes the seek bar and time labels from the player.
     */
    var isthroughstartplay: Boolean = false
    /**
     * True once this screen has started or resumed playback. Until then, a tap on the play button
     * runs the network and consent checks.
     */
    var isstartplay: Boolean = false
    var topicId = 0
    /**
     * Kept so onDestroy can unregister exactly the instance that onCreate registered.
     */
    private var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null
    /**
     * Filled by getShareInfo from the server. If still empty when sharing, clickVoicePlayShare
     * fills them from the stored name and a string resource.
     */
    var sharetitle: String = ""
    var sharedes: String = ""

    override fun setLayoutRes(): Int = R.layout.lt_activity_voiceplay

    /**
     * Closes with the slide-down exit animation. onKeyDown sends the hardware back key here too.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(0, R.anim.push_buttom_out)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mFromWhere = intent?.getStringExtra(FROM_WHERE)
    }


    /**
     * Plays the slide-up enter animation before the window is created.
     */
    override fun onCreate(savedInstance: Bundle?) {
        overridePendingTransition(R.anim.push_buttom_in, 0)
        // mLessonNum reads the intent lazily, so it is available before super.onCreate. A launch
        // with lessonNum 0 keeps the stored count: stored 12 and incoming 0 still show 12.
        if (mLessonNum > 0) {
            mLessonNumSaveToShare = mLessonNum
        }
        super.onCreate(savedInstance)
        // Restores the global play state from the bundle written by onSaveInstanceState, so state
        // is back in place before later lifecycle steps read it.
        if (null != savedInstance) {
            val playId = savedInstance.getString("playId")
            DianTaiPlayState.PLAYING_ID = playId!!
            val playUrl = savedInstance.getString("playUrl")
            DianTaiPlayState.PLAYING_URL = playUrl!!
            val playName = savedInstance.getString("playname")
            DianTaiPlayState.PLAYING_NAME = playName!!
        }
        // The event id joins GROUP_ID and the fixed suffix. For example, a GROUP_ID of 3 gives
        // "3diantai".
        MobclickAgent.onEvent(this, "${SkuHelper.GROUP_ID}diantai")
        // The callback is added to the Application on every onCreate and removed again in
        // onDestroy.
        val callbacks = object : Application.ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // When any activity in the app is created and its name matches the list, playback
                // on the shared player is paused and this player screen finishes. This activity
                // does not start that other activity.
                if (blockedActivityClasses.contains(activity.localClassName)) {
                    val mediaPlayer: MediaPlayer? =
                        DuiaVoicePlayer.instance.mediaplayer
                    if (mediaPlayer != null) {
                        mediaPlayer.pause()
                    }
                    finish()
                }
            }

            override fun onActivityDestroyed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            // Only logs. The other callbacks are empty.
            override fun onActivityResumed(activity: Activity) {
                Log.e("BTSpeakActivity", "onActivityResumed activity:" + activity.localClassName)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }
        }
        lifecycleCallbacks = callbacks
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    /**
     * Runs after super.onDestroy: it removes the global callback, ends the rotation, and frees the
     * blurred background bitmap.
     */
    override fun onDestroy() {
        super.onDestroy()
        lifecycleCallbacks?.let { application.unregisterActivityLifecycleCallbacks(it) }
        lifecycleCallbacks = null
        rotate.end()
        val iv_blur: View = findViewById(R.id.iv_blur)
        val drawable = (iv_blur as ImageView).drawable
        var recycleBitmap: Bitmap? = null
        // Only a BitmapDrawable exposes a bitmap to recycle. Any other drawable, or none, is left
        // alone, and a bitmap that is already recycled is skipped.
        if (drawable is BitmapDrawable) {
            recycleBitmap = drawable.bitmap
        }
        if (recycleBitmap != null && !recycleBitmap.isRecycled) {
            recycleBitmap.recycle()
        }
        Log.e("bug", "jinlai1")

    }

    /**
     * Sets up the seek bar listener, the rotation timing, the lesson count label, click routing,
     * and the visibility of the gift, detail and listen views.
     */
    override fun handleView() {
        findViewById<SeekBar>(R.id.seekbar_mission)?.setOnSeekBarChangeListener(this)
        val linearInterpolator = LinearInterpolator()
        rotate.duration = 20000

        rotate.interpolator = linearInterpolator//匀速
        rotate.repeatCount = ValueAnimator.INFINITE//一直执行
        rotate.repeatMode = ValueAnimator.RESTART//重新执行

        val diantai_play_lesson_num_tv: TextView = findViewById(R.id.diantai_play_lesson_num_tv)
        // Shows the stored count from mLessonNumSaveToShare, not the intent value, so it survives
        // launches that pass 0.
        diantai_play_lesson_num_tv.text = NumberFormatUtil().formatNumberToW(mLessonNumSaveToShare)

        initLister()
        //还得看发送礼物的
        val giftConfig = GiftGivingConfig()
        // Sets rl_gift from config first. The PLAYING_ID block below sets it again on every path.
        if (giftConfig.lunTanShowDianTaiGiftGiving(applicationContext)) {
            //需要发送礼物，设置发送礼物图标出现
            findViewById<RelativeLayout>(R.id.rl_gift).visibility = View.VISIBLE
        } else {
            //不需要发送礼物，设置发送礼物图标不出现
            findViewById<RelativeLayout>(R.id.rl_gift).visibility = View.INVISIBLE
        }
        val playConfig = DianTaiPlayConfig()
        if (playConfig.lunTanNeadDianTaiPlayActivityJumpToTopicDetailActivityBt(applicationContext)) {
            findViewById<RelativeLayout>(R.id.rl_gotodetail).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rl_gotodetail).visibility = View.INVISIBLE
        }
        //当前播放id是-1，就是没有关联帖子
        if ("-1" == DianTaiPlayState.PLAYING_ID) {
            findViewById<RelativeLayout>(R.id.rl_gotodetail).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_gift).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_listen).visibility = View.INVISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rl_gotodetail).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_gift).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_listen).visibility = View.VISIBLE
        }
    }

    override fun mContext(): Context = this

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun business() {
        TASK_ID = taskId
        mFromWhere = intent?.getStringExtra(FROM_WHERE)
        topicId = intent.getIntExtra("topicId", 0)
        // Only launches through openWithTopicId carry a non-zero topicId. The request runs on the
        // IO scheduler and its result is handled on the main thread by LessonStartObserver.
        if (topicId != 0) {
            ForumHttpServer.getForumHttpApi().startLessonDianTai(topicId.toLong())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LessonStartObserver())
        }

        // Title priority is the intent name, then the stored name, then DEFAULNAME. With no extra
        // and an empty stored name, the default text is shown and nothing is stored. An intent
        // name is also saved for later launches.
        if (!voiceName.isNullOrEmpty()) {
            val diantaiplaytitle: TextView = findViewById(R.id.tv_voiceplay_title)
            diantaiplaytitle.text = voiceName
            voicetopname = voiceName!!
        } else if (voicetopname.isNullOrEmpty()) {
            val diantaiplaytitle: TextView = findViewById(R.id.tv_voiceplay_title)
            diantaiplaytitle.text = DEFAULNAME
        } else {
            val diantaiplaytitle: TextView = findViewById(R.id.tv_voiceplay_title)

            diantaiplaytitle.text = voicetopname
        }
        if (!voiceId.isNullOrEmpty()) {
            voicetopid = voiceId!!
        }
        // An empty or missing extra keeps the stored URL, which falls back to DEFAULTBLURURL. The
        // blur request and the cover image both use this resolved value.
        if (!blurUrl.isNullOrEmpty()) {
            blurbitmapUrl = blurUrl!!
        }
        mvoiceplayPresenterimpl.getBlurView(blurbitmapUrl, this)
        val voiceimage: SimpleDraweeView? = findViewById(R.id.sdv_voice_image)
        voiceimage?.let {
            FrescoApi.setImageURI(it, FrescoApi.getUriByNetUrl(blurbitmapUrl))
        }


        // 正在播放的不是当前电台时，清零它的播放进度并停止
        DuiaVoicePlayer.instance.mediaplayer?.let {
            // The shared player may still hold another item's audio. Its saved position, kept
            // under a key formed from the position prefix and that item's url, is reset to 0
            // before stopping, so the old item starts from the beginning next time.
            if (it.url != DianTaiPlayState.PLAYING_URL) {

                var currentposition by DelegatesExt.preference(ApplicationHelper.mAppContext,
                        DuiaVoicePlayer.SHARE_KEY_BASEMEDIAPLAYPOSITION + DuiaVoicePlayer.instance.mediaplayer!!.url,
                        DuiaVoicePlayer.SHARE_KEY_DEFAULT_BASEMEDIAPLAYPOSITION)
                currentposition = 0
                DuiaVoicePlayer.instance.stopPlay()
            }
        }

        // 无网
        if (!NetWorkUtils.hasNetWorkConection(applicationContext)) {
            // With no connection the screen only shows a toast. Nothing starts, and a later
            // play-button tap runs the checks again.
            DuiaToastUtil.show(this, this.getString(R.string.bang_nonet))
        } else {
            //切换到wifi,wifi可用则直接播放
            if (!NetWorkUtils.hasWifiConnection(applicationContext) && !DianTaiPlayState.ISHAVAENABLENOTWIFI) {
                DialogHelper.showTwoChoseDialog(this, "是", "否", this.getString(R.string.enalbe234gdownload), false, {
                    hideProgressCircle()
                    if (null != DuiaVoicePlayer.instance.mediaplayer && DuiaVoicePlayer.instance.mediaplayer!!.isPlaying) {
                        DuiaVoicePlayer.instance.mediaplayer!!.pause()
                    }
                }) {
                    if (DuiaVoicePlayer.instance.mediaplayer != null) {
                        // A player that is already playing only needs its UI refreshed through
                        // play(). A paused or missing player is started fresh and the button is
                        // marked as playing.
                        if (DuiaVoicePlayer.instance.mediaplayer!!.isPlaying) {
                            play()
                        } else {
                            startVoicePlay()
                            findViewById<SimpleDraweeView>(R.id.sdv_playorpausebt)?.isSelected = true
                        }
                    } else {
                        startVoicePlay()
                        findViewById<SimpleDraweeView>(R.id.sdv_playorpausebt)?.isSelected = true
                    }

                    isstartplay = true
                    DianTaiPlayState.ISHAVAENABLENOTWIFI = true

                }
            } else {
                // On Wi-Fi, or after earlier consent, play() decides between refreshing the UI and
                // starting from its view of the shared player.
                play()
            }
        }
        // The reply comes back through getShareInfo and fills sharetitle and sharedes.
        mvoiceplayPresenterimpl.getCommandShareInfo(AppTypeHelper.APP_TYPE, SHARE_KEY_VOICESHARETYPE, this)
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun click(view: View) {
        when {
            view == findViewById<RelativeLayout>(R.id.ll_back) -> {
                finish()
                overridePendingTransition(0, R.anim.push_buttom_out)
            }
            view == findViewById<SimpleDraweeView>(R.id.sdv_playorpausebt) -> clickPlayController()
            view == findViewById<IconFontTextView>(R.id.tv_if_share) -> clickVoicePlayShare()
            view == findViewById<RelativeLayout>(R.id.rl_gift) -> clickSendGif()
            // handleView hides this button when PLAYING_ID is "-1", so it is normally reached with
            // a linked topic id, which is parsed to Long here.
            view == findViewById<RelativeLayout>(R.id.rl_gotodetail) -> TopicDetailActivity.open(
                    this,
                    DianTaiPlayState.PLAYING_ID.toLong(),
                    getString(R.string.lt_topic_type_diantai),
                    blurbitmapUrl
            )
        }
    }

    @RequiresApi(19)
    fun clickPlayController() {
        findViewById<SimpleDraweeView>(R.id.sdv_playorpausebt)?.apply {


            // Selected means playing: clearing it pauses both the player and the rotation.
            if (this.isSelected) {
                this.isSelected = false
                DuiaVoicePlayer.instance.pause()
                rotate.pause()
            } else {
                // Playback was set up before, so this only resumes. isthroughstartplay picks
                // between a plain play and the overload whose callback first hides the progress
                // circle and refreshes the seek bar max, the time labels and the position.
                if (isstartplay) {
                    this.isSelected = true
                    if (isthroughstartplay) {
                        DuiaVoicePlayer.instance.play()
                    } else {
                        DuiaVoicePlayer.instance.play { mp, dothing ->
                            hideProgressCircle()
                            // When dothing is false, the seek bar and labels follow the player's
                            // current position. When it is true, the played time label is reset to
                            // 00 and the seek bar position is not updated.
                            if (!dothing) {
                                findViewById<SeekBar>(R.id.seekbar_mission).max = mp.duration//获取音频的时长
                                findViewById<TextView>(R.id.tv_time_all)?.text = CommonUtils4.getTimeByMilliseconds(mp.duration.toLong())
                                findViewById<TextView>(R.id.tv_time_played)?.text = CommonUtils4.getTimeByMilliseconds(mp.currentPosition.toLong())
                                findViewById<SimpleDraweeView>(R.id.sdv_playorpausebt)?.isSelected = true
                                findViewById<SeekBar>(R.id.seekbar_mission).progress = mp.currentPosition
                            } else {
                                findViewById<SeekBar>(R.id.seekbar_mission).max = mp.duration
                                findViewById<TextView>(R.id.tv_time_all)?.text = CommonUtils4.getTimeByMilliseconds(mp.duration.toLong())
                                findViewById<TextView>(R.id.tv_time_played)?.text = CommonUtils4.getTimeByMilliseconds(0)
                            }
                        }
                    }
                    rotate.resume()

                } else {
                    // First start from this button: Wi-Fi starts right away, mobile data needs
                    // earlier consent or the dialog, and no network shows a toast.
                    if (NetWorkUtils.hasNetWorkConection(applicationContext)) {
                        if (NetWorkUtils.hasWifiConnection(applicationContext)) {
                            startVoicePlay()
                            isstartplay = true
                            this.isSelected = true
                        } else {
                            if (DianTaiPlayState.ISHAVAENABLENOTWIFI) {
                                startVoicePlay()
                                isstartplay = true
                                this.isSelected = true
                                // The navigation bar is hidden again after the start. Neither the
                                // Wi-Fi branch nor the no-network branch does this.
                                hideNavigationBar()
                            } else {

                                // Same consent dialog as in business. Accepting starts playback
                                // and stores consent; the other lambda hides the progress circle
                                // and pauses a running player.
                                DialogHelper.showTwoChoseDialog(this@VoicePlayActivity, "是", "否", this@VoicePlayActivity.getString(R.string.enalbe234gdownload), false, {
                                    hideProgressCircle()
                                    if (DuiaVoicePlayer.instance.mediaplayer != null && DuiaVoicePlayer.instance.mediaplayer!!.isPlaying) {
                                        DuiaVoicePlayer.instance.mediaplayer!!.pause()
                                    }
                                }) {
                                    startVoicePlay()
                                    this.isSelected = true
                                    isstartplay = true
                                    hideNavigationBar()
                                    DianTaiPlayState.ISHAVAENABLENOTWIFI = true
                                }
                            }
                        }
                    } else {
                        DuiaToastUtil.show(this@VoicePlayActivity, this@VoicePlayActivity.getString(R.string.bang_nonet))
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMediaPlayEvent(event: IdHolder) {
    }


    @Subscribe
    fun onEvent(voiceinfo: PreparedEvent) {
        val sdv_playorpausebt: SimpleDraweeView? = findViewById(R.id.sdv_playorpausebt)
        sdv_playorpausebt?.isSelected = true
        hideNavigationBar()
    }



    @Subscribe
    @TargetApi(19)
    fun onEvent(voiceinfo: PauseEvent){
        val sdv_playorpausebt: SimpleDraweeView? = findViewById(R.id.sdv_playorpausebt)
        sdv_playorpausebt?.isSelected = false
        rotate.pause()
    }


    @Subscribe
    @TargetApi(19)
    fun onEvent(voiceinfo: ResumeEvent){
        if (DuiaVoicePlayer.instance.mediaplayer!=null){
            val sdv_playorpausebt: SimpleDraweeView? = findViewById(R.id.sdv_playorpausebt)
            sdv_playorpausebt?.isSelected = true
            //开始播放啊
            rotate.resume()
        }
    }

    fun clickSendGif() {
        //不是登录状态就提示用户未登陆
        if (UserHelper.USERID > 0) {
            // The dialog gets the current topic id as a Long. Its callback hides the navigation
            // bar again once the dialog is done.
            val dialog = GiftGivingBottomSheetDialog(this@VoicePlayActivity, DianTaiPlayState.PLAYING_ID.toLong(), true) {
                hideNavigationBar()
            }
            dialog.show()
        } else {
            LoginDialogHelper().sendBroadOpenLoginActivity(applicationContext)
        }
    }

    fun clickVoicePlayShare() {
        // Shows the share sheet. The first lambda shares, and the trailing lambda stops playback,
        // closes the screen and clears the mobile-data consent, so the next start outside Wi-Fi
        // asks again.
        VoicePlayHelper.showVoicePlayDialog(this, {
            if (ShareHelper.IS_NEAD_SHARE) {
                val sharelink = ForumHttpServer.getTopicDetailSpicialWapUrl(DianTaiPlayState.PLAYING_ID.toLong(),
                        SystemUtils.getDeviceId(this),
                        SkuHelper.GROUP_ID,
                        1,
                        1,
                        AppTypeHelper.APP_TYPE)
                // For WeChat only, the query flag in titleUrl is switched: a link ending
                // "&isWeChat=0" becomes "&isWeChat=1". Other platforms get the link unchanged.
                val sharesss = ShareContentCustomizeCallback { platform, paramsToShare ->
                    if (platform.name == Wechat.NAME) {
                        paramsToShare.titleUrl = paramsToShare.titleUrl.replace("&isWeChat=0", "&isWeChat=1")
                    }
                }
                // Fallbacks are written back into the fields, so they persist for later shares
                // unless getShareInfo replaces them.
                if (sharedes.isEmpty()) {
                    sharedes = voicetopname
                }
                if (sharetitle.isEmpty()) {
                    sharetitle = this.getString(R.string.bang_topic_share_title)
                }
                ShareSdkUtil.showShare(applicationContext,
                        sharetitle,
                        sharedes,
                        sharelink,
                        blurbitmapUrl,
                        sharesss)
            } else {
                DuiaToastUtil.show(applicationContext, R.string.lt_no_share_toast)
            }
        }) {
            DuiaVoicePlayer.instance.stopPlay()
            finish()
            DianTaiPlayState.ISHAVAENABLENOTWIFI = false
            overridePendingTransition(0, R.anim.push_top_out)

        }
    }

    fun showProgressCircle() {
        // Creates the dialog once and reuses it. show can throw if the window is no longer valid,
        // so any exception is logged and ignored.
        if (mProgressDialogCircle == null) {
            mProgressDialogCircle = ProgressDialogCircle(this, R.style.lt_progressDialogCircle, R.layout.lt_progress_user)
            mProgressDialogCircle!!.setCanceledOnTouchOutside(true)
        }
        try {
            mProgressDialogCircle?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Safe to call many times: it dismisses only a dialog that exists and is showing, and logs any
     * exception instead of throwing.
     */
    fun hideProgressCircle() {
        if (mProgressDialogCircle != null) {
            if (mProgressDialogCircle!!.isShowing) {
                try {
                    mProgressDialogCircle?.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Only non-null fields overwrite the current text, so a partial reply keeps the earlier or
     * fallback value for the missing field.
     */
    override fun getShareInfo(shareinfo: BaseModle<CommandShareInfo2>) {

        if (shareinfo.resInfo != null) {
            val commandShareInfons = shareinfo.resInfo
            if (commandShareInfons!!.txTitle != null) {
                commandShareInfons.txTitle?.let {
                    sharetitle = it

                }
            }
            if (commandShareInfons.txContent != null) {
                sharedes = commandShareInfons.txContent!!
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        mprogress = progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * The seek bar max is set from mp.duration, so progress is in the player's milliseconds. A
     * 180000 ms track with the thumb released at the middle gives seekto(90000).
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        DuiaVoicePlayer.instance.seekto(mprogress)

    }


    /**
     * A null bitmap leaves the background unchanged. One device model string gets the bitmap as
     * is; every other device gets the VoicePlayHelper.blurBitmap result.
     */
    override fun getBlurView(blurView: Bitmap?) {
        if (blurView != null) {
            val iv_blur: ImageView = findViewById(R.id.iv_blur)
            if (Build.MODEL.contains("Coolpad 8297W")) {
                iv_blur.setImageBitmap(blurView)
            } else {
                iv_blur.setImageBitmap(VoicePlayHelper.blurBitmap(this, blurView))
            }
        }

    }

    override fun showLodding() {
    }

    override fun dismissLodding() {
    }

    override fun showNoNetPlaceholder(throwable: Throwable) {
    }

    override fun showNoDataPlaceholder(throwable: Throwable) {

    }

    override fun showWrongStatePlaceholder(throwable: Throwable) {

    }

    /**
     * Registers the same five views that click() compares against, passing this activity as the
     * handler. A view missing from the layout is skipped.
     */
    fun initLister() {
        ViewClickHelper.apply {
            findViewById<RelativeLayout>(R.id.ll_back)?.let { this.clicks(it, this@VoicePlayActivity) }
            findViewById<SimpleDraweeView>(R.id.sdv_playorpausebt)?.let { this.clicks(it, this@VoicePlayActivity) }
            findViewById<IconFontTextView>(R.id.tv_if_share)?.let { this.clicks(it, this@VoicePlayActivity) }
            findViewById<RelativeLayout>(R.id.rl_gift)?.let { this.clicks(it, this@VoicePlayActivity) }
            findViewById<RelativeLayout>(R.id.rl_gotodetail)?.let { this.clicks(it, this@VoicePlayActivity) }

        }
    }

    /**
     * Syncs the seek bar and labels with the shared player. A paused player only gets its UI
     * refreshed and marked as not playing, and the method returns early. A playing player, or no
     * player, falls through to startVoicePlay.
     */
    fun play() {
        if (DuiaVoicePlayer.instance.mediaplayer != null) {
            val mediaPlayer: MediaPlayer = DuiaVoicePlayer.instance.mediaplayer!!
            findViewById<SeekBar>(R.id.seekbar_mission).max = mediaPlayer.duration
            findViewById<TextView>(R.id.tv_time_all)?.text = CommonUtils4.getTimeByMilliseconds(mediaPlayer.duration.toLong())
            findViewById<TextView>(R.id.tv_time_played)?.text = CommonUtils4.getTimeByMilliseconds(mediaPlayer.currentPosition.toLong())
            findViewById<SeekBar>(R.id.seekbar_mission).progress = mediaPlayer.currentPosition
            if (!mediaPlayer.isPlaying) {
                findViewById<SimpleDraweeView>(R.id.sdv_playorpausebt)?.isSelected = false
                return
            } else {
                findViewById<SimpleDraweeView>(R.id.sdv_playorpausebt)?.isSelected = true
                // The progress circle is shown only when this screen's url differs from what is
                // playing. For example, a playing item A with voiceUrl B shows it until the start
                // callback hides it.
                if (voiceUrl != null && voiceUrl != mediaPlayer.url) {
                    //显示加载
                    showProgressCircle()
                }

            }
        } else {
            //一个都没有就显示加载
            showProgressCircle()
        }

        startVoicePlay()
        isstartplay = true

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes the back key so it takes the same animated exit as onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Starts playback and sets isthroughstartplay so later resumes use the plain play path. With
     * no voiceUrl extra, the player's no-argument startPlay is used; otherwise that url is passed.
     */
    fun startVoicePlay() {
        //用来记录如果播放音频过
        isthroughstartplay = true
        if (voiceUrl == null) {
            DuiaVoicePlayer.instance.startPlay { mp, dothing ->
                hideProgressCircle()
                // The callback hides the progress circle. When dothing is false it sets the seek
                // bar max and position and both labels from mp; when it is true it sets the max
                // and total time, and the played time reads 0.
                if (!dothing) {
                    findViewById<SeekBar>(R.id.seekbar_mission).max = mp.duration//获取音频的时长
                    findViewById<TextView>(R.id.tv_time_all)?.text = CommonUtils4.getTimeByMilliseconds(mp.duration.toLong())
                    findViewById<TextView>(R.id.tv_time_played)?.text = CommonUtils4.getTimeByMilliseconds(mp.currentPosition.toLong())
                    findViewById<SeekBar>(R.id.seekbar_mission).progress = mp.currentPosition
                } else {
                    findViewById<SeekBar>(R.id.seekbar_mission).max = mp.duration
                    findViewById<TextView>(R.id.tv_time_all)?.text = CommonUtils4.getTimeByMilliseconds(mp.duration.toLong())
                    findViewById<TextView>(R.id.tv_time_played)?.text = CommonUtils4.getTimeByMilliseconds(0)
                }
            }
        } else {
            DuiaVoicePlayer.instance.startPlay(voiceUrl) { mp, dothing ->
                hideProgressCircle()
                if (!dothing) {
                    findViewById<SeekBar>(R.id.seekbar_mission).max = mp.duration//获取音频的时长
                    findViewById<TextView>(R.id.tv_time_all)?.text = CommonUtils4.getTimeByMilliseconds(mp.duration.toLong())
                    findViewById<TextView>(R.id.tv_time_played)?.text = CommonUtils4.getTimeByMilliseconds(mp.currentPosition.toLong())
                    findViewById<SeekBar>(R.id.seekbar_mission).progress = mp.currentPosition
                } else {
                    findViewById<SeekBar>(R.id.seekbar_mission).max = mp.duration
                    findViewById<TextView>(R.id.tv_time_all)?.text = CommonUtils4.getTimeByMilliseconds(mp.duration.toLong())
                    findViewById<TextView>(R.id.tv_time_played)?.text = CommonUtils4.getTimeByMilliseconds(0)
                }


            }
        }

        // start() restarts the rotation from 0°, unlike the resume() used in clickPlayController,
        // which continues from the paused angle.
        rotate.start()
    }

    /**
     * Does nothing when mImmersionBar is null. After reset, the toolbar padding is applied again,
     * and the navigation bar is hidden only on devices that have one.
     */
    fun hideNavigationBar() {
        mImmersionBar?.run {
            // 重置，所以才有下面几行代码的重新设置
            reset()
            // 解决导航栏和 view 重叠
            titleBar(findViewById<Toolbar>(R.id.voiceplay_toolbar)).init()
            if (ImmersionBar.hasNavigationBar(this@VoicePlayActivity)) {
                // 隐藏导航栏
                hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onResume() {
        super.onResume()
        hideNavigationBar()
    }

    /**
     * Android calls this two-argument overload only for persistable activities; the one-argument
     * overload below writes the state for all activities. The !! in onCreate depends on these keys
     * being present.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putString("playId", DianTaiPlayState.PLAYING_ID)
        outState.putString("playUrl", DianTaiPlayState.PLAYING_URL)
        outState.putString("playname", DianTaiPlayState.PLAYING_NAME)

    }

    /**
     * Writes the same three keys as the two-argument overload. This is the overload that runs for
     * ordinary activities, and onCreate's restore reads these keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("playId", DianTaiPlayState.PLAYING_ID)
        outState.putString("playUrl", DianTaiPlayState.PLAYING_URL)
        outState.putString("playname", DianTaiPlayState.PLAYING_NAME)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoNetComplete(event: NetCompleteState) {
        val sdv_playorpausebt: SimpleDraweeView? = findViewById(R.id.sdv_playorpausebt)
        sdv_playorpausebt?.isSelected = false
        DuiaVoicePlayer.instance.pause()
        rotate.pause()
    }

    override fun onPause() {
        super.onPause()
        Log.e("bug", "jinlai")
    }

    /**
     * A nested class, not inner, so it holds no reference to the activity. Its result reaches
     * other screens only through EventBus.
     */
    class LessonStartObserver : ApiObserver<BaseModle<Int>>() {
        override fun onSubscribe(d: Disposable) {

        }

        /**
         * 开启电台成功
         */
        override fun onSuccess(baseModule: BaseModle<Int>) {
            // The + binds tighter than the elvis operator, so a null resInfo with
            // S_LAST_DIAN_TAI_LESSON_NUM 5 gives 7. toLongNoException is used to read PLAYING_ID
            // as a number when posting the event.
            val s_LESSONED_NUM = baseModule.resInfo ?: TopicDetailActivity.S_LAST_DIAN_TAI_LESSON_NUM + 2
            EventBus.getDefault().post(EventBusDianTaiLessonedSuccess(s_LESSONED_NUM, DianTaiPlayState.PLAYING_ID.toLongNoException()))
        }

        override fun onComplete() {

        }

        override fun onFailure(baseModule: BaseModle<Int>?, e: Throwable) {

        }
    }

}
