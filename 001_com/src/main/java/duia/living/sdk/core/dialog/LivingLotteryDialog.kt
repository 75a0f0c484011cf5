/*
 * Lottery result dialog with a portrait and a landscape layout in one inflated view. getInstance
 * builds and configures a new instance and keeps it in the companion dialogFragment. Once the view
 * exists, onActivityCreated looks up the views, wires both close buttons and shows the layout that
 * matches the current orientation. On a configuration change the dialog dismisses itself and shows
 * a fresh instance on the manager that showDialog stored. onDestroy clears the shared reference.
 */
package duia.living.sdk.core.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager

import com.evdanix.tool_core.helper.BaseDialogHelper
import com.facebook.drawee.view.SimpleDraweeView

import duia.living.sdk.R
import duia.living.sdk.core.helper.common.LivingUtils

import unnamed.ApiUrls

class LivingLotteryDialog : BaseDialogHelper() {

    /**
     * Fields ending in _l belong to the landscape layout, the rest to the portrait one; initView
     * fills both sets from the same root.
     */
    private var living_lottery_gift_name_l: TextView? = null
    private var living_lottery_gift_hint_l: TextView? = null
    private var living_lottery_user_name_l: TextView? = null
    private var living_lottery_gift_name: TextView? = null
    private var living_lottery_gift_hint: TextView? = null
    private var living_lottery_user_name: TextView? = null

    private var living_lottery_user_head: SimpleDraweeView? = null
    private var living_lottery_user_head_l: SimpleDraweeView? = null
    private var living_lottery_bg_cl: ConstraintLayout? = null
    private var living_lottery_bg_cl_l: ConstraintLayout? = null

    private var living_lottery_close_l: ImageView? = null // 横屏关闭
    private var living_lottery_close: ImageView? = null // 竖屏关闭

    /**
     * Set only by showDialog; while it is null, a configuration change dismisses the dialog
     * without showing a replacement.
     */
    var manager: FragmentManager? = null
    /**
     * Shared by both close buttons; it dismisses whichever instance dialogFragment holds at click
     * time, and each getInstance call overwrites that.
     */
    var clickList=View.OnClickListener {
        dialogFragment?.dismiss()
    }


    companion object {
        /**
         * Holds the newest instance from getInstance; onDestroy clears it only if it still points
         * at the dialog being destroyed, so a replacement made during a configuration change is
         * kept.
         */
        var dialogFragment: LivingLotteryDialog? = null
        var isShow = false

        /**
         * Creates a new dialog on every call. In portrait it anchors the dialog to the bottom and
         * sets full width; in landscape neither setter runs, so the base class defaults apply.
         */
        fun getInstance(): LivingLotteryDialog? {
            val instance = LivingLotteryDialog()
            if (LivingUtils.isPortrait()) {
                instance.setGravity(if (LivingUtils.isPortrait()) Gravity.BOTTOM else Gravity.CENTER) //底部
            }
            instance.setDimEnabled(true) //背景变暗
            instance.setCanceledOnTouchOutside(false) //外部不可点击
            instance.setCanceledBack(false) //BACK 不可点击
            instance.setAnimations(R.style.dialogAlphaAnim) //渐变动画
            //竖屏宽度设置为全屏
            if (LivingUtils.isPortrait()) {
                instance.setWidth(1.0f)
            }
            dialogFragment = instance
            return dialogFragment
        }
    }

    override fun createView(context: Context?, inflater: LayoutInflater?, container: ViewGroup?): View? {
        // Returns null when no inflater is passed.
        return inflater?.inflate(R.layout.living_dialog_lottery, container, false)
    }

    //控件初始化
    @SuppressLint("SourceLockedOrientationActivity")
    private fun initView(view: View?) {
        // Both variants are looked up by id, so the layout must contain every id; a missing one
        // leaves its field null and the later safe calls skip it.
        view?.let {
            living_lottery_close=view.findViewById(R.id.living_lottery_close)
            living_lottery_close_l=view.findViewById(R.id.living_lottery_close_l)
            living_lottery_bg_cl=view.findViewById(R.id.living_lottery_bg_cl)
            living_lottery_bg_cl_l=view.findViewById(R.id.living_lottery_bg_cl_l)

            living_lottery_user_head=view.findViewById(R.id.living_lottery_user_head)
            living_lottery_user_head_l=view.findViewById(R.id.living_lottery_user_head_l)

            living_lottery_user_name=view.findViewById(R.id.living_lottery_user_name)
            living_lottery_user_name_l=view.findViewById(R.id.living_lottery_user_name_l)

            living_lottery_gift_hint=view.findViewById(R.id.living_lottery_gift_hint)
            living_lottery_gift_hint_l=view.findViewById(R.id.living_lottery_gift_hint_l)

            living_lottery_gift_name=view.findViewById(R.id.living_lottery_gift_name)
            living_lottery_gift_name_l=view.findViewById(R.id.living_lottery_gift_name_l)

        }

        living_lottery_close?.setOnClickListener(clickList)
        living_lottery_close_l?.setOnClickListener(clickList)

        // The avatars load fixed image addresses through ApiUrls.getTuUrl, not data from a lottery
        // result.
        living_lottery_user_head?.setImageURI(ApiUrls.getTuUrl("https://t7.baidu.com/it/u=3616242789,1098670747&fm=79&app=86&size=h300&n=0&g=4n&f=jpeg?sec=1597201761&t=9a67d098109a3d5485dea16d4d1c2c3f"))
        living_lottery_user_head_l?.setImageURI(ApiUrls.getTuUrl("https://t9.baidu.com/it/u=1663565633,1824408680&fm=79&app=86&size=h300&n=0&g=4n&f=jpeg?sec=1597201761&t=c7619cd02a83791796cdd3fa1a8c9339"))

        //判断横竖屏
        val portrait = LivingUtils.isPortrait()
        // Exactly one background container is visible: landscape shows the _l container and
        // portrait the other. The else-if test is always true when it is reached.
        if (!portrait) {
            living_lottery_bg_cl?.visibility=View.GONE
            living_lottery_bg_cl_l?.visibility=View.VISIBLE
        } else if (portrait) {
            living_lottery_bg_cl?.visibility=View.VISIBLE
            living_lottery_bg_cl_l?.visibility=View.GONE
        }


    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val rootView = view
        // The view exists by this callback, so lookups here find the inflated children.
        initView(rootView)
        // Sets the shared flag of LivingScreenLockDialog, not this class's own isShow; onDestroy
        // resets the same flag.
        LivingScreenLockDialog.isShow = true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //先隐藏
        this.dismiss()
        manager?.let {
            getInstance()?.showDialog(it)
        }
    }

    /**
     * Clears the shared reference if it still points here and resets the screen lock dialog's shown state.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (dialogFragment === this) dialogFragment = null
        //隐藏全屏弹窗的状态
        LivingScreenLockDialog.isShow = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 展示自定义弹框
     */
    fun showDialog(manager: FragmentManager) {
        // The manager is stored before show so that a later configuration change can reuse it; the
        // fragment is added with a null tag.
        this.manager = manager
        this.show(manager, null)
    }
}
