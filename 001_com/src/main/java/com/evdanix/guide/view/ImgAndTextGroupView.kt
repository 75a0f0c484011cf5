/*
 * Shows one item made of a remote image and a title, and slides it into place from below. Because
 * the layout is inflated with attachToRoot true, rootview is this FrameLayout itself, so every
 * visibility change on it hides or shows the whole view. initView fills the title and image, hides
 * the view, builds the slide-in animator and sets a pressed/unpressed rounded background whose
 * colours come from stored preferences. Nothing here starts objectAnimator, so the view stays
 * invisible until a caller starts it. The XML-only constructor skips initView, and objectAnimator
 * then throws when read until initView or initAnimation has run.
 */
package com.evdanix.guide.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.evdanix.guide.R
import com.facebook.drawee.view.SimpleDraweeView

import kotlin.properties.Delegates

import unnamed.GuideSettings
import unnamed.SharedPreferenceHelper as PreferenceHelper2

class ImgAndTextGroupView : FrameLayout {
    val rootview: View by lazy { LayoutInflater.from(context).inflate(R.layout.item_img_text, this, true) }
    /**
     * The notNull delegate throws IllegalStateException if this is read before initAnimation
     * assigns it.
     */
    var objectAnimator: ObjectAnimator by Delegates.notNull()
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, img: String, title: String) : this(context, null) {
        initView(img, title)
    }

    fun initAnimation() {
        // The view moves from 200dp below its laid-out position up to 0 over 300 ms; on a density
        // of 2 that is 400px to 0px.
        objectAnimator = ObjectAnimator.ofFloat(this, "translationY", SizeUtils.dp2px(200f).toFloat(), 0f)
        objectAnimator.duration = 300
        objectAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

            // The view becomes visible only when the slide begins, so it never shows at its final
            // position before moving.
            override fun onAnimationStart(animation: Animator?) {
                rootview.visibility = View.VISIBLE
            }
        })
    }

    fun initView(url: String, title: String) {
        rootview.findViewById<TextView>(R.id.text_university).text = title
        rootview.findViewById<SimpleDraweeView>(R.id.image_university).setImageURI(url)
        rootview.visibility = View.INVISIBLE
        // Each call builds a new animator and replaces the field without cancelling the one it
        // held before.
        initAnimation()
        val stateDrawable = StateListDrawable()
        val normal = GradientDrawable()
        val click = GradientDrawable()
        try {
            // A stored colour that is missing or fails to parse falls back to "#000000" in the catch,
            // so a bad preference value never throws out of initView.
            normal.setColor(Color.parseColor(PreferenceHelper2.getStringData(GuideSettings.getContext(), "paramColorButton", "#000000")))
        } catch (e: Exception) {
            normal.setColor(Color.parseColor("#000000"))
        }

        normal.cornerRadius = com.blankj.utilcode.util.SizeUtils.dp2px(5F).toFloat()
        try {
            // The pressed colour uses the same fallback to "#000000" when the stored value is
            // missing or does not parse.
            click.setColor(Color.parseColor(PreferenceHelper2.getStringData(GuideSettings.getContext(), "paramColorButtonClick", "#000000")))
        } catch (e: Exception) {
            click.setColor(Color.parseColor("#000000"))
        }
        click.cornerRadius = com.blankj.utilcode.util.SizeUtils.dp2px(5F).toFloat()
        // StateListDrawable uses the first entry that matches. The not-pressed spec catches every
        // unpressed state, and the second entry then covers pressed.
        stateDrawable.addState(intArrayOf(-android.R.attr.state_pressed), normal)
        stateDrawable.addState(intArrayOf(android.R.attr.state_pressed), click)
        rootview.findViewById<RelativeLayout>(R.id.image_university_layout).background = stateDrawable
    }
}
