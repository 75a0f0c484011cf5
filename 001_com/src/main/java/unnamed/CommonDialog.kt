/*
 * A chainable dialog: the constructor sets a fixed layout and looks up its views, and every setter
 * returns the same dialog, so calls can be chained before show. Views keep the visibility the
 * layout gives them until a setter reveals the title, content, image, button or side texts. Every
 * clickable part only dismisses at first, and the onClickListener overloads replace those handlers
 * with ones that also run a callback. setBottomType chooses between a two-button row and a single
 * styled bottom bar.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.qbank.R

class CommonDialog : Dialog {

    var mContext: Context
    var title: TextView
    var close: ImageView
    var content: TextView
    var iv: ImageView
    var btnLl: LinearLayout
    var btn: TextView
    var line: View
    var line2: View
    var leftTv: TextView
    var rightTv: TextView

    /**
     * The view lookups must come after setContentView, since they search the layout that call
     * installs.
     */
    constructor(context: Context) : super(context, R.style.qbank_dialogTheme) {
        mContext = context
        setContentView(R.layout.nqbank_dialog_common)
        window?.setWindowAnimations(R.style.qbank_popAnimTop)

        title = findViewById(R.id.qbank_dialog_common_title)
        close = findViewById(R.id.qbank_dialog_common_close)
        content = findViewById(R.id.qbank_dialog_common_content)
        iv = findViewById(R.id.qbank_dialog_common_iv)
        btnLl = findViewById(R.id.qbank_dialog_common_btn_ll)
        btn = findViewById(R.id.qbank_dialog_common_btn_tv)
        line = findViewById(R.id.qbank_dialog_common_line)
        line2 = findViewById(R.id.qbank_dialog_common_line2)
        leftTv = findViewById(R.id.qbank_dialog_common_left_tv)
        rightTv = findViewById(R.id.qbank_dialog_common_right_tv)

        // These default handlers only dismiss; each onClickListener overload overwrites the
        // matching ones.
        btnLl.setOnClickListener { dismiss() }
        close.setOnClickListener { dismiss() }
        leftTv.setOnClickListener { dismiss() }
        rightTv.setOnClickListener { dismiss() }
    }

    fun onCancelable(boo: Boolean): CommonDialog {
        setCancelable(boo)
        return this
    }

    /**
     * Replaces the bottom bar handler; the callback runs before the dialog dismisses.
     */
    fun onClickListener(listener: ClickListener): CommonDialog {
        btnLl.setOnClickListener {
            listener.onClick()
            dismiss()
        }
        return this
    }

    /**
     * Replaces both side handlers; here dismiss runs before the callback, the reverse of the
     * single-button overload.
     */
    fun onClickListener(listener: SideClickListener): CommonDialog {
        leftTv.setOnClickListener {
            dismiss()
            listener.onClickLeft()
        }
        rightTv.setOnClickListener {
            dismiss()
            listener.onClickRight()
        }
        return this
    }

    fun setBottomImg(img: Int): CommonDialog {
        iv.visibility = View.VISIBLE
        iv.setImageResource(img)
        return this
    }

    fun setBottomText(text: String): CommonDialog {
        btn.visibility = View.VISIBLE
        btn.text = text
        return this
    }

    /**
     * Type 2 only reveals both side texts and the second divider and changes no colors. Type 1
     * uses the white-bottom drawable, qbank_color_main for all three texts and qbank_c_efefef for
     * the divider. Any other value uses the green-bottom drawable and qbank_c_ffffff for texts and
     * divider. The non-2 branch also recolors the side texts without revealing them.
     */
    fun setBottomType(type: Int): CommonDialog {
        if (type == 2) {
            leftTv.visibility = View.VISIBLE
            rightTv.visibility = View.VISIBLE
            line2.visibility = View.VISIBLE
        } else {
            btnLl.background =
                content.resources.getDrawable(
                    if (type == 1)
                        R.drawable.nqbank_dialog_bg_white_bottom
                    else
                        R.drawable.nqbank_dialog_bg_green_bottom
                )
            btn.setTextColor(
                content.resources.getColor(
                    if (type == 1)
                        R.color.qbank_color_main
                    else
                        R.color.qbank_c_ffffff
                )
            )
            line.setBackgroundColor(
                content.resources.getColor(
                    if (type == 1)
                        R.color.qbank_c_efefef
                    else
                        R.color.qbank_c_ffffff
                )
            )
            leftTv.setTextColor(
                content.resources.getColor(
                    if (type == 1)
                        R.color.qbank_color_main
                    else
                        R.color.qbank_c_ffffff
                )
            )
            rightTv.setTextColor(
                content.resources.getColor(
                    if (type == 1)
                        R.color.qbank_color_main
                    else
                        R.color.qbank_c_ffffff
                )
            )
        }
        return this
    }

    fun setContent(text: String): CommonDialog {
        content.visibility = View.VISIBLE
        content.text = text
        return this
    }

    fun setLeftText(text: String): CommonDialog {
        leftTv.text = text
        return this
    }

    fun setRightText(text: String): CommonDialog {
        rightTv.text = text
        return this
    }

    fun setTitle(text: String): CommonDialog {
        title.visibility = View.VISIBLE
        title.text = text
        return this
    }

    /**
     * Installs a different layout; the fields still refer to the views found in the constructor's
     * layout.
     */
    fun setVideoContentView(): CommonDialog {
        setContentView(R.layout.nqbank_dialog_video_answer)
        return this
    }

    /**
     * The argument is a color value passed straight to setTextColor, not a resource id.
     */
    fun setleftTvTextColor(i: Int): CommonDialog {
        leftTv.setTextColor(i)
        return this
    }

    /**
     * False uses GONE, so the close icon takes no space instead of leaving a blank area.
     */
    fun showClose(show: Boolean): CommonDialog {
        close.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }

    /**
     * Callbacks for the two side texts; each runs after the dialog has dismissed.
     */
    interface SideClickListener {
        fun onClickLeft()
        fun onClickRight()
    }

    /**
     * Callback for the bottom bar; it runs before the dialog dismisses.
     */
    interface ClickListener {
        fun onClick()
    }
}
