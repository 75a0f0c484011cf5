/*
 * Turns an HTML-like question or explanation string into a styled SpannableString, then shows it
 * directly or hands it to the inherited fill-in-the-blank handler. editData strips tags, turns
 * paragraph ends and br tags into line breaks, and records the start and end offsets of bold runs
 * in indexList. getSpannable runs editData first, then finds the img tags that were left in place.
 * It sizes each image, covers the tag with an image span and, where needed, a click span, and
 * finally applies bold spans from indexList. initView reads the font-size level once at
 * construction; that level scales image sizes and, for tagged views, the text size.
 */
package com.evdanix.qbank.view.richtext

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.evdanix.qbank.bean.answer.TitleEntity
import unnamed.HtmlImageGetter
import unnamed.ImageSpanAligned
import unnamed.MaxImageDialog
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ScreenUtils
import unnamed.SettingsStore
import java.util.regex.Pattern

class QbankRichTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : QbankTianKongTextView(context, attrs, defStyleAttr) {
    /**
     * Start offset of the bold run being tracked; when the run closes it becomes a "start,end"
     * string.
     */
    private lateinit var index: String
    /**
     * Nesting depth of span and b tags since the bold run opened; the run closes when this returns
     * to zero.
     */
    private var labelNum: Int = 0
    private var isMatching: Boolean = false
    private lateinit var indexList: ArrayList<String>
    /**
     * Font-size level: 1 scales by 0.8, 3 by 1.2, and any other value leaves sizes unchanged.
     */
    var size = 2
    /**
     * When true, getSpannable skips LinkMovementMethod, so image ClickableSpans receive no taps.
     */
    var isbanClick: Boolean = false

    private fun editData(des: String): String {
        // All parsing state is reset, so each call starts with an empty indexList.
        indexList = ArrayList()
        index = ""
        isMatching = false
        labelNum = 0
        // Rewrites image and url= to img and src= so the img pattern in getSpannable matches them.
        var textContent = if (des.contains("<image") || des.contains("url=")) {
            des.replace("<image", "<img")
                .replace("url=", "src=")
        } else {
            des
        }.replace("&nbsp;", " ")
            .replace("&nbsp", " ")

        textContent = textContent.replace("(\\n)+".toRegex(), "\n").trim()
        // The matcher scans the text as it was before any tag is removed, while each edit applies
        // to the first matching occurrence in textContent.
        val pattern = Pattern.compile("<[^<]*?>")
        val matcher = pattern.matcher(textContent)
        /*富文本中加粗设置*/
        while (matcher.find()) {
            val group = matcher.group()

            // Img tags stay in the text so getSpannable can cover them with image spans.
            if (group.contains("img")) {
                continue
            }

            if (group.contains("bold") || group.contains("<b>")) {
                if (!isMatching) {
                    // Only the first opening tag of a run sets the start offset.
                    index = textContent.indexOf(group).toString()
                }
                isMatching = true
            }

            // Example: span(bold), b, /b, /span gives depth 1, 2, 1, 0, and the run closes on
            // /span.
            if (isMatching && (group.contains("<span") || group.contains("<b>"))) {
                this.labelNum++
            }
            if (isMatching && (group.contains("/span>") || group.contains("</b>"))) {
                this.labelNum--
            }

            // Offsets are measured in text whose earlier tags are already removed. Example:
            // "a<b>bc</b>" records 1, then "abc</b>" gives 3, so index is "1,3" and "bc" is bold.
            if (labelNum == 0 && isMatching && (group.contains("/span>") || group.contains("</b>"))) {
                index += "," + textContent.indexOf(group).toString()
                val split = index.split(",")
                // Empty runs, where start equals end, are dropped.
                if (split[0] != split[1]) {
                    indexList.add(index)
                }
                index = ""
                isMatching = false
            }
            /*富文本中的换行设置*/
            if (group.contains("</p>") || group.contains("<br>")) {
                textContent = textContent.replaceRange(
                    textContent.indexOf(group),
                    textContent.indexOf(group) + group.length,
                    "\n"
                )
            } else {
                textContent = textContent.removeRange(
                    textContent.indexOf(group),
                    textContent.indexOf(group) + group.length
                )
            }
            // After each tag edit, any run of two or more newlines collapses to one.
            val newLinePat = Pattern.compile("(\\n){2,}")
            val newLineMatcher = newLinePat.matcher(textContent)
            while (newLineMatcher.find()) {
                val newLineGroup = newLineMatcher.group()
                textContent = textContent.replaceRange(
                    textContent.indexOf(newLineGroup),
                    textContent.indexOf(newLineGroup) + newLineGroup.length,
                    "\n"
                )
            }
        }
        // A single trailing newline and then a single leading newline are removed.
        if (textContent.contains("\n") && textContent.lastIndexOf("\n") == textContent.length - 1) {
            textContent = textContent.substring(0, textContent.length - 1)
        }
        if (textContent.contains("\n") && textContent.indexOf("\n") == 0) {
            textContent = textContent.substring(1, textContent.length)
        }
        return textContent
    }

    init {
        initView()
    }

    private fun getSpannable(des: String): SpannableString {
        var text: String
        text = editData(des)
        // A transparent highlight keeps a tapped image from being painted with the selection
        // colour.
        highlightColor = Color.TRANSPARENT
        if (!isbanClick) {
            movementMethod = LinkMovementMethod.getInstance()
        }
        val spannableString = SpannableString(text)

        // Each whole img tag is covered by the spans below, so its characters are drawn as the
        // image.
        val imgMat = Pattern.compile("<img[\\s\\S]*?src=\"[\\s\\S]*?>")
        val matcher = imgMat.matcher(text)

        while (matcher.find()) {

            val image = matcher.group()

            val imgurl: String = try {
                // The URL is the first "http…" up to a quote, with the quote dropped; if there is
                // no match, indexing throws and the fallback text is used.
                var temp = RegexUtils.getMatches("http([\\s\\S]*?)\"", image)[0]
                temp.substring(0, temp.length - 1)
            } catch (e: Exception) {
                "地址获取失败"
            }

            // An alt of "gs" doubles the image size, tints it with the current text colour and
            // adds no click.
            val versionTag = try {
                if (image.contains("alt")) {
                    RegexUtils.getMatches("(?<=alt=\")[\\s\\S]*?(?=\")", image)[0]
                } else {
                    ""
                }
            } catch (e: Exception) {
                ""
            }


            val imgWidth = if (image.contains("width")) {
                try {
                    // Takes the first digits within five non-digits after "width". Example:
                    // width="300" gives 300, level 3 gives 360, and "gs" gives 720.
                    var width = RegexUtils.getMatches("(?<=width\\D{0,5})\\d+?(?=\\D)", image)[0].toInt()
                    width = when (size) {
                        1 -> (width * 0.8f).toInt()
                        3 -> (width * 1.2f).toInt()
                        else -> (width * 1f).toInt()
                    }
                    if ("gs" == versionTag) {
                        width *= 2
                    }
                    width
                } catch (e: Exception) {
                    0
                }
            } else {
                0
            }

            val imgHeight = if (image.contains("height")) {
                try {
                    var height = RegexUtils.getMatches("(?<=height\\D{0,5})\\d+?(?=\\D)", image)[0].toInt()
                    height = when (size) {
                        1 -> (height * 0.8f).toInt()
                        3 -> (height * 1.2f).toInt()
                        else -> (height * 1f).toInt()
                    }
                    if ("gs" == versionTag) {
                        height *= 2
                    }
                    height
                } catch (e: Exception) {
                    0
                }
            } else {
                0
            }

            val imgGetter: HtmlImageGetter
            val dra: Drawable

            when {
                // Wide images are shrunk to 70% of the screen, keeping their aspect ratio.
                // Example: screen 1080, image 900×600 gives 756 and 756/1.5 = 504. A height of 0
                // gives an infinite ratio and a height of 0.
                imgWidth > ScreenUtils.getAppScreenWidth() * 0.7 -> {
                    val imagewidth = (ScreenUtils.getAppScreenWidth() * 0.7).toInt()
                    val radio = imgWidth.toFloat() / imgHeight
                    val height = (imagewidth / radio).toInt()

                    imgGetter = HtmlImageGetter(this, context, imagewidth, height)
                }
                else -> imgGetter = HtmlImageGetter(this, context, imgWidth, imgHeight)
            }

            if ("gs" == versionTag) {
                dra = imgGetter.getDrawable(imgurl, currentTextColor)
            } else {
                // Tapping a non-"gs" image opens MaxImageDialog with its URL.
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val dialog = MaxImageDialog(context, imgurl)
                        dialog.show()
                    }

                }, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                dra = imgGetter.getDrawable(imgurl)
            }


            val vat = ImageSpanAligned(dra, 0)

            spannableString.setSpan(vat, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // Each entry is "start,end". The end is clamped because newline trimming after recording
        // can make the text shorter.
        indexList.forEach { it ->
            val start = it.substring(0, it.indexOf(","))
            val end = it.substring(it.indexOf(",") + 1, it.length)
            spannableString.setSpan(
                StyleSpan(android.graphics.Typeface.BOLD),
                start.toInt(),
                if (end.toInt() > spannableString.length) spannableString.length else end.toInt(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    /**
     * Runs once from init, so a later change to the setting only takes effect in new views.
     */
    private fun initView() {
        size = SettingsStore.getInstance("qbank-setting").getInt("QBANK_FONT_SIZE", 2)
        // Only views tagged "fontSizeVariable" scale their text.
        if ("fontSizeVariable" == tag) {
            var fontSize = textSize
            when (size) {
                1 -> fontSize *= 0.8f
                3 -> fontSize *= 1.2f
                else -> fontSize *= 1f
            }
            // Pixel units are used because textSize is already in pixels.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
        }
    }

    /**
     * Must be called before setTitleDes, because getSpannable checks the flag.
     */
    fun banClick() {
        isbanClick = true
    }

    /**
     * des: 题目\解析的描述
     * options: 选项
     * answers: 正确答案
     * userAnswers: 用户填空答案
     * typeModel: 题型
     * isJieXi:是否为解析数据
     */
    fun setTitleDes(
        des: String,
        options: List<TitleEntity.OptionEntity>? = null,
        answers: MutableList<String>? = null,
        userAnswers: MutableList<String>? = null,
        typeModel: Int = 1,
        isJieXi: Boolean = false
    ) {
        val spannable = getSpannable(des)
        // Types 7, 8 and -100 pass the spannable to the superclass fill-in-the-blank handler;
        // every other type shows it as plain text.
        when (typeModel) {
            7, 8, -100
            -> {
                setTianKongDes(spannable, options, answers, userAnswers, typeModel, isJieXi)
            }
            else -> {
                text = spannable
            }
        }
    }

}
