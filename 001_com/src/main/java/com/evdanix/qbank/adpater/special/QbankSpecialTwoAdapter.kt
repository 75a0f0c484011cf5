/*
 * Binds a list of SpecialListEntity items to RecyclerView rows that show a name, an accuracy
 * percentage, a count and an action button. The button's label and style depend on the item's last
 * practice status. onCreateViewHolder stores the parent's context in a shared field, and
 * onBindViewHolder uses it for colors, drawables, dialogs and navigation, so creation must happen
 * before binding. Button clicks are throttled and then routed by login state, the module's VIP
 * flag and the user's VIP status to a login broadcast, a VIP or integral dialog, or
 * QbankAnswerJumper.
 */
package com.evdanix.qbank.adpater.special

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.special.SpecialListEntity
import com.jakewharton.rxbinding2.view.RxView
import unnamed.PointsStarHelper
import unnamed.AppInfo
import unnamed.IntegralDialogUtils
import unnamed.BroadcastSender
import unnamed.CommonDialog
import unnamed.SettingsStore
import unnamed.QbankUserInfo
import unnamed.UserInfoHelper
import unnamed.QbankAnswerJumper
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * standardNum is the accuracy threshold used to color each row, modelVipState makes the rows
 * VIP-only, and mfragmentManager is needed only for the integral dialog path, which is skipped
 * when it is null.
 */
class QbankSpecialTwoAdapter(
    var data: ArrayList<SpecialListEntity>,
    var standardNum: Int,
    var modelVipState: Boolean,
    var mfragmentManager: FragmentManager? = null
) :
    RecyclerView.Adapter<QbankSpecialTwoAdapter.SpecialTwoViewHolder>() {
    /**
     * Assigned in onCreateViewHolder; reading it before any holder has been created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: SpecialTwoViewHolder, position: Int) {
        holder.itemContent.text = data[position]?.name
        holder.itemAccuracy.text =
            "${PointsStarHelper.mathAccuracy(data[position]!!.lastAccuracy)}%"
        holder.itemDiffculty.text =
            data[position]?.doCount.toString()
        // Picks the accuracy color from three bands. With standardNum 60, a lastAccuracy of 0 gets
        // the first color, 45 gets the second and 60 gets the third.
        if (data[position]!!.lastAccuracy <= 0) {
            holder.itemAccuracy.setTextColor(context.resources.getColor(R.color.qbank_c_6c6f76))
        } else if (data[position]!!.lastAccuracy < standardNum) {
            holder.itemAccuracy.setTextColor(context.resources.getColor(R.color.qbank_c_f5444b))
        } else if (data[position]!!.lastAccuracy >= standardNum) {
            holder.itemAccuracy.setTextColor(context.resources.getColor(R.color.qbank_color_main))
        }
        val lastDoStatus = data[position]?.lastDoStatus
        // Sets the button text, text color and background per status: -1, 0 or 2, and 100. Any
        // other value changes nothing here.
        when (lastDoStatus) {
            -1 -> {
                holder.itemInfoTv.text = "随机练习"
                holder.itemInfoTv.setTextColor(context.resources.getColor(R.color.qbank_c_ffffff))
                holder.itemInfoTv.background =
                    context.resources.getDrawable(R.drawable.nqbank_bzt_btn_bg1)
                // Replaces the threshold color chosen above, so a -1 row always shows the first
                // accuracy color whatever its lastAccuracy.
                holder.itemAccuracy.setTextColor(context.resources.getColor(R.color.qbank_c_6c6f76))
            }
            0, 2 -> {
                if (lastDoStatus == 0 || lastDoStatus == 2) {
                    holder.itemInfoTv.text = "继续练习"
                    holder.itemInfoTv.setTextColor(context.resources.getColor(R.color.qbank_color_main))
                    holder.itemInfoTv.background =
                        context.resources.getDrawable(R.drawable.nqbank_bzt_btn_bg2)
                }
            }
            100 -> {
                if (lastDoStatus == 100) {
                    holder.itemInfoTv.text = "查看报告"
                    holder.itemInfoTv.setTextColor(context.resources.getColor(R.color.qbank_color_vice))
                    holder.itemInfoTv.background =
                        context.resources.getDrawable(R.drawable.nqbank_bzt_btn_bg3)
                }
            }
        }


        // Only the final row hides its center and bottom divider lines. Every other row sets them
        // visible again because a recycled holder may still carry the hidden state.
        if (position == data.size - 1) {
            holder.itemCenterLine.visibility = View.INVISIBLE
            holder.itemBottomLine.visibility = View.INVISIBLE
        } else {
            holder.itemCenterLine.visibility = View.VISIBLE
            holder.itemBottomLine.visibility = View.VISIBLE
        }
        // throttleFirst lets the first click in any one-second window through and drops the rest,
        // so quick repeated taps do not start several actions.
        RxView.clicks(holder.itemInfoTv).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            if (UserInfoHelper.isLogin()) {
                if (modelVipState) {
                    // VIP-only module: non-VIP users get the integral/VIP dialog or a consult prompt
                    if (!QbankUserInfo.userVip) {
                        // When the "qbank-setting" store has the integral shop flag set and a
                        // fragment manager was given, the integral/VIP dialog is shown instead of
                        // the consult dialog.
                        if (SettingsStore.getInstance("qbank-setting")
                                .getBoolean("sp_qbank_have_integral_shop", false) && mfragmentManager != null
                        ) {
                            IntegralDialogUtils.isJifenAndVipDialogShow(context, mfragmentManager)
                            return@subscribe
                        }

                            // Fallback for non-VIP users: a dialog that cannot be dismissed by
                            // cancel. Its bottom button sends a consult broadcast when
                            // AppInfo.skuZxStatus is true and shows a toast otherwise.
                            CommonDialog(context)
                                .setContent("本项目只有VIP成员可以学习哈!")
                                .setBottomType(1)
                                .setBottomText("点击咨询")
                                .setBottomImg(R.drawable.nqbank_dialog_common_consult)
                                .showClose(true)
                                .onCancelable(false)
                                .onClickListener(object : CommonDialog.ClickListener {
                                    override fun onClick() {
                                        if (AppInfo.skuZxStatus) {
                                            BroadcastSender.sendConsultBroadcast("c_guide_vip")
                                        } else {
                                            Toast.makeText(context, "暂未开通咨询功能", Toast.LENGTH_LONG).show()
                                        }
                                    }
                                })
                                .show()
                            return@subscribe
                    }
                    // Reached by VIP users in a VIP module. The user paper id falls back to an
                    // empty string when the item has none.
                    QbankAnswerJumper(context, 8, data[position].lastDoStatus)
                        .setId(
                            data[position]?.id.toString()
                        )
                        .setUserPaperId(
                            data[position].lastDoUserPaperId ?: ""
                        )
                        .goToAnswer()
                } else {
                    // Non-VIP modules open the same answer screen for any logged-in user, with no
                    // VIP check.
                    QbankAnswerJumper(context, 8, data[position].lastDoStatus)
                        .setId(
                            data[position]?.id.toString()
                        )
                        .setUserPaperId(
                            data[position].lastDoUserPaperId ?: ""
                        )
                        .goToAnswer()
                }
            } else {
                // Logged-out users get only a login broadcast; no answer screen is opened.
                BroadcastSender.sendLoginBroadcast("r_ztmkzczx_tikuregister")
            }

        }

    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SpecialTwoViewHolder {
        // Captures the context used by every later bind.
        context = parent.context
        return SpecialTwoViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.nqbank_item_special_two, parent, false)
        )
    }


    /**
     * Looks up each row's views once per inflated layout so binding does not repeat findViewById.
     * itemTopLine is found but never changed by onBindViewHolder.
     */
    class SpecialTwoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var view = itemView

        var itemContent: TextView =
            view.findViewById(R.id.qbank_item_special_item_two_tv)
        var itemTopLine: View =
            view.findViewById(R.id.qbank_item_special_item_two_top_line)
        var itemCenterLine: View =
            view.findViewById(R.id.qbank_item_special_item_two_center_line)

        var itemBottomLine: View =
            view.findViewById(R.id.qbank_item_special_item_two_bottom_line)

        var itemInfoTv: TextView =
            view.findViewById(R.id.qbank_special_item_into_tv)

        var itemDiffculty: TextView =
            view.findViewById(R.id.qbank_item_special_item_two_difficulty)

        var itemAccuracy: TextView =
            view.findViewById(R.id.qbank_item_special_item_two_accuracy)
    }
}
