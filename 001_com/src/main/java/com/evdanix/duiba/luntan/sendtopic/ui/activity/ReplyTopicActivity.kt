/*
 * Hosts a popup editor where the user writes a reply to a forum topic, or to a reply inside one,
 * using text, face emoji, pictures and a voice recording, and sends it through TopicPresenter.
 * Launch extras are read in onCreate. The three attachment panels are fragments that share one
 * bottom container and are swapped by showEmotionView. Picture selection and permission requests
 * arrive as SelectPic events on EventBus, and recording state and shading arrive as EventState
 * events. Unsent text is kept in LunTanCache.mTopicReplyCache, keyed by topic id and then reply
 * id: it is restored in business, saved in finish and dropped once SuccessSendTopic runs.
 */
package com.evdanix.duiba.luntan.sendtopic.ui.activity

import android.Manifest
import android.animation.LayoutTransition
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.CustomerServiceHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.ShadeLayout
import com.evdanix.duiba.luntan.sendtopic.entity.SelectPic
import com.evdanix.duiba.luntan.sendtopic.entity.TopicCates
import com.evdanix.duiba.luntan.sendtopic.entity.VerifyNotify
import com.evdanix.duiba.luntan.sendtopic.view.FaceEdiText
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity
import com.evdanix.duiba.luntan.topiclist.ui.fragment.AudioFragment
import com.evdanix.duiba.luntan.topiclist.ui.fragment.BaseFaceFragment
import com.evdanix.duiba.luntan.topiclist.ui.fragment.FaceFragment
import com.evdanix.duiba.luntan.topiclist.ui.fragment.SelPicFragment
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.KeyboardUtil
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.library.duia_utils.ScreenUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.mars.xlog.Log

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.EventState
import unnamed.IntentKeys
import unnamed.LunTanCache
import unnamed.ScreenKeyboardHelper
import unnamed.TopicApi
import unnamed.TopicPresenter
import unnamed.TopicSendView
import unnamed.TouchPointHelper

class ReplyTopicActivity : SendPicAccFaceBaseActivity(), View.OnClickListener, TopicSendView {

    companion object ReplyTopicLauncher {
        /**
         *
         * @param context Context
         * @param requestCode 如果为零按startActivity 否则 为 startActivityForResult
         * @param willBeReplyTopicId 当前要回复的帖子的 id
         */
        fun open(context: Context, type: Int, isSpecialReply: Boolean = false, requestCode: Int = 0, willBeReplyTopicId: Long = -1L, willBeReplyReplyId: Long = -1L, everyDayPTiNo: Int = 0, everyDayPTiId: Long = -1L, replyUserName: String = "") {
            val intent = Intent(context, ReplyTopicActivity::class.java)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, so the flag is set only in that case.
            val isActivity = context is Activity
            if (isActivity.not()) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // These extra keys must match the ones onCreate reads; the Boolean is written under
            // "isSpecialTopic" even though the parameter is isSpecialReply.
            intent.putExtra("type", type)
            intent.putExtra("isSpecialTopic", isSpecialReply)
            intent.putExtra("willBeReplyTopicId", willBeReplyTopicId)
            intent.putExtra("willBeReplyReplyId", willBeReplyReplyId)
            intent.putExtra("everyDayPTiNo", everyDayPTiNo)
            intent.putExtra("everyDayPTiId", everyDayPTiId)
            intent.putExtra("replyUserName", replyUserName)
            if (requestCode == 0) {
                context.startActivity(intent)
            } else {
                // Only an Activity can receive a result, so a non-zero requestCode has an effect
                // only when the context is an Activity.
                if (isActivity) {
                    (context as Activity).startActivityForResult(intent, requestCode)
                } else {
                    // With a non-Activity context the request code is dropped and the screen opens
                    // without returning a result.
                    context.startActivity(intent)
                }
            }
        }

        /**
         * Convenience overload for ordinary replies that passes 0 for the daily-question number
         * and -1L for its id.
         */
        fun open(context: Context, type: Int, isSpecialReply: Boolean, requestCode: Int, willBeReplyTopicId: Long, willBeReplyReplyId: Long, replyUserName: String = "") {
            open(context, type, isSpecialReply, requestCode, willBeReplyTopicId, willBeReplyReplyId, 0, -1L, replyUserName)
        }
    }

    /**
     * Turns each path string in picData.list into a File, keeping the selection order; an empty
     * selection gives an empty list, which is still passed to the presenter.
     */
    private fun getpicListFile(): ArrayList<File> {
        val picList = ArrayList<File>()
        picList.clear()
        val ll = picData.list.size
        for (i in 0 until ll) {
            picList.add(File(picData.list.get(i)))
        }
        return picList
    }

    private val layoutTransition = LayoutTransition()

    internal var fm: FragmentManager = supportFragmentManager
    /**
     * The audio, picture and face panels are added once, hidden, to emojicons_layout in
     * handleView; after that only their visibility is switched.
     */
    internal var faceFragment = BaseFaceFragment()
    internal var audioFragment = AudioFragment()
    internal var selPicFragment = SelPicFragment()
    /**
     * Replaced whenever a SelectPic event with showVerify 0 arrives; its list holds the file paths
     * that are sent with the reply.
     */
    internal var picData = SelectPic(ArrayList())
    /**
     * Set by the AudioFragment callback; a null or empty value means there is no recording, and it
     * drives the audio icon in invalidateOne.
     */
    var audioPath: String? = null
    var mIsSpecialTopic: Boolean = false//是否是今日一题
    var mEveryDayPTiNo: Int = 0//今日一题似乎号
    var mIsReplyTopic: Boolean = false//是否是打开帖子的
    /**
     * Blocks a second submit while a request is in flight; it is set just before replyTopic and
     * cleared only in FailSendTopic, because success finishes the screen.
     */
    var mReplying: Boolean = false //是否正在回复帖子
    /**
     * Once true, finish no longer writes the editor text back into the draft cache.
     */
    var mReplySuccess = false
    /**
     * Toggled by EventState types 3 and 4; while true, outside taps do not close the screen and
     * Back is ignored.
     */
    var mIsRecording: Boolean = false

    private var emojiLayout: FrameLayout? = null
    private var bottomLayout: RelativeLayout? = null

    private var keyboardHeight: Int = 0
    private var audioIcon: ImageView? = null
    private var contentEditText: FaceEdiText? = null
    private var iconLayout: RelativeLayout? = null

    private var previousFragment: Fragment? = null
    private var currentFragment: Fragment? = null

    var audioLenght: Long = 0//录音的时间

    var mPicSize: Int = 800

    var preccenter: TopicPresenter? = null

    class FocusChangeListener : View.OnFocusChangeListener {

        override fun onFocusChange(v: View?, hasFocus: Boolean) {

        }

    }

    /**
     * Acts only when the panel is showing. When switching to the keyboard, the icon container is
     * first pinned to the current keyboard height so the layout does not jump, the keyboard is
     * opened, and the pin is released after 2000 ms. Otherwise the container is released at once.
     */
    private fun hideEmotionView(showKeyBoard: Boolean) {
        if (emojiLayout!!.isShown) {
            if (showKeyBoard) {
                val lp = iconLayout!!.layoutParams as LinearLayout.LayoutParams

                //软件盘的高度
                lp.height = ScreenKeyboardHelper.getScreenHeight(this) - ScreenKeyboardHelper.getAppContentHeight(this)
                lp.weight = 1f
                emojiLayout!!.visibility = View.GONE
                // Restores resizing for the keyboard, undoing the SOFT_INPUT_STATE_ALWAYS_HIDDEN
                // mode that showEmotionView sets.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                ScreenKeyboardHelper.showKeyBoard(contentEditText)
                contentEditText!!.postDelayed({ unlockContainerHeightDelayed() }, 2000)
            } else {
                emojiLayout!!.visibility = View.GONE
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                unlockContainerHeightDelayed();
            }
        }
    }

    /**
     * A fixed height pins the container while the keyboard or panel changes, so the area above it
     * does not resize.
     */
    private fun lockContainerHeight(height: Int) {
        val lp = iconLayout!!.layoutParams as LinearLayout.LayoutParams
        lp.height = height
        lp.weight = 1f
    }

    /**
     * A height of 0 with weight 1 returns the container to weight-based sizing, so it takes the
     * free space in its LinearLayout again.
     */
    fun unlockContainerHeightDelayed() {
        val lp = iconLayout!!.layoutParams as LinearLayout.LayoutParams
        lp.height = 0
        lp.weight = 1f
    }

    /**
     * Picks the panel from the tapped icon id: one is audio, two is pictures and three is faces.
     * It hides the previous panel and shows the new one in a single transaction. It then hides the
     * keyboard, gives the panel a fixed height, blocks the keyboard from reappearing, and locks
     * the icon container to the app content height.
     */
    private fun showEmotionView(showAnimation: Boolean, flag: Int) {
        val fragmentTransaction = fm.beginTransaction()
        previousFragment = currentFragment
        if (flag == R.id.one) {//发音
            // The listener is set again each time the audio icon is tapped. showTimeAlter shows
            // the floating recording-time label, and disTimeAlter hides it, stores the path and
            // length, and refreshes the audio icon.
            audioFragment.setListener(object : AudioFragment.TimeAlterListener {
                override fun showTimeAlter(string: String) {
                    findViewById<RelativeLayout>(R.id.text_audio_time_above_relative).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.text_audio_time_above).text = string
                }

                override fun disTimeAlter(audioPath: String?, lenght: Long) {
                    findViewById<RelativeLayout>(R.id.text_audio_time_above_relative).visibility = View.GONE
                    this@ReplyTopicActivity.audioPath = audioPath
                    audioLenght = lenght
                    invalidateOne()
                }
            })
            currentFragment = audioFragment
        } else if (flag == R.id.two) {  //选择图片
            currentFragment = selPicFragment
            // CLOSE_AUDIO is posted whenever a non-audio panel is chosen, so a recording cannot
            // keep running behind another panel.
            EventBus.getDefault().post(EventState(EventState.CLOSE_AUDIO))
        } else if (flag == R.id.three) {//选择表情
            currentFragment = faceFragment
            EventBus.getDefault().post(EventState(EventState.CLOSE_AUDIO))
        }
        // previousFragment is null on the first open, so nothing is hidden. Tapping the same icon
        // twice hides and shows the same fragment, which leaves it visible.
        previousFragment?.let { fragmentTransaction.hide(it) }
        fragmentTransaction.show(currentFragment as Fragment)
        // commitAllowingStateLoss avoids an exception if the tap arrives after the activity state
        // was saved.
        fragmentTransaction.commitAllowingStateLoss()

        layoutTransition.setDuration(0)

        keyboardHeight = ScreenKeyboardHelper.getKeyboardHeight(this)

        //弹出全局弹出框的时候就隐藏软件盘
        ScreenKeyboardHelper.hideSoftInput(contentEditText)

        val lp = emojiLayout!!.layoutParams
        // The panel is 205 dp converted to pixels, so on a density-3 screen it is 615 px.
        lp.height = ScreenUtil.dip2px(applicationContext, 205f)
        emojiLayout!!.visibility = View.VISIBLE
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Locking to the full content height keeps the input area from growing into the space the
        // keyboard leaves.
        lockContainerHeight(ScreenKeyboardHelper.getAppContentHeight(this))
    }


    /**
     * 没有data数据的占位图
     *
     * @param throwable
     */
    override fun showNoDataPlaceholder(throwable: Throwable) {

    }

    override fun showNoNetPlaceholder(throwable: Throwable) {

    }

    override fun showWrongStatePlaceholder(throwable: Throwable) {

    }

    override fun KeyBoardOutClose(): Boolean {
        return false
    }


    /**
     * 获取分类成功
     *
     * @param cate
     */
    override fun SuccessCate(cate: List<TopicCates>) {

    }

    /**
     * 获取分类失败
     *
     */
    override fun FailGetCate() {

    }

    /**
     * 发帖帖成功
     */
    override fun SuccessSendTopic() {
        // Marked first so that the finish call below does not save the just-sent text back as a
        // draft.
        mReplySuccess = true
        ScreenKeyboardHelper.hideSoftInput(contentEditText)
        DuiaToastUtil.show(getCurrentContext(), getString(R.string.lt_reply_topic_succeed))
        LunTanCache.singleInstance
        val cacheTopicReply = LunTanCache.mTopicReplyCache[mWillBeReplyTopicId]
        // Only this reply's draft is removed; other drafts under the same topic id stay in the
        // cache.
        if (cacheTopicReply != null) {
            cacheTopicReply.remove(mWillBeReplyReplyId)
        }
        // The result code tells TopicDetailActivity that a reply was posted; it is delivered only
        // when the screen was opened with startActivityForResult.
        setResult(TopicDetailActivity.REPLY_SUCCESS_RESULT_CODE)
        finish()
    }

    /**
     * 发帖失败
     */
    override fun FailSendTopic() {
        // Clearing the flag lets the user tap send again after a failed request.
        mReplying = false
        Log.e(TAG_, "FailSendTopic 回复失败")
    }

    override fun setLayoutRes(): Int {
        return R.layout.lt_activity_reply
    }

    /**
     * Wires the icons, send button, editor and container to onClick. It also adds all three panels
     * hidden to one container, so that showEmotionView only switches visibility.
     */
    override fun handleView() {
        audioIcon = findViewById(R.id.one)
        audioIcon!!.setOnClickListener(this)
        findViewById<TextView>(R.id.lt_replytopic_push_view).setOnClickListener(this)
        findViewById<ImageView>(R.id.two).setOnClickListener(this)
        findViewById<ImageView>(R.id.three).setOnClickListener(this)
        findViewById<ImageView>(R.id.reply_topic_open_customer_service_iv).let {
            // The customer-service icon shows only when the feature flag is on and either VIP
            // users are not treated differently or the user is not a SKU VIP. For example, if all
            // three flags are true, the icon is hidden.
            if (CustomerServiceHelper.IS_NEAD_CUSTOMER_SERVICE
                    && (CustomerServiceHelper.IS_DIFF_VIP.not() || UserHelper.USER_IS_SKUVIP.not())) {
                it.visibility = View.VISIBLE
                it.setOnClickListener(this)
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the other views do not
                // shift.
                it.visibility = View.INVISIBLE
            }
        }

        emojiLayout = findViewById(R.id.emojicons_layout)
        bottomLayout = findViewById(R.id.bottom)
        contentEditText = findViewById(R.id.content_et)
        contentEditText!!.setOnClickListener(this)
        iconLayout = findViewById(R.id.icon_ll)
        iconLayout!!.setOnClickListener(this)

        val fragmentTransaction = fm.beginTransaction()
        fragmentTransaction.add(R.id.emojicons_layout, audioFragment)
        fragmentTransaction.add(R.id.emojicons_layout, selPicFragment)
        fragmentTransaction.add(R.id.emojicons_layout, faceFragment)
        fragmentTransaction.hide(audioFragment)
        fragmentTransaction.hide(selPicFragment)
        fragmentTransaction.hide(faceFragment)
        fragmentTransaction.commit()
    }

    override fun business() {
        if (!TextUtils.isEmpty(mReplyUserName)) {
            contentEditText?.hint = "回复@$mReplyUserName"
        }
        val FilterArray = arrayOfNulls<InputFilter>(1)
        FilterArray[0] = InputFilter.LengthFilter(840)
        contentEditText?.filters = FilterArray
        contentEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Trim means "  a " counts as 1 character and keeps the inactive color.
                if (s.trim().length >= 2) {
                    findViewById<TextView>(R.id.lt_replytopic_push_view).setTextColor(resources.getColor(R.color.bang_color1))
                } else {
                    findViewById<TextView>(R.id.lt_replytopic_push_view).setTextColor(resources.getColor(R.color.bang_color2))
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        contentEditText?.onFocusChangeListener = FocusChangeListener()
        LunTanCache.singleInstance
        val cacheTopicReply = LunTanCache.mTopicReplyCache[mWillBeReplyTopicId]
        if (cacheTopicReply != null) {
            // There may be no entry for this reply id; TextUtils.isEmpty treats null as empty, so
            // nothing is restored in that case.
            val cacheContent = cacheTopicReply[mWillBeReplyReplyId]
            if (TextUtils.isEmpty(cacheContent).not()) {
                // The cached plain text is turned back into face spans, and the cursor is placed
                // at the end of the restored draft.
                contentEditText!!.setText(FaceEdiText.getExpressionString(this, cacheContent.toString()))
                contentEditText!!.setSelection(cacheContent!!.length)
            }
        }
    }


    override fun showLodding() {
        showProgressDialog("正在提交...")
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The isKeyBoardShow result is passed in, but showEmotionView always hides the
            // keyboard itself.
            R.id.one, R.id.two, R.id.three -> showEmotionView(ScreenKeyboardHelper.isKeyBoardShow(this), v.id)//点击表情图标
            R.id.content_et -> {
                // Tapping the editor swaps the panel for the keyboard and stops any audio playback
                // or recording.
                hideEmotionView(true)
                EventBus.getDefault().post(EventState(EventState.CLOSE_AUDIO))
            }
            // The checks run in this order: empty text, fewer than 2 trimmed characters, no
            // network, then a request already in flight. Only the last check returns without
            // showing a message.
            R.id.lt_replytopic_push_view -> {//发表
                val contentStr = contentEditText?.text?.trim()?.toString()
                if (TextUtils.isEmpty(contentStr)) {
                    DuiaToastUtil.show(applicationContext, R.string.lt_topic_content_num_null)
                    return
                }
                if ((contentStr?.length ?: 0) < 2) {
                    DuiaToastUtil.show(applicationContext, R.string.lt_topic_reply_content_num)
                    return
                }
                if (!NetWorkUtils.hasNetWorkConection(applicationContext)) {
                    DuiaToastUtil.show(applicationContext, applicationContext.getString(R.string.duia_base_no_net))
                    return
                }
                if (mReplying) return
                mReplying = true
                // Face placeholders are rewritten into the bracketed tag form before sending; see
                // addFaceTagToStr.
                val newAnswer = addFaceTagToStr(contentStr ?: "")
                val recordPic = getpicListFile()
                //回复帖子
                preccenter = TopicPresenter(this, this@ReplyTopicActivity)
                preccenter?.replyTopic(mIsSpecialTopic, UserHelper.USERID.toLong(), mWillBeReplyTopicId,
                        AppTypeHelper.APP_TYPE, mWillBeReplyReplyId, newAnswer,
                        TopicApi.CLINT_ID_ANDROID, mEveryDayPTiNo, mEveryDayPTiId, audioLenght, recordPic, audioPath, this);
            }
            // Sends a broadcast limited to this app's package with an action built from the
            // package name, then closes the screen. Because finish runs, the current text is
            // cached as a draft.
            R.id.reply_topic_open_customer_service_iv -> {
                if (!NetWorkUtils.hasNetWorkConection(applicationContext)) {
                    DuiaToastUtil.show(applicationContext, R.string.net_error)
                    return
                }
                val intent = Intent()
                intent.action = "$packageName.topicreply.open.xiaoneng"
                intent.`package` = packageName
                sendBroadcast(intent)
                finish()
            }
            else -> {
            }
        }
    }

    override fun getFaceFragmentListener(): FaceFragment.OnFaceClickListener {
        return object : FaceFragment.OnFaceClickListener {
            /**
             * Inserts the chosen face span at the cursor, so faces can be placed in the middle of
             * existing text.
             */
            override fun onFaceClick(faceSpannableString: SpannableString?) {
                val index = contentEditText!!.selectionStart
                contentEditText!!.text.insert(index, faceSpannableString)
            }
        }
    }

    override fun click(view: View) {

    }

    override fun dismissLodding() {
        dismissProgressDialog()

    }

    /**
     * Lets touches through unchanged while recording or while the verify layout is showing.
     * Otherwise, a finger-down outside both the input area and the panel hides the keyboard and
     * closes the screen. The event is still dispatched afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (mIsRecording) {
            return super.dispatchTouchEvent(ev)
        }
        if (findViewById<LinearLayout>(R.id.lt_framelayout_verify).visibility == View.VISIBLE) {
            return super.dispatchTouchEvent(ev)
        }
        //手指在 edittext和fragement 区域外进行的点击可以退出当前界面
        if (!TouchPointHelper.isTouchPointInView(findViewById<ShadeLayout>(R.id.lt_linearlayout),
                        ev.x.toInt(), ev.y.toInt())) {
            if (!TouchPointHelper.isTouchPointInView(findViewById<FrameLayout>(R.id.emojicons_layout),
                            ev.x.toInt(), ev.y.toInt())) {
                if (ev.action == MotionEvent.ACTION_DOWN) {
                    if (ScreenKeyboardHelper.isKeyBoardShow(this)) {
                        ScreenKeyboardHelper.hideSoftInput(contentEditText)
                    }
                    finish()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Unless the reply was sent, the current text is saved under the topic and reply ids, even
     * when it is empty, overwriting any earlier draft. It is saved only if the cache already holds
     * a map for this topic id. The screen closes with a fade-out.
     */
    override fun finish() {
        super.finish()
        if (!mReplySuccess) {
            LunTanCache.singleInstance
            val cacheTopicReply = LunTanCache.mTopicReplyCache[mWillBeReplyTopicId]
            if (cacheTopicReply != null) {
                val contentStr = contentEditText?.text?.toString() ?: ""
                cacheTopicReply.put(mWillBeReplyReplyId, contentStr)
            }
        }
        overridePendingTransition(0, R.anim.abc_fade_out)
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false while recording means Back does not close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mIsRecording) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The result is handed to ReplyTopicActivityPermissions, while
        // onRequestPermissionsResultTwin runs the default handling and forwards request code 1 to
        // selPicFragment.doNext.
        ReplyTopicActivityPermissions.onRequestPermissionsResult(this@ReplyTopicActivity, requestCode, permissions, grantResults)
    }

    internal fun onRequestPermissionsResultTwin(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1 && selPicFragment != null) {
            selPicFragment.doNext(requestCode, grantResults)
        }
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    override fun initImmersionBar(statusBarColor: Int) {
        // The argument is ignored; the status bar is always set to white.
        super.initImmersionBar(android.R.color.white)
    }

    var contentContainer: StringBuilder = StringBuilder()

    /**
     * -1 is the default when the launcher passes no id, the same default onCreate uses when
     * reading the extras.
     */
    var mWillBeReplyTopicId = -1L
    var mWillBeReplyReplyId = -1L

    var mType = 1
    var mEveryDayPTiId = -1L
    var mReplyUserName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate, so the fields are already set for anything that
        // call triggers.
        mType = intent.getIntExtra("type", 1)
        mIsSpecialTopic = intent.getBooleanExtra("isSpecialTopic", false)
        mPicSize = intent.getIntExtra(IntentKeys.extras.topicPicSize, 800)
        mWillBeReplyTopicId = intent.getLongExtra("willBeReplyTopicId", -1)
        mWillBeReplyReplyId = intent.getLongExtra("willBeReplyReplyId", -1)
        mEveryDayPTiNo = intent.getIntExtra("everyDayPTiNo", 0)
        mEveryDayPTiId = intent.getLongExtra("everyDayPTiId", -1)
        // The double-bang throws if the extra is missing; open always puts it, with "" as the
        // default.
        mReplyUserName = intent.getStringExtra("replyUserName")!!
        // Launch types 3 and 4 mark the screen as opened from a topic.
        mIsReplyTopic = mType == 3 || mType == 4
        super.onCreate(savedInstanceState)
        // The keyboard is opened 500 ms later on the main thread, after the first layout pass has
        // had time to run.
        Observable.just(1).delay(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe { KeyboardUtil.showInput(contentEditText) }
    }


    /**
     * Handles screen-state events: type 2 sizes the shade overlay to the input area and shows it,
     * type 1 hides it, and types 3 and 4 switch the recording flag. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    fun onEvent(eventBean: EventState) {
        when (eventBean.eventType) {
            2 -> {
                val params = findViewById<FrameLayout>(R.id.shade_fl).layoutParams
                params.height = findViewById<ShadeLayout>(R.id.lt_linearlayout).height
                findViewById<FrameLayout>(R.id.shade_fl).visibility = View.VISIBLE
                findViewById<ShadeLayout>(R.id.lt_linearlayout)?.isShade(true)
            }
            1 -> {
                findViewById<FrameLayout>(R.id.shade_fl).visibility = View.GONE
                findViewById<ShadeLayout>(R.id.lt_linearlayout)?.isShade(false)
            }

            3 -> mIsRecording = true
            4 -> mIsRecording = false
            else -> {
            }
        }
    }


    /**
     * Dispatches on showVerify. 0 stores a new picture selection and refreshes its icon; 1 shows
     * the verify layout and posts VerifyNotify code 1; 3 hides that layout and the keyboard; 7 and
     * 8 request the microphone or camera permission. Other values, including the 9 and 10 posted
     * from here, do nothing in this method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    fun receiveEvent(eventBean: SelectPic) {
        if (eventBean.showVerify == 0) {
            this.picData = eventBean
            invalidateTwo()
        } else if (eventBean.showVerify == 1) {
            findViewById<LinearLayout>(R.id.lt_framelayout_verify).visibility = View.VISIBLE
            val message = VerifyNotify()
            message.code = 1
            EventBus.getDefault().post(message)
        } else if (eventBean.showVerify == 3) {
            findViewById<LinearLayout>(R.id.lt_framelayout_verify).visibility = View.GONE
            if (ScreenKeyboardHelper.isKeyBoardShow(this)) {
                ScreenKeyboardHelper.hideSoftInput(contentEditText)
            }
        } else if (eventBean.showVerify == 7) {
            //获取录音权限
            val rxPermission1 = RxPermissions(this@ReplyTopicActivity)
            rxPermission1
                    .request(Manifest.permission.RECORD_AUDIO)
                    .subscribe {
                        // The emitted value is whether the permission was granted; on success a
                        // SelectPic with showVerify 9 is posted.
                        if (!it!!) {
                            DuiaToastUtil.show(applicationContext, "获取录音权限失败，您将无法录音，快去设置->权限管理去打开吧")
                        } else {
                            val pic = SelectPic(ArrayList())
                            pic.showVerify = 9
                            EventBus.getDefault().post(pic)
                        }

                    }
        } else if (eventBean.showVerify == 8) {
            val rxPermission = RxPermissions(this@ReplyTopicActivity)
            rxPermission
                    .request(Manifest.permission.CAMERA)
                    .subscribe {
                        // When the camera permission is granted, a SelectPic with showVerify 10 is
                        // posted; when it is denied, the user is told to enable it in settings.
                        if (!it!!) {
                            DuiaToastUtil.show(applicationContext, "获取相机权限失败，您将无法进行拍照，快去设置->权限管理去打开吧")
                        } else {
                            val pic = SelectPic(ArrayList())
                            pic.showVerify = 10
                            EventBus.getDefault().post(pic)
                        }
                    }
        }
    }

    /**
     * Runs two passes over a copy of the text. The first wraps each face placeholder in [# #] and
     * adds 4 to the offset per wrap; the second removes the lt_ prefix and subtracts 3 per
     * removal. For example, "lt_emoji_5 hi" becomes "[#lt_emoji_5#] hi" and then "[#emoji_5#] hi".
     */
    fun addFaceTagToStr(needReplaceStr: String): String {
        //把 lt_emoji_ 加 1 到 3 位数字包成 [#...#]
        val patternGZ = Pattern.compile("lt_emoji_[0-9]{1,3}")
        val newAnswer = StringBuffer(needReplaceStr)
        if (!TextUtils.isEmpty(needReplaceStr)) {
            val matcherGZ = patternGZ.matcher(newAnswer)
            var countIndex = 0
            while (matcherGZ.find()) {
                val faceTagStr = newAnswer.substring(countIndex + matcherGZ.start(), countIndex + matcherGZ.end())
                val replaceFaceTag = "[#$faceTagStr#]"
                newAnswer.replace(countIndex + matcherGZ.start(), countIndex + matcherGZ.end(), replaceFaceTag)
                countIndex += 4//上面加了4个字节
            }
        }
        if (!TextUtils.isEmpty(newAnswer)) {
            //匹配 lt_ or [lt_]
            val pattern = Pattern.compile("lt_")
            val matcher = pattern.matcher(newAnswer)
            var countIndex2 = 0
            while (matcher.find()) {
                val faceTagStr = newAnswer.substring(countIndex2 + matcher.start(), countIndex2 + matcher.end())
                val replaceFaceStr = faceTagStr.substring(3)
                newAnswer.replace(countIndex2 + matcher.start(), countIndex2 + matcher.end(), replaceFaceStr)
                countIndex2 -= 3//上面减少了3个字节
            }
        }
        return newAnswer.toString()
    }


    /**
     * 根据是否已选图片刷新图片图标
     */
    fun invalidateTwo() {
        // Shows the dotted picture icon while at least one picture is selected, and the plain icon
        // when the list is empty or null.
        if (picData.list != null && picData.list.size != 0 && picData.list.size != 0) {
            findViewById<ImageView>(R.id.two).setImageResource(R.drawable.lt_pl_tp_dot)
        } else {
            findViewById<ImageView>(R.id.two).setImageResource(R.drawable.lt_pl_tp)
        }
    }

    fun invalidateThree() {
        findViewById<ImageView>(R.id.three).setImageResource(R.drawable.lt_pl_bq)
    }

    /**
     * Shows the dotted audio icon once a recording path exists, and the plain icon when the path
     * is null or empty.
     */
    fun invalidateOne() {
        if (TextUtils.isEmpty(audioPath)) {
            findViewById<ImageView>(R.id.one).setImageResource(R.drawable.lt_pl_yy)
        } else {
            findViewById<ImageView>(R.id.one).setImageResource(R.drawable.lt_pl_yy_dot)
        }
    }

    override fun mContext(): Context {
        TODO("not implemented")
    }
}
