/*
 * Inflates a guide overlay of eight image views and shows only the ones that belong to an integer
 * mode. Each constructor calls initView, which inflates the layout into this FrameLayout, binds
 * the eight images and hides them all. setViewModel then resets every image to GONE before making
 * the chosen mode's images visible, so images from an earlier mode are never left showing. The
 * mode codes come from the companion constants.
 */
package com.evdanix.qbank.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.evdanix.qbank.R

class QbankAnswerGuideView:FrameLayout {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Mode codes accepted by setViewModel, with distinct values 1 through 8. Any other value
     * leaves every image hidden.
     */
    companion object ModelConstants {
        val MODEL_DANXUAN = 1
        val MODEL_CAILIAO = 2
        val MODEL_ZIPING = 3
        val MODEL_PANFEN = 4
        val MODEL_FINAL_PAGE = 5
        val MODEL_ERROR_PAGE = 6
        val MODEL_DANXUAN_2 = 7
        val MODEL_CAILIAO_2 = 8
    }
    lateinit var iv_exit:ImageView
    lateinit var iv_answer_card:ImageView
    lateinit var iv_answer_collect:ImageView
    lateinit var iv_answer_danxuan:ImageView
    lateinit var iv_answer_final_card:ImageView
    lateinit var iv_ziping:ImageView
    lateinit var iv_panfne:ImageView
    lateinit var iv_answer_cailiao:ImageView
    /**
     * Assigns the lateinit fields, so it must finish before any other member touches them; the
     * constructors guarantee this. Passing attachToRoot as true places the layout's children
     * directly under this FrameLayout, which is why findViewById on this view finds them. The view
     * starts with every image hidden.
     */
    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.nqbank_answer_guide_view, this, true);
        iv_exit = findViewById(R.id.iv_exit)
        iv_answer_card = findViewById(R.id.iv_answer_card)
        iv_answer_collect = findViewById(R.id.iv_answer_collect)
        iv_answer_danxuan = findViewById(R.id.iv_answer_danxuan)
        iv_answer_final_card = findViewById(R.id.iv_answer_final_card)
        iv_ziping = findViewById(R.id.iv_ziping)
        iv_panfne = findViewById(R.id.iv_panfne)
        iv_answer_cailiao = findViewById(R.id.iv_answer_cailiao)
        hidenAllView()
        initListener()
    }
    private fun initListener() {
    }

    /**
     * GONE rather than INVISIBLE, so hidden images take no layout space. setViewModel relies on
     * this to clear the previous mode before showing the new one.
     */
    fun hidenAllView() {
        iv_exit.visibility = View.GONE
        iv_answer_card.visibility = View.GONE
        iv_answer_collect.visibility = View.GONE
        iv_answer_danxuan.visibility = View.GONE
        iv_answer_final_card.visibility = View.GONE
        iv_ziping.visibility = View.GONE
        iv_panfne.visibility = View.GONE
        iv_answer_cailiao.visibility = View.GONE
    }

    /**
     * Each branch only turns images on, so the mode's visible set is exactly that branch's images.
     * For example, MODEL_CAILIAO (2) shows the exit, answer card and cailiao images, while
     * MODEL_CAILIAO_2 (8) shows the cailiao image alone. An unmatched value falls through the when
     * and leaves everything hidden.
     */
    fun setViewModel(modle: Int) {
        hidenAllView()
        when (modle) {
            MODEL_DANXUAN -> {
                iv_exit.visibility = View.VISIBLE
                iv_answer_card.visibility = View.VISIBLE
                iv_answer_danxuan.visibility = View.VISIBLE
            }
            MODEL_CAILIAO -> {
                iv_exit.visibility = View.VISIBLE
                iv_answer_card.visibility = View.VISIBLE
                iv_answer_cailiao.visibility = View.VISIBLE
            }
            MODEL_ZIPING -> {
                iv_ziping.visibility = View.VISIBLE
            }
            MODEL_PANFEN -> {
                iv_panfne.visibility = View.VISIBLE
            }
            MODEL_FINAL_PAGE -> {
                iv_answer_final_card.visibility = View.VISIBLE
            }
            MODEL_ERROR_PAGE -> {
                iv_answer_collect.visibility = View.VISIBLE
            }
            MODEL_DANXUAN_2 -> {
                iv_answer_danxuan.visibility = View.VISIBLE
            }
            MODEL_CAILIAO_2 -> {
                iv_answer_cailiao.visibility = View.VISIBLE
            }
        }

    }

}
