/*
 * Shows a bottom dialog with an icon, Chinese and English titles, and three province, city and
 * area labels, and lets the user pick a different area on a wheel before reporting it.
 * onCreateDialog inflates the layout and hands it to initContentView, which fills the labels from
 * data.datas and wires the edit icon and the confirm button. The confirm button has two modes:
 * while the wheel is visible it stores the picked names in editProvice, editCity and editArea and
 * returns to the labels; otherwise it sends the values to listener and dismisses. data survives
 * recreation as JSON in the saved-state bundle, but listener and the edit fields do not. The
 * dialog cannot be closed by the back key or by touching outside.
 */
package com.evdanix.guide.popwindow

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import com.blankj.utilcode.util.SizeUtils
import com.evdanix.guide.R
import com.evdanix.guide.bean.GuideInfoBean
import com.evdanix.guide.bean.PopWindowBean
import com.evdanix.guide.widget.wheelpicker.widgets.WheelAreaPicker
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import unnamed.AreaSelectCallback
import unnamed.PicUrlUtils
import com.blankj.utilcode.util.ScreenUtils

/**
 *Dialog 底部框 - 地址
 */
class PopWindowStyleAddress(
    var data : PopWindowBean<GuideInfoBean.GuidePopOptionBean>? = null,
    var listener : AreaSelectCallback?= null
) : DialogFragment() {


        /**
         * 存储省
         */
        var editProvice = ""

        /**
         * 存储市
         */
        var editCity = ""

        /**
         * 存储区
         */
        var editArea = ""



    /**
     * Switches the dialog to wheel mode by hiding the title and the three labels. It positions the
     * wheel on the last confirmed names, or on the bean's first three option texts if nothing has
     * been confirmed yet, so datas needs at least three entries.
     */
    private class WheelShowClickListener(
        private val datas: List<GuideInfoBean.GuidePopOptionBean>,
        private val address : PopWindowStyleAddress,
        private val province : TextView,
        private val city : TextView,
        private val area : TextView,
        private val wheel: WheelAreaPicker,
        private val locationEdit: SimpleDraweeView ,
        private val titleLayout : ConstraintLayout
    ) : View.OnClickListener{
        override fun onClick(view: View?) {

            wheel.visibility = View.VISIBLE
            titleLayout.visibility = View.GONE
            province.visibility = View.GONE
            city.visibility = View.GONE
            area.visibility = View.GONE

            address.run {
                // editProvice is only set by the confirm button. The stored values are the
                // full names picked on the wheel, not the shortened display text.
                if (editProvice == "") {
                    wheel.setProvinceIndex(
                        datas[0].text,
                        datas[1].text,
                        datas[2].text
                    )
                }
                else{
                    wheel.setProvinceIndex(
                        editProvice,
                        editCity,
                        editArea
                    )
                }
            }

        }
    }
    /**
     * Must run on a view inflated from dialog_style_address, before the dialog is shown. Each
     * label shows at most four characters plus "...": a six-character name "ABCDEF" becomes
     * "ABCD...", while a four-character name is shown unchanged.
     */
    fun initContentView(view: View){

            val wheel = view.findViewById<WheelAreaPicker>(R.id.area_picker)
            val confirm = view.findViewById<TextView>(R.id.confirm)
            val locationEdit = view.findViewById<SimpleDraweeView>(R.id.location_edit)
            val titleLayout = view.findViewById<ConstraintLayout>(R.id.title_layout)
            val province = view.findViewById<TextView>(R.id.province)
            val city = view.findViewById<TextView>(R.id.city)
            val area = view.findViewById<TextView>(R.id.area)

            //设置圆角
            val drawable = (view.findViewById<ConstraintLayout>(R.id.address_layout_background).background as GradientDrawable)
            // The cast requires the layout's background to be a GradientDrawable shape. Otherwise
            // it throws ClassCastException. The corner radius is 25dp converted to pixels, with a
            // white fill.
            drawable.cornerRadius = SizeUtils.dp2px(25f).toFloat()
            drawable.setColor(Color.parseColor("#ffffff"))
            view.findViewById<ConstraintLayout>(R.id.address_layout_background).background = drawable

            //设置图片
            view.findViewById<SimpleDraweeView>(R.id.sdv_img).setImageURI(PicUrlUtils.getPicUrl(data?.icon))
            //设置中文描述
            view.findViewById<TextView>(R.id.tv_cn_desc).text = data?.titleCn
            //设置英文描述
            view.findViewById<TextView>(R.id.tv_en_desc).text = data?.titleEn

            //设置 省 市 区
            data?.let{
                var list = it.datas
                // When datas is null, the labels keep their layout text and the edit icon gets no
                // listener, so wheel mode can never open. When it is present, indices 0 to 2 must
                // exist.
                list?.let { list ->
                   province.text = if(list[0].text.length > 4) list[0].text.subSequence(0,4).toString() + "..." else list[0].text
                   city.text = if(list[1].text.length > 4) list[1].text.subSequence(0,4).toString() + "..." else list[1].text
                   area.text = if(list[2].text.length > 4) list[2].text.subSequence(0,4).toString() + "..." else list[2].text

                    wheel.setProvinceIndex(
                        list[0].text,
                        list[1].text,
                        list[2].text
                    )

                    locationEdit.setOnClickListener(WheelShowClickListener(list,this@PopWindowStyleAddress,province,city,area,wheel,locationEdit,titleLayout))
                }


            }

            // The wheel's visibility decides the mode. A press in wheel mode only returns to the
            // labels, and a second press reports the values and closes the dialog.
            confirm.setOnClickListener {
                if (wheel.visibility == View.VISIBLE) {
                    wheel.visibility = View.GONE
                    titleLayout.visibility = View.VISIBLE
                    province.visibility = View.VISIBLE
                    city.visibility = View.VISIBLE
                    area.visibility = View.VISIBLE
                    province.text = if(wheel.province.length > 4) wheel.province.subSequence(0,4).toString() + "..." else wheel.province
                    city.text = if(wheel.city.length > 4) wheel.city.subSequence(0,4).toString() + "..." else wheel.city
                    area.text = if(wheel.area.length > 4) wheel.area.subSequence(0,4).toString() + "..." else wheel.area
                    // The full wheel names are stored, not the shortened label text, so that
                    // reopening the wheel can find them again.
                    editProvice = wheel.province
                    editCity = wheel.city
                    editArea = wheel.area
                } else {

                    // The labels all read "——" only when the bean texts were those dashes and no
                    // choice was confirmed. In that case empty strings are reported for all three
                    // parts.
                    if ((province.text == "——") &&(city.text == "——")&& (area.text == "——" )){
                        listener?.selectCallBackProvince("")
                        listener?.selectCallBackCity("")
                        listener?.selectCallBackArea("")
                    } else {
                        data?.let {
                            var list = it.datas
                            list?.let {
                                // An empty wheel value falls back to the bean's original text for
                                // that part.
                                listener?.selectCallBackProvince(if (TextUtils.isEmpty(wheel.province)) it[0].text else wheel.province)
                                listener?.selectCallBackCity(if (TextUtils.isEmpty(wheel.city)) it[1].text else wheel.city)
                                listener?.selectCallBackArea(if (TextUtils.isEmpty(wheel.area)) it[2].text else wheel.area)
                            }
                        }
                    }
                    dialog?.dismiss()
                }
            }

    }

    //拦截返回键
    class BackKeyListener : DialogInterface.OnKeyListener {
        /**
         * Returns true for the back key on both down and up events, which consumes it. All other
         * keys are left to the dialog.
         */
        override fun onKey(dialogInterface: DialogInterface?, i: Int, keyEvent: KeyEvent?): Boolean {
            return i == KeyEvent.KEYCODE_BACK
        }
    }

    /**
     * Runs before onCreateDialog, so restored data is already in place when initContentView reads
     * it. The TypeToken keeps the generic argument, so the nested options parse as
     * GuidePopOptionBean.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            val type =
                object : TypeToken<PopWindowBean<GuideInfoBean.GuidePopOptionBean>>() {}.type
            data = Gson().fromJson(savedInstanceState.getString("PopWindowBean"), type)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment is not attached to an activity.
        val dialog: Dialog = Dialog(activity!!, R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val theView: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_style_address, null, false)
        dialog.setContentView(theView)
        initContentView(theView)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.run {
            setWindowAnimations(R.style.GuidePopAnimStyle)
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
        val window: Window = dialog.window!!
        val lp: WindowManager.LayoutParams = window.attributes
        lp.gravity = Gravity.BOTTOM
        // On a 1080px-wide screen at density 3, the width is 1080 - 90 = 990px.
        lp.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f)
        window.attributes = lp
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener(BackKeyListener())
        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // If data is null, Gson writes "null", which onCreate reads back as null.
        outState.putString("PopWindowBean", Gson().toJson(data))

    }

    override fun onStart() {
        super.onStart()
        // Runs each time the dialog starts, after onCreateDialog. It dims the screen behind to
        // 0.2. With bottom gravity, the y value lifts the dialog 15dp above the bottom edge.
        dialog!!.window!!.run {
            val attributes = this.attributes
            attributes.dimAmount = .2f
            attributes.y = SizeUtils.dp2px(15f)
            this.attributes = attributes
            this.setGravity(Gravity.BOTTOM)
        }

    }

}
