/*
 * Drives one screen for writing a new forum topic, a column post or a reply, with the mode chosen
 * by the integer "type" extra that the companion open puts in the Intent. handleView reads the
 * extras and sets length limits and text watchers, and business wires throttled clicks. The push
 * click checks the cached title and content counts, then calls pushTopic, which either hands the
 * draft to TopicTypeChooseActivity or sends it through TopicPresenter. Picture, verify, recording
 * and permission signals arrive as SelectPic events whose showVerify code picks the branch in
 * receiveEvent. Panel state lives in bottomStatus and currentFragment, and isSending blocks a
 * second send until a presenter callback clears it.
 */
package com.evdanix.duiba.luntan.sendtopic.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evdanix.duiba.base_core.api.xlog.XlogApi
import com.evdanix.duiba.base_core.global.config.ApkLevelHelper
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.view.SoftKeyboardListennerRelativeLayout
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.sendtopic.entity.SelectPic
import com.evdanix.duiba.luntan.sendtopic.entity.TopicCates
import com.evdanix.duiba.luntan.sendtopic.entity.VerifyNotify
import com.evdanix.duiba.luntan.sendtopic.view.FaceEdiText
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity
import com.evdanix.duiba.luntan.topiclist.entity.SendTopicNotify
import com.evdanix.duiba.luntan.topiclist.ui.fragment.AudioFragment
import com.evdanix.duiba.luntan.topiclist.ui.fragment.BaseFaceFragment
import com.evdanix.duiba.luntan.topiclist.ui.fragment.FaceFragment
import com.evdanix.duiba.luntan.topiclist.ui.fragment.SelPicFragment
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.KeyboardUtil
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.library.duia_view.edittext.DuiaBaseEditText
import com.jakewharton.rxbinding2.view.RxView
import com.tencent.mars.xlog.Log
import com.umeng.analytics.MobclickAgent
import io.reactivex.Observer
import io.reactivex.annotations.NonNull
import io.reactivex.disposables.Disposable
import kotlin.Lazy
import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.lt_activity_sendtopic.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.FileCacheUtil
import unnamed.LoginDialogHelper
import unnamed.TopicApi
import unnamed.TopicPresenter
import unnamed.SendTopicView
import unnamed.FeatureChecker
import unnamed.ScreenKeyboardHelper

/**
 * 发表话题页面
 */
class SendTopicActivity : SendPicAccFaceBaseActivity(), FaceFragment.OnFaceClickListener, SendTopicView {

    /**
     * Both ids stay -1 unless the opener passes them; they are only forwarded to replyTopic in the
     * reply branch of pushTopic.
     */
    var mWillBeReplyTopicId: Long = -1
    var mWillBeReplyReplyId: Long = -1

    /**
     * Read from the Intent in handleView and passed unchanged to replyTopic; defaults are 0 and
     * -1.
     */
    var mEveryDayPTiNo = 0
    var mEveryDayPTiId : Long = -1

    /**
     * Derived in handleView: true only when mType is 3 or 4, and then the title field is hidden
     * and title checks are skipped.
     */
    var mIsReplyTopic = false
    /**
     * Set to true just before a presenter send or reply and reset by SuccessSendTopic,
     * FailSendTopic, SuccessCate and FailGetCate; pushTopic refuses to send while it is true.
     */
    var isSending = false  //是否正在发布帖子
    /**
     * Read by the push click to show a "submitting" toast, but no shown code sets it to true.
     */
    var pushing = false
    var slepicFragment: SelPicFragment? = null   //图片选择
    private var currentFragment: Fragment? = null //当前展示的fragment

    /**
     * Remembers which permission was last requested under request code 2, so
     * onRequestPermissionsResultTwin can report the matching result; the tags 7 and 8 equal the
     * showVerify codes that trigger those requests.
     */
    var requestPermissionsState = 0
    var requestPermissionsAudio = 7
    var requestPermissionsCamera = 8

    /**
     * Set by clearContentEditTextFoucus and consumed once by resumeContentFocus, which then moves
     * focus back to the content box.
     */
    var clearedlt_sendtioic_contentFoucus = false
    //录音和播放的状态
    var recodeState = AudioFragment.INITIAL

    /**
     * 逻辑处理类
     */
    var preccenter: TopicPresenter? = null

    //录音和音频的路径和长度
    var audioPath: String?=null
    /**
     * Sent with the draft in every pushTopic branch; nothing in this class changes it from 0.
     */
    var audioLenght = 0L
    /**
     * Replaced whole by each SelectPic event with showVerify 0, so it always holds the latest
     * picture path list.
     */
    var picData : SelectPic = SelectPic(ArrayList())//图片选择事件接受，记录图片
    /**
     * Both counts are raw character lengths refreshed by the text watchers, and the push click
     * compares them with the minimum lengths.
     */
    var titleNum = 0  //标题字数
    var contentNum = 0 //帖子内容字数
    /**
     * Stay null until the matching field is first edited, which lets the blank checks in the push
     * click pass; the count checks still stop an empty draft because the counts start at 0.
     */
    var titleText : String? = null  //标题内容
    var contentText: String?=null //发布的内容

    /**
     * faceShow, keyboardShow and audioShow are fixed tags; bottomStatus holds the one in effect
     * and starts in keyboard mode.
     */
    var faceShow = 1  //表情面板显示
    var keyboardShow = 2  //键盘模式显示
    var bottomStatus = 2  //底部状态，显示表情或键盘
    var audioShow = 3  //语音面板状态

    /**
     * Post mode from the Intent: 1 new topic, 2 column post, 3 or 4 reply; any other value reaches
     * the last branch of pushTopic.
     */
    var mType = 1
    var mIsSpecialTopic  = false

    //图片压缩尺寸
    var mPicSize = 800

    /**
     * The manager and both panel fragments are built on first use, so mAudioFragment exists even
     * if only backFinish is called on it.
     */
    private val mFragmentManagerLazy : Lazy<FragmentManager> = lazy {
        supportFragmentManager
    }

    /**
     * 表情fragment
     * @return
     */
    private val mFaceFragmentLazy : Lazy<BaseFaceFragment> = lazy {
        BaseFaceFragment()
    }

    /**
     * 录入语音fragment
     * @return
     */
    private val mAudioFragmentLazy : Lazy<AudioFragment> = lazy {
        AudioFragment()
    }

    //表情匹配规则与表情前缀
    val regex = "lt_emoji_[0-9]{1,3}"
    /**
     * Second pass of addFaceTagToStr strips every occurrence of this prefix from the text.
     */
    val regexHead = "lt_"

    private val mAudioFragment: AudioFragment
        get() = mAudioFragmentLazy.value

    private val mFaceFragment: BaseFaceFragment
        get() = mFaceFragmentLazy.value

    private val mFragmentManager: FragmentManager
    get() = mFragmentManagerLazy.value

    /**
     * 图片列表
     * @return
     */
    private val picListFile: ArrayList<File>
        get() {
            // A new list is built on each access, one File per stored path in picData, in the same
            // order.
            val tempFiles = ArrayList<File>()
            tempFiles.clear()
            for (i in picData!!.list.indices) {
                tempFiles.add(File(picData!!.list.get(i)))
            }
            return tempFiles
        }

    /**
     * 隐藏fragment
     */
    private fun hideCurrentFragment() {
        // The container is hidden first so the panel area goes away even when no fragment has been
        // shown yet.
        findViewById<FrameLayout>(R.id.send_news_pic_acc_face_fm_layout).visibility = View.GONE
        if (currentFragment != null && mFragmentManager != null) {
            val fragmentTransaction = mFragmentManager.beginTransaction()
            fragmentTransaction.hide(currentFragment!!)
            fragmentTransaction.commit()
        }
    }

    /**
     *权限申请回调事件
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    internal fun onRequestPermissionsResultTwin(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Code 1 is handed to the picture fragment; code 2 is the audio or camera request made in
        // receiveEvent.
        if (requestCode == 1) {
            slepicFragment?.doNext(requestCode, grantResults)
        } else if (requestCode == 2) {
            // Answers with showVerify 9 for audio or 10 for camera; receiveEvent in this class has
            // no branch for those codes, so only other subscribers act on them.
            val selectPic = SelectPic(ArrayList())
            if (requestPermissionsState == requestPermissionsAudio) {
                selectPic.showVerify = 9
            } else if (requestPermissionsState == requestPermissionsCamera) {
                selectPic.showVerify = 10
            }
            EventBus.getDefault().post(selectPic)
        }
    }

    /**
     * 显示fragment
     */
    private fun showCurrentFragment() {
        (findViewById<FrameLayout>(R.id.send_news_pic_acc_face_fm_layout) as FrameLayout).visibility = View.VISIBLE
        // Only makes the current fragment visible; switchFragment must have set currentFragment
        // before, or only the empty container appears.
        if (currentFragment != null && mFragmentManager != null) {
            val beginTransaction = mFragmentManager.beginTransaction()
            beginTransaction.show(currentFragment!!)
            beginTransaction.commit()
        }

    }

    /**
     * fragment切换操作
     * @param fromFragment
     * @param toFragment
     */
    private fun switchFragment(fromFragment: Fragment?,toFragment: Fragment?) {
        (findViewById<FrameLayout>(R.id.send_news_pic_acc_face_fm_layout) as FrameLayout).visibility = View.VISIBLE
        // First call, with no fragment shown yet: add the target under its class name as tag
        // unless it is already added, then record it as current.
        if (fromFragment == null) {
            if (toFragment != null) {
                if (!toFragment!!.isAdded) {
                    mFragmentManager.beginTransaction().add(R.id.send_news_pic_acc_face_fm_layout, toFragment, toFragment.javaClass.name).commitAllowingStateLoss()
                }
                currentFragment = toFragment
            }
        } else {
            // Later calls do nothing when the target is already current; otherwise the old
            // fragment is hidden and the target is shown or added in one transaction.
            if (currentFragment != toFragment) {
                currentFragment = toFragment
                val transaction = mFragmentManager.beginTransaction()
                if (toFragment!!.isAdded) {
                    transaction.hide(fromFragment).show(toFragment).commitAllowingStateLoss()
                } else
                    transaction.hide(fromFragment).add(R.id.send_news_pic_acc_face_fm_layout, toFragment, toFragment.javaClass.name).commitAllowingStateLoss()
            }
        }

    }

    /**
     * Category load result only ends the sending state here; the list itself is not used.
     */
    override fun SuccessCate(topics: List<TopicCates>){
        isSending = false
    }

    override fun FailGetCate(){
        isSending = false
    }

    /**
     * A reply returns the detail page's result code and keeps the draft files; a new topic deletes
     * the cached picture and audio folders. Both hide the keyboard and close the screen.
     */
    override fun SuccessSendTopic() {
        if (mIsReplyTopic) {
            DuiaToastUtil.show(currentContext, this.getString(R.string.lt_reply_topic_succeed))
            val code = TopicDetailActivity.REPLY_SUCCESS_RESULT_CODE
            setResult(code)
        } else {
            DuiaToastUtil.show(currentContext, this.getString(R.string.lt_send_topic_succeed))
            deleteCache()
        }
        isSending = false
        KeyboardUtil.hiddenInput(this@SendTopicActivity, lt_sendtioic_content)
        finish()
    }

    override fun FailSendTopic() {
        isSending = false
    }

    override fun KeyBoardOutClose(): Boolean {
        return false
    }

    /**
     * 将文本内容添加标签
     * 以方便项目中将表情转换成相应的图片
     * @param needReplaceStr
     * @return
     */
    fun addFaceTagToStr(needReplaceStr: String): String {
        // Two passes over a copy of the text. Example: "a lt_emoji_5" becomes "a [#lt_emoji_5#]"
        // in the first pass, then "a [#emoji_5#]" once "lt_" is removed in the second; empty input
        // is returned unchanged.
        var needReplaceStr = needReplaceStr
        val tempStr: StringBuffer
        if (!TextUtils.isEmpty(needReplaceStr)) {
            tempStr = StringBuffer(needReplaceStr)
            var tag1 = 0
            /**添加表情标签*/
            if (!TextUtils.isEmpty(needReplaceStr)) {
                val findemotions = Pattern.compile(regex).matcher(tempStr)
                tag1 = 0
                while (findemotions.find()) {
                    // Each wrap adds the four characters "[#" and "#]", so tag1 grows by 4 per
                    // match to shift the positions of later matches into the lengthened buffer.
                    val temp = tempStr.substring(findemotions.start() + tag1, findemotions.end() + tag1)
                    val newStr = "[#$temp#]"
                    tempStr.replace(findemotions.start() + tag1, findemotions.end() + tag1, newStr)
                    tag1 += 4
                }
            }
            var tag2 = 0
            if (!TextUtils.isEmpty(tempStr)) {
                val findemotionsheads = Pattern.compile(regexHead).matcher(tempStr)
                tag2 = 0
                while (findemotionsheads.find()) {
                    // Each removal shortens the buffer by three characters, so tag2 falls by 3 per
                    // match; substring(3) is always empty because the match is exactly the
                    // three-character prefix.
                    val tmep = tempStr.substring(findemotionsheads.start() + tag2, findemotionsheads.end() + tag2)
                    val tmep2 = tmep.substring(3)
                    val newStr2 = tmep2.toString()
                    tempStr.replace(findemotionsheads.start() + tag2, findemotionsheads.end() + tag2, newStr2)
                    tag2 -= 3
                }
            }
            needReplaceStr = tempStr.toString();
        }
        return needReplaceStr
    }

    /**
     * 添加内容
     */
    override fun business() {
        // The presenter gets this activity both as context and as the SendTopicView that receives
        // its callbacks.
        preccenter = TopicPresenter(this, this)
        // Face button, throttled to one click per 500 ms. Playback is stopped first and a click
        // during recording is ignored; the face fragment is then made current before the mode
        // toggles.
        RxView.clicks(send_face).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(o: Any) {
                if (recodeState == AudioFragment.PLAYING) { //播放语音的时候,停止播放
                    mAudioFragment.backFinish()
                } else if (recodeState == AudioFragment.RECODING) { //录音时候，直接返回
                    return
                }
                send_faceaudio_icon_yy!!.visibility = View.GONE
                var tv = send_face_text
                tv.text = currentContext?.resources?.getString(R.string.kjb_lt_face)
                tv.setTextColor(currentContext?.resources?.getColor(R.color.bang_color8)!!)
                switchFragment(currentFragment, mFaceFragment)
                Log.d(TAG_, "click send_face bottomStatus = $bottomStatus")
                // Keyboard to face: the label becomes "keyboard", the soft keyboard is closed and
                // the panel shown. Face to keyboard: the panel is hidden and the keyboard
                // reopened. Audio to face only changes the label and the status.
                if (bottomStatus == keyboardShow) {
                    //                        切换至表情面板
                    tv = send_face_text
                    tv.text = currentContext?.resources?.getString(R.string.kjb_lt_keyboard)
                    tv.setTextColor(currentContext?.resources?.getColor(R.color.bang_color1)!!)
                    bottomStatus = faceShow
                    KeyboardUtil.hiddenInput(applicationContext, lt_sendtioic_content)
                    showCurrentFragment()
                } else if (bottomStatus == faceShow) { //当前frament显示的是表情模式，切换到键盘模式
                    bottomStatus = keyboardShow
                    hideCurrentFragment()
                    KeyboardUtil.showInput(lt_sendtioic_content)
                } else if (bottomStatus == audioShow) { //当前frament显示的是语音模式，切换到表情模式
                    tv = send_face_text
                    tv.text = currentContext?.resources?.getString(R.string.kjb_lt_keyboard)
                    tv.setTextColor(currentContext?.resources?.getColor(R.color.bang_color1)!!)
                    bottomStatus = faceShow
                }
            }

            override fun onError(@NonNull throwable: Throwable) {}
            override fun onComplete() {}
        })
        // Back button: stops audio, deletes the draft cache folders and closes without saving.
        RxView.clicks(lt_sendtopic_back_view as TextView).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(o: Any) {
                mAudioFragment.backFinish()
                deleteCache()
                KeyboardUtil.hideSoftInput(this@SendTopicActivity)
                finish()
            }

            override fun onError(@NonNull throwable: Throwable) {}
            override fun onComplete() {}
        })
        RxView.clicks(lt_sendtopic_push_view as TextView).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(o: Any) {
                // Checks run in order: login, network, an earlier submit, blank text, minimum
                // lengths, then forbidden title characters; the first that fails shows its toast
                // and stops.
                if (UserHelper.USERID <= 0) {
                    LoginDialogHelper().sendBroadShowLoginDialog(applicationContext, "r_fbtzzc_bbsregister")
                    return
                }
                if (!NetWorkUtils.hasNetWorkConection(applicationContext)) {
                    DuiaToastUtil.show(currentContext, R.string.net_error)
                    return
                }
                if (pushing) {
                    DuiaToastUtil.show(currentContext, R.string.lt_topip_submiting)
                } else {
                    if (contentText != null && contentText!!.trim().isEmpty()) {
                        DuiaToastUtil.show(currentContext, R.string.lt_topic_content_num_null)
                        return
                    }
                    if (titleText != null && titleText!!.trim().isEmpty()) {
                        DuiaToastUtil.show(currentContext, R.string.lt_topic_title_num_null)
                        return
                    }
                    // Minimums: a new topic needs at least 5 title characters and 10 content
                    // characters; a reply needs only 2 content characters and no title. Example: a
                    // 4-character title stops here even with long content.
                    if (!mIsReplyTopic && titleNum < 5) {
                        DuiaToastUtil.show(currentContext, R.string.lt_topic_send_title_num)
                        return
                    }
                    if (mIsReplyTopic) {
                        if (contentNum < 2) {
                            DuiaToastUtil.show(currentContext, R.string.lt_topic_reply_content_num)
                            return
                        }
                    } else {
                        if (contentNum < 10) {
                            DuiaToastUtil.show(currentContext, R.string.lt_topic_send_content_num)
                            return
                        }
                    }
                    if (!mIsReplyTopic && titleText != null) {
                        // A title with any of > < & or a double quote is refused, and the toast
                        // lists those four characters.
                        if (titleText!!.contains(">") || titleText!!.contains("<") || titleText!!.contains("&") || titleText!!.contains("\"")) {
                            DuiaToastUtil.show(currentContext, StringBuilder().append(currentContext?.resources?.getText(R.string.lt_topic_send_not_contain)).append(">、<、&、\"").toString())
                            return
                        }
                    }
                    pushTopic()
                }
            }

            override fun onError(@NonNull throwable: Throwable) {}
            override fun onComplete() {}
        })
        /**
         * 语音录制
         */
        RxView.clicks(send_faceaudio_icon_yy).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(o: Any) {
                if (recodeState == AudioFragment.PLAYING) { //播放语音的时候,停止播放
                    mAudioFragment.backFinish()
                } else if (recodeState == AudioFragment.RECODING) { //录音时候，直接返回
                    return
                }
                if (bottomStatus == audioShow) { //当前显示语音模式
                    bottomStatus = keyboardShow
                    hideCurrentFragment()
                    KeyboardUtil.showInput(lt_sendtioic_content)
                    send_faceaudio_icon_yy!!.visibility = View.GONE
                }
            }

            override fun onError(@NonNull throwable: Throwable) {}
            override fun onComplete() {}
        })
    }

    override fun click(v: View) {}

    override fun contentEditTextHasFoucus(): Boolean {
        // The synthetic view reference can be null before the layout is set, so null reports no
        // focus.
        return if (lt_sendtioic_content != null) {
            lt_sendtioic_content!!.hasFocus()
        } else false
    }

    override fun clearContentEditTextFoucus() {
        if (lt_sendtioic_content != null) {
            lt_sendtioic_content!!.clearFocus()
        }
        // The flag is set even if the view is missing, so the next resumeContentFocus still runs.
        clearedlt_sendtioic_contentFoucus = true
    }

    override fun getFaceFragmentListener(): FaceFragment.OnFaceClickListener {
        return this
    }

    override fun showLodding() {
        showProgressDialog()
    }

    override fun dismissLodding() {
        dismissProgressDialog()
    }

    override fun mContext(): Context {
        // Throws if currentContext is null.
        return currentContext!!
    }

    override fun showNoDataPlaceholder(throwable: Throwable) {
    }

    override fun showNoNetPlaceholder(throwable: Throwable) {
    }

    override fun showWrongStatePlaceholder(throwable: Throwable) {
    }

    /**
     * 初始化属性
     */
    override fun handleView() {
        // Analytics event id built from the group id followed by the fixed suffix "fatie".
        MobclickAgent.onEvent(this, (SkuHelper.GROUP_ID).toString()  + "fatie")
        //清理发帖缓存
        deleteCache()
        val alphaDrawable = send_faceaudio_icon_yy!!.background
        // Drawable alpha runs from 0 to 255, so 88 draws the audio button partly transparent.
        alphaDrawable.alpha = 88
        mType = intent.getIntExtra("type", 1)

        mIsSpecialTopic = intent.getBooleanExtra("isSpecialTopic", false)
        mPicSize = FeatureChecker.topicPicSize(applicationContext)

        mWillBeReplyTopicId = intent.getLongExtra("willBeReplyTopicId", -1L)
        mWillBeReplyReplyId = intent.getLongExtra("willBeReplyReplyId", -1L)
        mEveryDayPTiNo = intent.getIntExtra("everyDayPTiNo", 0)
        mEveryDayPTiId = intent.getLongExtra("everyDayPTiId", -1L)

        // Replies hide the title row and cap the content at 840 characters; other modes show a
        // 90-character title and a 5000-character content limit, and the counter labels start with
        // the same maximums.
        mIsReplyTopic = (mType == 3
                || mType == 4)
        if (mIsReplyTopic) {
            //隐藏主题输入框
            lt_sendtioic_title_layout!!.visibility = View.GONE
            lt_sendtopic_title!!.text = this.getString(R.string.lt_reply_topic)
            lt_sendtopic_push.text = this.getString(R.string.lt_topic_reply)
            val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(840))
            findViewById<FaceEdiText>(R.id.lt_sendtioic_content).setFilters(filters)
            lt_sendtopiccontentnum!!.text = "0/840"
        } else {
            lt_sendtopic_title!!.text = this.getString(R.string.lt_sendtopic)
            lt_sendtopic_push.text = this.getString(R.string.lt_topic_send)
            lt_sendtioic_title_layout!!.visibility = View.VISIBLE
            val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(90))
            findViewById<DuiaBaseEditText>(R.id.lt_sendtioic_title).setFilters(filters)

            val oldLen = findViewById<FaceEdiText>(R.id.lt_sendtioic_content).getFilters().size

            // The new array is one longer than the current filter list, and every slot holds a
            // 5000-character limit.
            val filtersNew = Array<InputFilter>(oldLen + 1){
                InputFilter.LengthFilter(5000)
            }

            findViewById<FaceEdiText>(R.id.lt_sendtioic_content).setFilters(filtersNew)
            lt_sendtopiccontentnum!!.text = "0/5000"
        }
        lt_sendtioic_title?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // Counts are recomputed from the whole field on each change, so pasting or deleting
            // keeps titleNum and contentNum exact.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                titleText = lt_sendtioic_title.text.toString()
                titleNum = titleText!!.length
                lt_sendtopictitlenum.text = titleNum.toString() + "/90"
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })
        lt_sendtioic_content?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                contentText = lt_sendtioic_content!!.text.toString()
                contentNum = contentText!!.length
                lt_sendtopiccontentnum!!.text = contentNum.toString() + if (mIsReplyTopic) "/840" else "/5000"
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })

        // A tap on the content box brings back the footer bar, closes any panel and resets the
        // face button label; resumeContentFocus triggers the same path through performClick.
        lt_sendtioic_content!!.setOnClickListener { v ->
            send_topic_foot_layout!!.visibility = View.VISIBLE
            hideCurrentFragment()
            bottomStatus = keyboardShow
            var tv = send_face_text
            tv.text = currentContext?.resources?.getString(R.string.kjb_lt_face)
            tv.setTextColor(currentContext?.resources?.getColor(R.color.bang_color8)!!)
        }
        // Focusing the title hides the footer bar, since faces and audio only apply to the content
        // box.
        lt_sendtioic_title?.onFocusChangeListener = View.OnFocusChangeListener { view: View, b: Boolean ->
            Log.d(TAG_, "lt_sendtioic_title onFocusChange hasFocus = $b")
            if (b) {
                bottomStatus = keyboardShow
                send_topic_foot_layout!!.visibility = View.GONE
            }
        }
        lt_sendtioic_content?.onFocusChangeListener = View.OnFocusChangeListener { view: View, b: Boolean ->
            Log.d(TAG_, "lt_sendtioic_content onFocusChange hasFocus = $b")
            if (b) {
                bottomStatus = keyboardShow
                // The footer is shown again only when the soft keyboard is up; onHide below hides
                // it again in keyboard mode.
                if (ScreenKeyboardHelper.isKeyBoardShow(this)) {
                    send_topic_foot_layout!!.visibility = View.VISIBLE
                }
                hideCurrentFragment()
                val tv = send_face_text
                tv.text = currentContext?.resources?.getString(R.string.kjb_lt_face)
                tv.setTextColor(currentContext?.resources?.getColor(R.color.bang_color8)!!)
            }
        }

        val keyboardSwitchListener =
                object : SoftKeyboardListennerRelativeLayout.OnKeyBoardSwitchListener{
            override fun onShow(keyboardHeight: Int) {
                Log.d(TAG_, "keyboard onShow " +
                        " keyboardHeight = " + keyboardHeight + " , bottomStatus = " +  "" + bottomStatus + " ")
            }

            override fun onHide() {
                Log.d(TAG_, "keyboard onHide bottomStatus = $bottomStatus")
                // In face mode the keyboard closes on purpose, so the footer stays visible
                // together with the panel.
                if(bottomStatus == keyboardShow){
                    send_topic_foot_layout.visibility = View.GONE
                }
            }

        }

        lt_send_topic_root_layout.setOnKeyBoardSwitchListener(keyboardSwitchListener)


        // The title takes focus and the soft input mode is set to always visible, so the keyboard
        // opens when the screen opens.
        lt_sendtioic_title!!.isFocusable = true
        lt_sendtioic_title!!.isFocusableInTouchMode = true
        lt_sendtioic_title!!.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        // The picture picker sits in its own container and is reached again through slepicFragment
        // by the permission callback.
        slepicFragment = SelPicFragment()
        supportFragmentManager
                .beginTransaction()
                .add(R.id.lt_framelayout_pic, slepicFragment!!)
                .commitAllowingStateLoss()

    }

    override fun setLayoutRes(): Int =
        R.layout.lt_activity_sendtopic

    override fun initImmersionBar(statubarColor: Int) {
        // Always white: the status bar colour passed in is ignored.
        super.initImmersionBar(android.R.color.white)
        // Keyboard handling is turned on for the immersion bar so the layout follows the soft
        // keyboard.
        mImmersionBar?.keyboardEnable(true)?.init()
    }

    override fun onFaceClick(faceSpannableString: SpannableString?) {

        // The face span goes in at the cursor; any selected text stays in place after it.
        val selection = findViewById<FaceEdiText>(R.id.lt_sendtioic_content).selectionStart
        findViewById<FaceEdiText>(R.id.lt_sendtioic_content).text.insert(selection, faceSpannableString)
    }

    /**
     * 申请权限回调
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Permission results are passed on to PermissionResultHelper together with this activity.
        PermissionResultHelper.handle(this, requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("" + this.localClassName)
        MobclickAgent.onResume(applicationContext)
        XlogApi.e("PagePathResume", this.localClassName)
        // Posts showVerify 5 on every resume; receiveEvent in this class has no branch for 5, so
        // only other subscribers react to it.
        val selectPic = SelectPic(ArrayList<String>())
        selectPic.showVerify = 5
        EventBus.getDefault().post(selectPic)
        resumeContentFocus()

    }

    /**
     * 正在播放语音时停止播放
     */
    fun handleRecodeAudio() {
        // Stops playback if playing; it leaves a running recording untouched.
        if (recodeState == AudioFragment.PLAYING) {
            mAudioFragment.backFinish()
        } else if (recodeState == AudioFragment.RECODING) {
            return
        }
    }

    /**
     * 发表帖子
     */
    fun pushTopic() {
        // Repeats the login check because pushTopic is public and can be called without the push
        // click's checks.
        if (UserHelper.USERID <= 0) {
            DuiaToastUtil.show(currentContext, R.string.lt_substitute_nologin)
            return
        }
        if (isSending) {
            DuiaToastUtil.show(currentContext, R.string.lt_topicsending)
            return
        }
        // New topic: face tags are added and the draft, including picData as a Serializable, goes
        // to the type chooser. This path neither sets isSending nor finishes; the SendTopicNotify
        // handler below closes this screen.
        if (mType == 1) {
            if (contentText != null) {
                contentText = addFaceTagToStr(contentText!!)
            }
            val intent = Intent(currentContext, TopicTypeChooseActivity::class.java)
            intent.putExtra("content", contentText)
            intent.putExtra("title", titleText)
            intent.putExtra("audioLenght", audioLenght)
            intent.putExtra("audio", audioPath)
            val bundle = Bundle()
            bundle.putSerializable("picList", picData)
            intent.putExtras(bundle)
            startActivity(intent)
        } else if (mType == 2) { //专栏发帖
            // Column post: sent straight through the presenter, and only when content exists; the
            // audio File is built only when a path is set.
            val tempFiles = picListFile
            if (contentText != null) {
                contentText = addFaceTagToStr(contentText!!)
                isSending = true
                preccenter?.sendTopic(0, titleText!!, contentText!!, audioLenght, tempFiles,
                        if (audioPath != null) File(audioPath) else null,
                        1)
            }
        } else if (mType == 3 || mType == 4) { //回复帖子
            // Reply: nothing happens without content; the reply goes out with the ids read in
            // handleView and the current user id.
            if (contentText ==null){
                return
            }
            contentText = addFaceTagToStr(contentText!!)
            isSending = true
            val tempFiles2 = picListFile
            preccenter?.replyTopic(mIsSpecialTopic, UserHelper.USERID.toLong(), mWillBeReplyTopicId, AppTypeHelper.APP_TYPE, mWillBeReplyReplyId, contentText!!,
                    TopicApi.CLINT_ID_ANDROID, mEveryDayPTiNo, mEveryDayPTiId, audioLenght, tempFiles2, audioPath, this@SendTopicActivity)
        } else {
            // Unknown types throw in non-release builds and are only logged in release builds.
            if (ApkLevelHelper.APK_LEVEL != ApkLevelHelper.APK_LEVEL_RELEASE) {
                throw IllegalArgumentException("非法type = $mType")
            }else{
                Log.e(SendTopicActivity::class.java.simpleName, "非法type = $mType")
            }
        }
    }

    /**
     * 接收图片选择、验证码、录音状态及权限申请等事件
     * @param eventBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    fun receiveEvent(eventBean: SelectPic) {

        // showVerify codes: 0 picture list, 1 show the verify area and post VerifyNotify code 1, 3
        // hide it, 6 recording state, 7 and 8 ask for the microphone or camera under request code
        // 2, and 11 is answered with code 12 carrying mPicSize. Other codes are ignored.
        if (eventBean.showVerify == 0) {
            picData = eventBean
        } else if (eventBean.showVerify == 1) {
            findViewById<LinearLayout>(R.id.lt_framelayout_verify).visibility = View.VISIBLE
            val verifyNotify = VerifyNotify()
            verifyNotify.code = 1
            EventBus.getDefault().post(verifyNotify)
        } else if (eventBean.showVerify == 3) {
            findViewById<LinearLayout>(R.id.lt_framelayout_verify).visibility = View.GONE
        } else if (eventBean.showVerify == 6) {
            recodeState = eventBean.recodeState
        } else if (eventBean.showVerify == 7) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 2)
            // The state is set right after the request call; the result arrives later, so
            // onRequestPermissionsResultTwin still reads the right tag.
            requestPermissionsState = requestPermissionsAudio
        } else if (eventBean.showVerify == 8) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 2)
            requestPermissionsState = requestPermissionsCamera
        } else if (eventBean.showVerify == 11) {
            val selectPic = SelectPic(ArrayList<String>())
            selectPic.showVerify = 12
            selectPic.picSize = mPicSize
            EventBus.getDefault().post(selectPic)
        }
    }


    /**
     * 接收消息 ，发送帖子信息反馈
     * @param eventBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    fun receiveEvent(eventBean: SendTopicNotify) {
        DuiaToastUtil.show(currentContext, getString(R.string.lt_send_topic_succeed))
        // The keyboard is hidden in a posted runnable on the main looper, so it runs after finish
        // has been requested.
        val handler = Handler()
        val finalcurrentContext = this@SendTopicActivity
        handler.post { KeyboardUtil.hiddenInput(finalcurrentContext,lt_sendtopic_push as TextView) }
        finish()
    }

    /**
     * 删除照片录音缓存文件
     */
    fun deleteCache() {
        // Removes both cache folders, pictures and audio; called on entry, on back and after a
        // successful new topic.
        FileCacheUtil.deleteDir(FileCacheUtil.SDPATH_OtherApp(currentContext, "sendtopic_pic"))
        FileCacheUtil.deleteDir(FileCacheUtil.SDPATH_OtherApp(currentContext, "sendicAudio"))
    }

    override fun resumeContentFocus() {
        // Runs once per clearContentEditTextFoucus call, because the flag is reset first.
        if (clearedlt_sendtioic_contentFoucus) {
            clearedlt_sendtioic_contentFoucus = false
            if (lt_sendtioic_title != null) {
                lt_sendtioic_title!!.clearFocus()
            }
            if (lt_sendtioic_content != null) {
                lt_sendtioic_content!!.requestFocus()
                // performClick runs the content click listener set in handleView, which brings
                // back the footer and keyboard mode.
                lt_sendtioic_content!!.performClick()
            }
        }
    }

    companion object : Any(){

        /**
         * 开启发布types
         * @param context
         * @param type    发布types   1 发布帖子  2 发布专栏 3 回复帖子
         */
        fun open(context: Context, type: Int, isSpecialReply: Boolean = false, requestCode: Int = 0, willBeReplyTopicId: Long = -1, willBeReplyReplyId: Long = -1, everyDayPTiNo: Int = 0, everyDayPTiId: Long = -1) {

            // Non-Activity contexts need FLAG_ACTIVITY_NEW_TASK to start an activity, and they
            // cannot get a result back.
            val intent = Intent(context, SendTopicActivity::class.java)
            val isActivityContext = context is Activity
            if (!isActivityContext) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("type", type)
            intent.putExtra("isSpecialTopic", isSpecialReply)
            intent.putExtra("willBeReplyTopicId", willBeReplyTopicId)
            intent.putExtra("willBeReplyReplyId", willBeReplyReplyId)

            intent.putExtra("everyDayPTiNo", everyDayPTiNo)
            intent.putExtra("everyDayPTiId", everyDayPTiId)

            // A result is only requested with a non-zero code from an Activity. Example:
            // open(activity, 3, requestCode = 5) uses startActivityForResult, while the same call
            // with an application context just starts the screen.
            if (requestCode == 0 || !isActivityContext) {
                context.startActivity(intent)
            } else {
                val activity = context as Activity
                activity.startActivityForResult(intent, requestCode)
            }
        }

        /**
         * Fixed-parameter form that passes 0 and -1 for the two daily fields, the same as the
         * defaults above.
         */
        fun open(context: Context, type: Int, isSpecialReply: Boolean, requestCode: Int, willBeReplyTopicId: Long, willBeReplyReplyId: Long) {
            open(context, type, isSpecialReply, requestCode, willBeReplyTopicId, willBeReplyReplyId, 0, -1)
        }
    }
}
