/*
 * Drives a danmaku view that shows chat lines floating over the screen. The constructor converts
 * sizes to pixels and builds one DanmakuContext. setDanmakuView attaches a view and prepares it
 * with an empty parser, and the view starts once the prepared callback fires. After that, addDanmu
 * builds each item from that context and queues it at the view's current time plus a random delay.
 * The remaining methods pass show, hide, pause, resume, clear and release through to the view.
 * Each of them does nothing while no view is attached.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.Log
import android.view.WindowManager
import com.evdanix.duiavideomiddle.danmu.DuiaDanmakuView
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus

class DanmuManager(mContext: Context,windowManager: WindowManager) {

    companion object

    /**
     * Stays null until setDanmakuView is called, and is set back to null by destroy; every method
     * checks it before use.
     */
    private var mDanmakuView: DuiaDanmakuView? = null
    private var danmakuContext: DanmakuContext? = null
    private var danmakuListener: DanmakuEngine.DanmakuEventListener? = null


    private val context = mContext
    /**
     * 文本大小
     */
    private var textSize = 15f
    /**
     * 文本间距（px）
     */
    private var textPadding = 8
    /**
     * 图片间距
     */
    private var imagePadding = 7
    /***
     * 行间距
     */
    private var lineSpacing = 11

    /**
     * This one instance is passed to setCacheStuffer, so it takes the library's prepare and
     * release calls for every cached danmaku.
     */
    private val drawingHandler = DanmuDrawingHandler()


    /**
     * setSize must run before any danmaku is added, because addDanmu reads the padding and size
     * already converted to pixels.
     */
    init {
        setSize(context)
        initDanmuConfig(windowManager)
    }

    class DanmuParserFactory : master.flame.danmaku.danmaku.parser.a() {
        override fun parse(): Danmakus? {
            return Danmakus()
        }
    }

    class DanmuDrawingHandler : master.flame.danmaku.danmaku.model.android.b.a() {
        override fun prepareDrawing(danmaku: BaseDanmaku, fromWorkerThread: Boolean) {

        }

        /**
         * Spanned text can carry an ImageSpan with a Drawable, so its text is replaced with an
         * empty string when the cache releases the item.
         */
        override fun releaseResource(danmaku: BaseDanmaku) {
            if (danmaku.text is Spanned) {
                danmaku.text = ""
            }
        }

    }



    /**
     * 创建带图片的spannableString
     * @param drawable 图片的drawable对象
     * @return 文本绑定图片的spannable
     */
    private fun createSpannable(drawable: Drawable?, content: String): SpannableStringBuilder? {
        if (drawable == null) {
            return null
        }
        // Fixes the image at 24 by 25 dp, whatever the drawable's own size.
        drawable.setBounds(0, 0, CommonUtils2.dip2px( 24f), CommonUtils2.dip2px( 25f))
        val spannableStringBuilder = SpannableStringBuilder(content)
        try {
            val span = ImageSpan(drawable)
            // The span covers the text from '[' through ']'. If '[' is absent, the start index is
            // -1, setSpan throws, and the catch returns the text without an image.
            spannableStringBuilder.setSpan(span, content.indexOf("["), content.indexOf("]") + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return spannableStringBuilder
    }

    /**
     * 设置弹幕机配置信息
     */
    private fun initDanmuConfig(windowManager: WindowManager) {
        val maxLinesPair = HashMap<Int, Int>()
        maxLinesPair[1] = 3                      //设置最大显示行数
        val overlappingEnablePair = HashMap<Int, Boolean>()
        overlappingEnablePair[1] = true  // 设置是否禁止重叠
        overlappingEnablePair[5] = true
        danmakuContext = DanmakuContext.create()
        val display = windowManager.defaultDisplay
        // Frame interval in whole milliseconds. At 60 Hz, 1000 / 60 = 16.67, which truncates to
        // 16.
        val rate = (1000 / display.refreshRate).toInt()
        danmakuContext?.apply {
            setFrameUpateRate(rate)//更新频率
            setDanmakuStyle(1, 3f)
                    .setDuplicateMergingEnabled(false)
                    .setScrollSpeedFactor(1.0f)
                    .setScaleTextSize(1f)
                    .setCacheStuffer(DanmakuCacheStuffer(), drawingHandler)
                    .setMaximumLines(maxLinesPair)
                    .preventOverlapping(overlappingEnablePair)
                    .setDanmakuMargin(40)


        }
    }

    /**
     * 弹幕视图初始化
     */
    private fun initDanmuView() {
        // A null view does nothing here. The listener is reused across calls until destroy clears
        // it.
        if (mDanmakuView != null) {
            if (danmakuListener==null){
                danmakuListener=object :DanmakuEngine.DanmakuEventListener{
                    override fun danmakuShown(danmaku: BaseDanmaku) {

                    }

                    override fun updateTimer(timer: DeltaTracker) {

                    }

                    override fun drawingFinished() {

                    }

                    override fun prepared() {

                        // Playback starts only after the view reports that preparation has
                        // finished.
                        mDanmakuView!!.start()
                    }

                }
            }

            mDanmakuView!!.setCallback(danmakuListener)
            // The parser returns an empty Danmakus, so the view starts with nothing and shows only
            // items added later through addDanmu.
            mDanmakuView!!.prepare(DanmuParserFactory(), danmakuContext)
            mDanmakuView!!.enableDanmakuDrawingCache(true)
        }
    }


    private fun setSize(context: Context) {
        // Turns the dp defaults into pixels in place, so it must run only once; a second call
        // would convert values that are already in pixels.
        textPadding = CommonUtils2.dip2px( textPadding.toFloat())
        imagePadding = CommonUtils2.dip2px( imagePadding.toFloat())
        lineSpacing = CommonUtils2.dip2px( lineSpacing.toFloat())
        textSize = CommonUtils2.sp2px(textSize).toFloat()

    }


    /**
     * 将弹幕数据添加到弹幕机
     * @param danmu 弹幕数据
     */
    fun addDanmu(danmu: DanmuMessage) {
        val danmuMessage = danmakuContext!!.J
        // If the context gives no item, nothing is added.
        val danmaku = danmuMessage.createDanmaku(1) ?: return

        if (!TextUtils.isEmpty(danmu.contentSsb)) {

            danmaku.text = danmu.contentSsb
        }
        danmaku.padding = textPadding
        danmaku.priority = 0  // 0:可能会被各种过滤器过滤并隐藏显示 1:一定会显示
        danmaku.isLive = true
        try {
            danmaku.time = mDanmakuView!!.currentTime
        } catch (e: Exception) {
            e.printStackTrace()
        }

        danmaku.textSize = textSize
        // Any msgType other than 0 or 2 is rewritten to 1 on the message itself. Only types 0 and
        // 2 get align -1.
        when{
            danmu.msgType == 0->{
                danmu.msgType = 0
                danmaku.priority = 0  // 0:可能会被各种过滤器过滤并隐藏显示 1:一定会显示
                danmaku.align=-1
            }
            danmu.msgType ==2->{
                danmu.msgType = 2
                danmaku.priority = 0  // 0:可能会被各种过滤器过滤并隐藏显示 1:一定会显示
                danmaku.align=-1
            }
            else->{
                danmu.msgType = 1
                danmaku.priority = 0  // 0:可能会被各种过滤器过滤并隐藏显示 1:一定会显示
            }
        }

        //先使用默认弹幕加载
        danmaku.text = danmu.content
        danmaku.sortKey = -1
        danmaku.padding = 0
        danmaku.textColor = Color.BLACK
        //在当前时间后随机延迟显示
        var sumTime: Long? = null
        if(mDanmakuView!=null){
            // The delay is 0 to 1499 ms. With currentTime 10000 and a random value of 0.4, the
            // time is 10000 + 600 = 10600.
            sumTime =  mDanmakuView!!.currentTime + (Math.random() * 1500).toInt()
        }
        // Skips the danmaku when no view is attached, because sumTime is still null at this point.
        danmaku.setTime(sumTime ?: return)
        if (danmaku.text != null && mDanmakuView != null) {
            mDanmakuView!!.addDanmaku(danmaku)
        }
    }

    /**
     * A danmaku sent by the system (a driver's line): it goes on screen like a user's, of its type
     * (1 when none); the sender and the level are not shown.
     */
    fun addSysDanmu(type: Int?, userId: String, content: String, level: Int) {
        addDanmu(DanmuMessage(type ?: 1, content, null))
    }

    /**
     * 清除弹幕
     */
    fun clean() {
        mDanmakuView?.clearDanmakusOnScreen()
    }

    /**
     * 销毁弹幕
     */
    fun destroy() {
        mDanmakuView?.apply {
            // With the listener cleared, a later setDanmakuView builds a new one.
            if (danmakuListener != null) {
                // 不在进行监听
                danmakuListener = null
            }
            // 释放资源
            release()
            mDanmakuView = null
        }
    }

    /**
     * 隐藏弹幕
     */
    fun hide() {
        mDanmakuView?.hide()
    }

    /**
     * 弹幕暂停
     */
    fun pause() {
        // Calls before preparation has finished are ignored.
        if (mDanmakuView != null && mDanmakuView!!.isPrepared) {
            mDanmakuView!!.pause()
        }
    }

    /**
     * 弹幕继续
     */
    fun resume() {
        // Resumes only a prepared view that is paused, so repeated calls have no effect.
        if (mDanmakuView != null && mDanmakuView!!.isPrepared
                && mDanmakuView!!.isPaused) {
            mDanmakuView!!.resume()
        }
    }

    fun setDanmakuView(danmakuView: DuiaDanmakuView?) {
        this.mDanmakuView = danmakuView
        Log.e("DanmuManager", "当前弹幕对象" + this.mDanmakuView)
        // Passing null detaches the view and skips preparation.
        initDanmuView()
    }

    /**
     * 显示弹幕
     */
    fun show() {
        mDanmakuView?.show()
    }

}
