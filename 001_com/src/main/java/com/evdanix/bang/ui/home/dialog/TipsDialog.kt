/*
 * Shows a banner pinned to the top of the screen with a live broadcast's title, viewer count and
 * time range, taken from a LiveBean stored in the arguments under "data". Callers use show(),
 * which puts the bean into arguments and adds the fragment to the given FragmentManager.
 * onCreateView strips the title bar and background and stops the back key and outside taps from
 * closing it. onStart stretches the window across the top, onViewCreated sizes the card for the
 * orientation, fills it and wires the swipe, and onDismiss forwards to onDismissListener.
 */
package com.evdanix.bang.ui.home.dialog

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.evdanix.bang.R
import com.evdanix.bang.ui.home.bean.LiveBean
import java.util.Locale
import unnamed.CommonUtils

class TipsDialog : DialogFragment() {

    var onDismissListener: DialogInterface.OnDismissListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requestFeature must come before the window's content is set, so it runs here before the
        // inflated view is returned.
        this.dialog!!.apply {
            window?.apply {
                val colorDrawable = ColorDrawable(Color.TRANSPARENT)
                setBackgroundDrawable(colorDrawable)
                requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
        this.dialog!!.setCanceledOnTouchOutside(false)
        // Returning true for KEYCODE_BACK consumes the key, so back never cancels the dialog;
        // other keys return false and are handled as usual.
        this.dialog!!.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        return inflater.inflate(R.layout.dialog_home_live_tips, container)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Changes to attributes take effect only when they are assigned back to the window, which
        // is why params is reassigned below.
        this.dialog!!.window!!.apply {

            val params = attributes
            params.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.TOP
                // flags is assigned, not or-ed, so the window keeps only FLAG_NOT_TOUCH_MODAL,
                // which lets touches outside the banner reach the windows behind it.
                flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            }
            attributes = params
        }
    }

    /**
     * Both orientations give the card a height of dip2px(96); landscape adds side margins of 156
     * and a top margin of 22, while portrait uses 16 and 0. Any other orientation value returns
     * early and keeps the layout's own params.
     */
    private fun orientation() {
        val orientation = resources.configuration.orientation
        val params: FrameLayout.LayoutParams
        var topMargin = 0F
        when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                //横屏
                params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    CommonUtils.dip2px(96F)
                )
                params.marginStart = CommonUtils.dip2px(156F)
                params.marginEnd = CommonUtils.dip2px(156F)
                topMargin = 22F

            }
            Configuration.ORIENTATION_PORTRAIT -> {
                //竖屏
                params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    CommonUtils.dip2px(96F)
                )
                params.marginStart = CommonUtils.dip2px(16F)
                params.marginEnd = CommonUtils.dip2px(16F)
                topMargin = 0F
            }
            else -> return

        }
        params.topMargin = CommonUtils.dip2px(topMargin)
        requireView().findViewById<ConstraintLayout>(R.id.cl_home_live_tips).layoutParams = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        orientation()
        // newInstance puts the bean under "data"; without it this cast throws, because null cannot
        // be cast to the non-null LiveBean.
        val bean=arguments?.getSerializable("data") as LiveBean
        requireView().findViewById<ImageView>(R.id.iv_live_tag)?.apply {
            Glide.with(this).asGif().load(R.drawable.gif_live_white).into(this)

        }
        requireView().findViewById<ImageView>(R.id.iv_red_package)?.apply {
            // A redpackNotice of 1 shows the animated red package; any other value sets GONE, so
            // the icon takes no space.
            if (bean.redpackNotice==1) {
                requireView().findViewById<ImageView>(R.id.iv_red_package).setVisibility(View.VISIBLE);
                Glide.with(this).asGif().load(R.drawable.red_package).into(this)
            }else{
                requireView().findViewById<ImageView>(R.id.iv_red_package).setVisibility(View.GONE);
            }

        }

        // Builds the viewer count line with a fixed Locale.CHINA; str2 joins the two times with a
        // hyphen, e.g. "20:00" and "21:00" give "20:00-21:00".
        val str1 = String.format(
            Locale.CHINA,
            "%1\$d人在看",
            bean.subscribeNum
        )
        val str2 = String.format(
            Locale.CHINA,
            "%1\$s-%2\$s",
            bean.startTime,
            bean.endTime
        )
        requireView().findViewById<TextView>(R.id.tv_people_num)?.apply {
            text = str1
        }
        requireView().findViewById<TextView>(R.id.tv_content)?.apply {
            text = bean.title
        }
        requireView().findViewById<TextView>(R.id.tv_time)?.apply {
            text = str2
        }
        // The empty click listener makes the card clickable, so its onTouchEvent consumes
        // ACTION_DOWN after the swipe listener returns false, and later events, including
        // ACTION_UP, still reach that listener.
        requireView().findViewById<ConstraintLayout>(R.id.cl_home_live_tips)?.apply {
            setOnClickListener { }
        }
        requireView().findViewById<ConstraintLayout>(R.id.cl_home_live_tips)?.apply {
            // Only an upward swipe acts, by dismissing; the other three directions still return
            // true from onTouch but do nothing.
            setOnTouchListener(object : ExtendedTouchListener() {
                override fun onLeftTouch(event: MotionEvent) {

                }

                override fun onRightTouch(event: MotionEvent) {

                }

                override fun onTopTouch(event: MotionEvent) {
                    dismiss()
                }

                override fun onBottomTouch(event: MotionEvent) {

                }
            })
        }
    }

    companion object {

        /**
         * Passing the bean through arguments lets it be restored when the fragment is recreated.
         */
        private fun newInstance(bean: LiveBean):TipsDialog{
            val bundle=Bundle()
            bundle.putSerializable("data",bean)
            val data= TipsDialog()
            data.arguments=bundle
            return data
        }

        /**
         * Shows the dialog tagged with its simple class name and returns it so the caller can set
         * onDismissListener.
         */
        fun show(manager: FragmentManager,bean: LiveBean):TipsDialog{
            val instanceDialog=newInstance(bean)
            instanceDialog.show(manager,instanceDialog::class.java.simpleName)
            return instanceDialog
        }

    }


}
