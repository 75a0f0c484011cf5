/*
 * Shows a bottom-anchored dialog with an icon, two titles and a row of image-and-text items built
 * from data, then reports the tapped item's index to listener and dismisses. onCreate restores
 * data from JSON saved in the Bundle, and onCreateDialog, which runs after it, builds the content
 * from that data. initContentView fills the header, assigns llcontainer, then calls addAndShow
 * once per item. Each addAndShow call stores the item's animator in animators and posts a delayed
 * pass that starts the stored animators one after another.
 */
package com.evdanix.guide.popwindow

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.guide.R
import com.evdanix.guide.bean.ItemTextInterface
import com.evdanix.guide.bean.PopWindowBean
import com.evdanix.guide.view.ImgAndTextGroupView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.properties.Delegates
import unnamed.GuideSettings
import unnamed.PicUrlUtils
import unnamed.SharedPreferenceHelper as PreferenceHelper
import com.blankj.utilcode.util.ScreenUtils
import unnamed.SelectCallback

/**
 *@Description 底部弹框 - 职业
 */
class PopWindowStyleProfession<T : ItemTextInterface>(var data: PopWindowBean<T>? = null, var listener: SelectCallback? = null) : DialogFragment() {

    /**
     * Assigned in initContentView before the addAndShow loop; reading it earlier throws
     * IllegalStateException from the notNull delegate.
     */
    var llcontainer:LinearLayout by Delegates.notNull()

    /**
     * Grows by one per added item and is read by index inside the delayed posts in addAndShow.
     */
    var animators = mutableListOf<ObjectAnimator>()

    override fun onStart() {
        super.onStart()
        //调整底部弹窗属性
        dialog!!.window!!.apply {
            // With bottom gravity, y is the offset up from the screen bottom, so the dialog sits
            // 15dp above it; this runs each time the dialog starts.
            attributes = attributes.apply {
                dimAmount = 0.2f
                y = SizeUtils.dp2px(15f)
            }
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The anonymous subclass keeps the full PopWindowBean<T> type for Gson, but T is
            // erased at runtime, so the saved item class is used to build the concrete type; the
            // token is only a fallback when no item class was saved.
            val token = object : TypeToken<PopWindowBean<T>>() { }
            // This key matches the one written in onSaveInstanceState, and it is absent when the
            // item list was null or empty.
            val itemClass = savedInstanceState.getString("PopWindowBeanItemClass")
            val type = if (itemClass != null) TypeToken.getParameterized(PopWindowBean::class.java, Class.forName(itemClass)).type else token.type
            data = Gson().fromJson<PopWindowBean<T>>(savedInstanceState.getString("PopWindowBean"), type)
        }
    }

    @SuppressLint("InflateParams", "CheckResult")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!, R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A null root means the layout's own root layout params are ignored, so the window width
        // is set explicitly below.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_style_profession, null, false)
        dialog.setContentView(view)
        initContentView(view)
        // Together with BackKeyListener, this leaves an item click, which calls dismiss(), as the
        // way this class closes the dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.apply {
            setWindowAnimations(R.style.GuidePopAnimStyle)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.setOnKeyListener(BackKeyListener())

        dialog.window!!.apply {
            val attr = attributes
            attr.gravity = Gravity.BOTTOM
            // Example: a 1080 px wide screen at density 3 gives 1080 - 90 = 990 px.
            attr.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f)
            setAttributes(attr)
        }

        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val gson = Gson().toJson(data)
        outState.putString("PopWindowBean", gson)
        // Only the first item's runtime class is recorded, so on restore every item is read as
        // that class.
        data?.datas?.firstOrNull()?.let { outState.putString("PopWindowBeanItemClass", it.javaClass.name) }
    }

    @SuppressLint("CheckResult")
    private fun initContentView(view: View) {
        //icon
        view.findViewById<SimpleDraweeView>(R.id.sdv_img).setImageURI(PicUrlUtils.getPicUrl(data?.icon))

        view.findViewById<TextView>(R.id.tv_cn_desc).text = data?.titleCn

        view.findViewById<TextView>(R.id.tv_en_desc).text = data?.titleEn

        try {
            // Color.parseColor throws IllegalArgumentException for a malformed stored value; the
            // catch then uses black, the same default used when nothing is stored.
            view.findViewById<TextView>(R.id.tv_cn_desc).setTextColor(Color.parseColor(PreferenceHelper.getStringData(GuideSettings.getContext(), "paramColorCardCn", "#000000")))
        } catch (e: Exception) {
            view.findViewById<TextView>(R.id.tv_cn_desc).setTextColor(Color.parseColor("#000000"))
        }

        try {
            view.findViewById<TextView>(R.id.tv_en_desc).setTextColor(Color.parseColor(PreferenceHelper.getStringData(GuideSettings.getContext(), "paramColorCardEn", "#000000")))
        } catch (e: Exception) {
            view.findViewById<TextView>(R.id.tv_en_desc).setTextColor(Color.parseColor("#000000"))
        }

        val profess_layout_background = view.findViewById<LinearLayout>(R.id.profess_layout_background)
        // The cast is not guarded and throws ClassCastException if the layout background is not a
        // GradientDrawable.
        val mDrawable = profess_layout_background.background as GradientDrawable
        mDrawable.cornerRadius = SizeUtils.dp2px(25f).toFloat()
        try {
            mDrawable.setColor(Color.parseColor(PreferenceHelper.getStringData(GuideSettings.getContext(), "paramColorCardBackground", "#ffffff")))
        } catch (e: Exception) {
            mDrawable.setColor(Color.parseColor("#ffffff"))
        }

        profess_layout_background.background = mDrawable

        llcontainer = view.findViewById(R.id.ll_container)

        data?.datas?.let {
            for (i in 0 until it.size) {
                // The loop index becomes the value reported to listener on click, and a null text
                // shows as an empty title.
                addAndShow(PicUrlUtils.getPicUrl(it[i].url), it[i].text.orEmpty(), i)
            }
        }

    }

    fun addAndShow(url: String, title: String, index: Int) {
        context?.let {
            val v = ImgAndTextGroupView(it, url, title).apply {
                // A width of 0 with weight 1 splits the container equally; for example, three
                // items each get a third.
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply { weight =1f}

            }

            llcontainer.addView(v)

            animators.add(v.objectAnimator)

            v.setOnClickListener {
                listener?.selectCallBackInt(index)
                dismiss()
            }
        }

        //延迟动画
        Handler().postDelayed({
            for (i in 0 until animators.size){
                Handler().postDelayed({
                    animators[i].start()
                },i * 100.toLong())
            }
        },300)
    }

    internal inner class BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Returning true consumes both the down and the up events of the back key; other keys
            // return false and keep their default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true
            }
            return false
        }
    }
}
