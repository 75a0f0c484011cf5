/*
 * Displays HTML-like rich text in an EditText, with images inlined, and keeps touches from being
 * taken by a surrounding scroll container. setEditDes passes the raw text to getSpannable.
 * getSpannable first runs editData, which drops every tag except img, turns paragraph ends and
 * breaks into single newlines and trims. It then finds each img tag and reads its URL, size and
 * alt value, and covers the tag's characters with an image span loaded through
 * RichTextImageGetter. onTouch blocks parent interception for the length of a gesture.
 */
package com.evdanix.qbank.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import java.util.regex.Pattern
import com.blankj.utilcode.util.RegexUtils
import unnamed.ImageSpanAligned
import unnamed.RichTextImageGetter
import com.blankj.utilcode.util.ScreenUtils

/**
 *  description :自定义RichEditText 适用于ScrollView中
 */
class QbankRichEditTextForScrollView :AppCompatEditText, View.OnTouchListener {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    companion object {
        // Lazy match, so each hit is the shortest "<...>" run.
        private const val REGEX_TAG = "<[\\s\\S]*?>"

        /**
         * 匹配img标签 正则表达式
         */
        private const val SOURCE_IMG_REGEX = "<img[\\s\\S]*?src=\"[\\s\\S]*?>"

        // The match includes the closing quote, which getSpannable cuts off.
        private const val SOURCE_HTTP_REGEX = "http([\\s\\S]*?)\""

        private const val SOURCE_WIDTH_REGEX = "width[\\s\\S]*?px"

        private const val SOURCE_HEIGHT_REGEX = "height[\\s\\S]*?px"

        private const val SOURCE_NUMBER_REGEX = "[0-9]+"

        private const val SOURCE_ALT_ALL_REGEX = "alt=\"[\\s\\S]*?\""

        // Lookbehind and lookahead return only the text between the quotes, without them.
        private const val SOURCE_ALT_REGEX = "(?<=\")[\\s\\S]*?(?=\")"

        // An alt equal to this value makes the image load tinted with the current text color.
        private const val APP_SP = "gs"
    }

    init {
        setOnTouchListener(this)
    }

    /**
     * When true, no LinkMovementMethod is installed; it must be set before setEditDes to take
     * effect.
     */
    var isbanClick = false


    /**
     * description ：清洗修改数据
     */
    private fun editData(des: String): String {


        var editData = des

        //将<image url=>形式的图片标签换回<img src=>
        if(editData.contains("<image")||editData.contains("url=")) {
            // Replaces every occurrence in the whole text, not only inside tags.
            editData = editData.replace("<image", "<img").replace("url=", "src=")
        }

        //正则匹配 HTML类型标签 如<\br><\p>等信息
        //但忽略<img>标签
        val p = Pattern.compile(REGEX_TAG)
        // The matcher keeps scanning the original string while editData is rebuilt, so each tag is
        // found again with indexOf and only its first occurrence in the current text is changed.
        val m = p.matcher(editData)
        //当可以匹配时
        while (m.find()) {
            //获取当前匹配文本
            val tag = m.group()
            //跳过图片标签
            if (tag.contains("img")) {
                continue
            }
            //根据情况使用不同的方法进行清洗，<\p><<\br>均为控制信息所以用\n代替即可
            //而<[\s\S]*?>类型的标签不需要，则直接匹配去除即可
            editData = if(tag.contains("</p>")||tag.contains("<br>")) {
                // "a</p>b" becomes "a\nb"; a tag such as "<br/>" does not contain "<br>" and is
                // removed instead.
                editData.replaceRange(editData.indexOf(tag), editData.indexOf(tag) + tag.length, "\n")
            } else {
                editData.removeRange(editData.indexOf(tag), editData.indexOf(tag) + tag.length)
            }
        }

        //这里和上面同理是最后再去做的清洗
        editData = editData.replace("<p>", "").replace("&nbsp;", " ").replace("&nbsp", " ")

        //因为这里的换行处理是直接把匹配到的标签换成\n，会存在某些情况下有多个换行符号
        //所以为了去除多换行 做此处理
        val regex = Regex("(\\n)+")
        // Collapses runs of newlines, e.g. "a\n\n\nb" becomes "a\nb".
        editData = regex.replace(editData,"\n")

        //去除前后换行符号
        val trim = editData.trim()
        if(trim.contains("\n")&&trim.lastIndexOf("\n")==trim.length-1) {
            editData =  trim.substring(0,trim.length-1)
        }
        return editData.trim()
    }


    /**
     * description ：获取匹配并显示的文本
     */
    private fun getSpannable(des: String): SpannableString {

        val text = editData(des)

        // Transparent highlight, so tapped spans show no selection color.
        setHighlightColor(0)
        if (!isbanClick) {
            setMovementMethod(LinkMovementMethod.getInstance())
        }
        // Built from the same cleaned text the regex scans, so match ranges line up with span
        // positions.
        val msp = SpannableString(text)
        val m = Regex(SOURCE_IMG_REGEX)
        //正则匹配  <img标签>
        val matches = m.findAll(text)
        for (matchResult in matches) {
            val images = matchResult.value
            //获取链接地址
            var http = RegexUtils.getMatches(SOURCE_HTTP_REGEX, images).firstOrNull() ?: continue
            http = http.substring(0,http.length-1)
            //获取图片长宽 默认
            //如果前端传输时存在宽高 则按照传输数据计算
            //如果不存在 则设置为默认屏幕宽度的一半即可
            var imgwidth =(ScreenUtils.getAppScreenWidth() * 0.5).toInt()
            var imgHeight = (ScreenUtils.getAppScreenWidth() * 0.5).toInt()
            if (images.contains("width")) {
                val width = RegexUtils.getMatches(SOURCE_WIDTH_REGEX, images).firstOrNull() ?: ""
                // From "width:300px" the first digit run gives 300; if there are no digits the
                // default stays.
                imgwidth = RegexUtils.getMatches(SOURCE_NUMBER_REGEX, width).firstOrNull()?.toInt() ?: imgwidth

            }
            if (images.contains("height")) {
                val height = RegexUtils.getMatches(SOURCE_HEIGHT_REGEX, images).firstOrNull() ?: ""
                imgHeight = RegexUtils.getMatches(SOURCE_NUMBER_REGEX, height).firstOrNull()?.toInt() ?: imgHeight

            }
            //如果图片宽度大于屏幕宽度的0.7倍 则按比例缩放为屏幕宽度的0.7倍
            if (imgwidth > ScreenUtils.getAppScreenWidth() * 0.7) {
                val width = (ScreenUtils.getAppScreenWidth() * 0.7).toInt()
                val scale = width / (imgwidth.toFloat() / imgHeight)
                imgwidth = width
                imgHeight = scale.toInt()
            }

            //alt为gs时按当前文字颜色获取图片
            var alt = ""
            if (images.contains("alt")) {
                val altStr = RegexUtils.getMatches(SOURCE_ALT_ALL_REGEX, images)[0]
                alt = RegexUtils.getMatches(SOURCE_ALT_REGEX, altStr)[0]

            }
            //设置图片Bitmap为匹配到的<imgsrc=\"xxx\">中的链接地址
            val bitmap :Drawable
            if (APP_SP == alt) {
                val mRTIG = RichTextImageGetter(this, context, imgwidth, imgHeight)
                bitmap = mRTIG.getDrawable(http, currentTextColor)
            } else {

                val mRTIG = RichTextImageGetter(this, context, imgwidth, imgHeight)
                bitmap = mRTIG.getDrawable(http)
            }

            //利用ImageSpanAligned设置图片
            msp.setSpan(ImageSpanAligned(bitmap, 0),matchResult.range.first, matchResult.range.last + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return msp
    }


    /**
     * description ：设置文本内容
     */
    fun setEditDes(des: String) {
        setText(getSpannable(des))
    }

    /**
     * description ：触摸时禁止父布局拦截事件 抬起后恢复
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Keeps the parent from taking the gesture while it is under way and hands control back on
        // ACTION_UP; returning false lets the EditText still handle the event itself.
        v.parent.requestDisallowInterceptTouchEvent(true)
        if (event.action == MotionEvent.ACTION_UP) {
            v.parent.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }

}
