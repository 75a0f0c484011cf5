/*
 * Renders each item as an option button in item_style1 and sets tv_option's text from item.text.
 * On every bind it reads the fill colours and text colours from four preference keys through
 * GuideSettings' context. Each key defaults to "#000000", and any value that fails to parse also
 * falls back to black. Pressing the button switches both the fill and the text to the "Click"
 * colours.
 */
package com.evdanix.guide.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.guide.R
import com.evdanix.guide.bean.ItemTextInterface
import unnamed.GuideSettings
import unnamed.SharedPreferenceHelper as PreferenceHelper

class Style1Adapter<T : ItemTextInterface>(datas: List<T>) : BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_style1, datas) {

    /**
     * 设置statelist颜色
     * @param normal
     * @param pressed
     * @return
     */

    private fun createColorStateList(normal: Int, pressed: Int): ColorStateList {
        // The pressed colour comes first so that it pairs with the pressed+enabled state set, and
        // the normal colour pairs with the enabled-only set. ColorStateList uses the first set
        // that matches, so the pressed entry must come before the broader enabled entry.
        val colors = intArrayOf(pressed, normal, normal)
        val states = arrayOfNulls<IntArray>(2)
        states[0] = intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled)
        states[1] = intArrayOf(android.R.attr.state_enabled)
        return ColorStateList(states, colors)
    }

    override fun convert(helper: BaseViewHolder, item: T) {
        val stateListDrawable = StateListDrawable()//创建一个StateListDrawable对象
        //创建快照一
        val shapeDrawable = GradientDrawable()
        //创建快照二
        val shapeDrawable7 = GradientDrawable()

        // A missing key gives "#000000". A stored value that parseColor rejects also leaves the
        // fill black.
        try {
   val s = PreferenceHelper.getStringData(GuideSettings.getContext(),
                    "paramColorButton", "#000000")
            shapeDrawable.setColor(Color.parseColor(s))
        } catch (e: Exception) {
            shapeDrawable.setColor(Color.parseColor("#000000"))

        }
        try {
            val s2 = PreferenceHelper.getStringData(GuideSettings.getContext(),
                    "paramColorButtonClick", "#000000")
            shapeDrawable7.setColor(Color.parseColor(s2))
        } catch (e: Exception) {
            shapeDrawable7.setColor(Color.parseColor("#000000"))

        }


        // The unpressed drawable is added with a negated state_pressed, so it never matches while
        // pressed, and the pressed drawable covers that case.
        stateListDrawable.addState(intArrayOf(-android.R.attr.state_pressed), shapeDrawable);//给快照设置状态，默认快照
        stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), shapeDrawable7);//给快照设置状态，焦点快照

        helper.getView<TextView>(R.id.tv_option).background = stateListDrawable
        // Both text colours are parsed inside one try. If either stored value is bad, for example
        // a valid font colour paired with a malformed click-font colour, both colours fall back to
        // black.
        try {
            val s = PreferenceHelper.getStringData(GuideSettings.getContext(),
                    "paramColorButtonFont", "#000000")
            val s2 = PreferenceHelper.getStringData(GuideSettings.getContext(),
                    "paramColorButtonClickFont", "#000000")
            helper.getView<TextView>(R.id.tv_option).setTextColor(createColorStateList(Color.parseColor(s), Color.parseColor(s2)))
        } catch (e: Exception) {
            helper.getView<TextView>(R.id.tv_option).setTextColor(createColorStateList(Color.parseColor("#000000"), Color.parseColor("#000000")))
        }
        helper.setText(R.id.tv_option, item.text)
    }
}
