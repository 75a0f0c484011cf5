/*
 * Shows a bottom-anchored dialog with an icon, two titles and a two-column grid of items from
 * data, then reports the tapped item's position to listener and dismisses. onCreate rebuilds data
 * from the JSON that onSaveInstanceState wrote, before onCreateDialog reads it. onCreateDialog
 * fills the header, installs the content view, then sets up the grid. onStart reapplies the dim
 * and bottom offset each time the dialog starts. BackKeyListener, together with the disabled
 * outside-touch cancel, keeps the dialog open until an item is tapped.
 */
package com.evdanix.guide.popwindow

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.guide.R
import com.evdanix.guide.adapter.Style1Adapter
import com.evdanix.guide.bean.ItemTextInterface
import com.evdanix.guide.bean.PopWindowBean
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.GuideSettings
import unnamed.PicUrlUtils
import unnamed.SharedPreferenceHelper as PreferenceHelper
import com.blankj.utilcode.util.ScreenUtils
import unnamed.SelectCallback

/**
 * @description 底部弹框 - SKU
 */
class PopWindowStyleSku<T : ItemTextInterface>(var data: PopWindowBean<T>? = null, var listener: SelectCallback? = null) : DialogFragment() {

    override fun onStart() {
        super.onStart()
        //调整底部弹窗属性
        dialog!!.window!!.apply {
            // With bottom gravity, y lifts the dialog 15dp above the screen bottom, and dimAmount
            // 0.2 lightly darkens the content behind it.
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
            val token = object : TypeToken<PopWindowBean<T>>() { }
            // This key must match the one onSaveInstanceState writes below; it differs from the
            // key in the profession dialog, and it is absent when the list was null or empty.
            val itemClass = savedInstanceState.getString("PopWindowItemClass")
            // T is erased at runtime, so the saved item class name is used to restore list items as
            // instances of T instead of generic maps.
            val type = if (itemClass != null) TypeToken.getParameterized(PopWindowBean::class.java, Class.forName(itemClass)).type else token.type
            data = Gson().fromJson<PopWindowBean<T>>(savedInstanceState.getString("PopWindowBean"), type)
        }
    }

    @SuppressLint("InflateParams", "CheckResult")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!, R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_style_sku, null, false)
        // Running this before setContentView works because the header views are looked up on the
        // inflated view itself.
        initContentView(view)
        dialog.setContentView(view)
        initRecylerView(view)
        // Outside touches do not cancel, and with BackKeyListener the item click's dismiss() is
        // how this class closes the dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.apply {
            setWindowAnimations(R.style.GuidePopAnimStyle)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.setOnKeyListener(BackKeyListener())

        dialog.window!!.apply {
            val attr = attributes
            attr.gravity = Gravity.BOTTOM
            // This leaves 30dp of the screen width unused; for example, 1080 px at density 3 gives
            // 990 px.
            attr.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f)
            setAttributes(attr)
        }

        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val gson = Gson().toJson(data)
        outState.putString("PopWindowBean", gson)
        // Only the first item's runtime class is saved, and it is used for all items on restore.
        data?.datas?.firstOrNull()?.let { outState.putString("PopWindowItemClass", it.javaClass.name) }
    }

    @SuppressLint("CheckResult")
    private fun initContentView(view: View) {
        //icon
        view.findViewById<SimpleDraweeView>(R.id.sdv_img).setImageURI(PicUrlUtils.getPicUrl(data?.icon))

        view.findViewById<TextView>(R.id.tv_cn_desc).text = data?.titleCn

        view.findViewById<TextView>(R.id.tv_en_desc).text = data?.titleEn

        try {
            // When a stored colour cannot be parsed, Color.parseColor throws
            // IllegalArgumentException, and the catch falls back to black, the same default used
            // when nothing is stored.
            view.findViewById<TextView>(R.id.tv_cn_desc).setTextColor(Color.parseColor(PreferenceHelper.getStringData(GuideSettings.getContext(), "paramColorCardCn", "#000000")))
        } catch (e: Exception) {
            view.findViewById<TextView>(R.id.tv_cn_desc).setTextColor(Color.parseColor("#000000"))
        }

        try {
            view.findViewById<TextView>(R.id.tv_en_desc).setTextColor(Color.parseColor(PreferenceHelper.getStringData(GuideSettings.getContext(), "paramColorCardEn", "#000000")))
        } catch (e: Exception) {
            view.findViewById<TextView>(R.id.tv_en_desc).setTextColor(Color.parseColor("#000000"))
        }

        // The cast is not caught and throws ClassCastException if the layout background is not a
        // GradientDrawable.
        val mDrawable = (view.findViewById<LinearLayout>(R.id.sku_layout_background).background as GradientDrawable)
        mDrawable.cornerRadius = SizeUtils.dp2px(25f).toFloat()
        try {
            mDrawable.setColor(Color.parseColor(PreferenceHelper.getStringData(GuideSettings.getContext(), "paramColorCardBackground", "#ffffff")))
        } catch (e: Exception) {
            mDrawable.setColor(Color.parseColor("#ffffff"))
        }
        view.findViewById<LinearLayout>(R.id.sku_layout_background).background = mDrawable
    }

    private fun initRecylerView(view: View) {
        // Read both by the layout manager and by the decoration each time it computes offsets.
        var spanCount = 2
        view.findViewById<RecyclerView>(R.id.rv_category).apply {
            layoutManager = GridLayoutManager(this@PopWindowStyleSku.context, spanCount, GridLayoutManager.VERTICAL, false)
            //添加分割线
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    if (spanCount == 2) {
                        // In a vertical two-column grid, even positions sit in the left column. A
                        // 10dp right inset on even items and a 10dp left inset on odd items leave
                        // a 20dp gutter; position 3, for example, is in the right column and gets
                        // left = 10dp.
                        if (parent.getChildAdapterPosition(view) % 2 == 0) {
                            outRect.right = SizeUtils.dp2px(10f)
                        } else {
                            outRect.left = SizeUtils.dp2px(10f)
                        }
                    } else {
                        outRect.right = SizeUtils.dp2px(10f)
                        outRect.left = SizeUtils.dp2px(10f)
                    }
                    // Every item gets 20dp of space below it, which separates the rows.
                    outRect.bottom = SizeUtils.dp2px(20f)
                }
            })
            // A null item list yields a null adapter, so the grid stays empty, and the this? call
            // skips installing the click listener in that case.
            val adapter = data?.datas?.let { Style1Adapter(it) }.apply {
                this?.setOnItemClickListener { adapter, view, position ->
                    listener?.selectCallBackInt(position)
                    dismiss()
                }
            }

            setAdapter(adapter)
        }
    }

    internal inner class BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Consumes every back key event, both down and up, so back does nothing; other keys
            // return false and get default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true
            }
            return false
        }
    }
}
