/*
 * A RecyclerView adapter that shows one row per paper in a chapter list, with its name, count
 * text, difficulty and an action button. The button's label and style follow the paper's last-do
 * status. onCreateViewHolder stores the parent's context in a lateinit field, and onBindViewHolder
 * then uses it for resources, dialogs and navigation. A tap on the button checks login first, then
 * the VIP gate when modelVipState is set, and then opens the answer screen, shows a VIP dialog or
 * broadcasts a login request.
 */
package com.evdanix.qbank.adpater.chapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.qbank.R
import com.evdanix.qbank.bean.chapter.TestChapterEntity
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

import unnamed.AppInfo
import unnamed.BroadcastSender
import unnamed.CommonDialog
import unnamed.IntegralDialogUtils
import unnamed.QbankAnswerJumper
import unnamed.SettingsStore
import unnamed.QbankUserInfo
import unnamed.UserInfoHelper

/**
 * getItemCount reads data's size and binding reads data by position. When modelVipState is true,
 * only VIP users can open a paper.
 */
class QbankChapterTwoAdapter(
    var data: ArrayList<TestChapterEntity.PaperVoBean>, var modelVipState: Boolean=false, fragmentManager: FragmentManager?=null
) : RecyclerView.Adapter<QbankChapterTwoAdapter.ChapterTwoViewHolder>() {

    /**
     * The integral-shop dialog can only be shown when this is non-null; otherwise the plain VIP
     * dialog is used instead.
     */
    var mfragmentManager: FragmentManager? = fragmentManager

    override fun onBindViewHolder(holder: ChapterTwoViewHolder, position: Int) {

        holder.itemContent.text = data?.get(position)?.name
        holder.itemNumber.text = data[position]?.doCountString
        holder.itemDiffculty.text = data[position]?.difficulty.toString()
        // Statuses other than -1, 0, 2 and 100, or null, match no branch, so the button keeps
        // whatever text and style the reused holder last had.
        val temp = data[position]?.lastDoStatus
        when(temp){
            -1->{//未练习
                holder.itemInfoTv.text = "开始测试"
                holder.itemInfoTv.setTextColor(context.resources.getColor(R.color.qbank_c_ffffff))
                holder.itemInfoTv.background = context.resources.getDrawable(R.drawable.nqbank_bzt_btn_bg1)
            }

            0,2->{//继续练习
                holder.itemInfoTv.text = "继续练习"
                holder.itemInfoTv.setTextColor(context.resources.getColor(R.color.qbank_color_main))
                holder.itemInfoTv.background = context.resources.getDrawable(R.drawable.nqbank_bzt_btn_bg2)
            }
            100->{//已完成
                holder.itemInfoTv.text = "查看报告"
                holder.itemInfoTv.setTextColor(context.resources.getColor(R.color.qbank_color_vice))
                holder.itemInfoTv.background = context.resources.getDrawable(R.drawable.nqbank_bzt_btn_bg3)
            }
        }
        // Only the last row hides its center and bottom lines. For example, with 5 papers only
        // position 4 hides them. The else branch restores them, because holders are reused across
        // positions.
        if (position == data.size - 1) {
            holder.itemCenterLine.visibility = View.INVISIBLE
            holder.itemBottomLine.visibility = View.INVISIBLE
        } else {
            holder.itemCenterLine.visibility = View.VISIBLE
            holder.itemBottomLine.visibility = View.VISIBLE

        }
        // throttleFirst handles the first tap and ignores further taps for 1 second after it. The
        // position used inside the handler is the one captured at bind time.
        RxView.clicks(holder.itemInfoTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(){
            if (UserInfoHelper.isLogin()){ //已登录
                if (modelVipState){

                    if (QbankUserInfo.userVip){
                        // The answer screen opens with mode 2 and the paper's last status. When
                        // lastDoUserPaperId is null, an empty string is passed.
                        QbankAnswerJumper(context,2, data[position].lastDoStatus)
                            .setId(data[position]?.id.toString())
                            .setUserPaperId(data[position].lastDoUserPaperId?:"")
                            .goToAnswer()
                    }else{
                        // The integral dialog is used only when the stored flag is true and a
                        // fragment manager was given; otherwise the consult dialog is shown.
                        val settingsStore = SettingsStore.getInstance("qbank-setting")
                        if (settingsStore.getBoolean("sp_qbank_have_integral_shop",false) && mfragmentManager!=null){//积分商城是否存在
                            IntegralDialogUtils.isJifenAndVipDialogShow(context,mfragmentManager)
                        }else{
                            CommonDialog(context).setContent("本项目只有VIP成员可以学习哈!")
                                .setBottomType(1)
                                .setBottomText("点击咨询")
                                .setBottomImg(R.drawable.nqbank_dialog_common_consult)
                                .showClose(true)
                                .onCancelable(false)
                                .onClickListener(object : CommonDialog.ClickListener {
                                    override fun onClick() {
                                        // The consult broadcast is sent only when
                                        // AppInfo.skuZxStatus is true; otherwise a long toast says
                                        // consulting is not available.
                                        if (AppInfo.skuZxStatus){
                                            BroadcastSender.sendConsultBroadcast("c_guide_vip")
                                        }else{
                                            Toast.makeText(context,"暂未开通咨询功能",Toast.LENGTH_LONG).show()
                                        }
                                    }
                                }).show()
                        }
                    }
                }else{//跳转答题页
                    QbankAnswerJumper(context,2, data[position].lastDoStatus)
                        .setId(data[position]?.id.toString())
                        .setUserPaperId(data[position].lastDoUserPaperId?:"")
                        .goToAnswer()
                }
            }else{
                // A user who is not logged in gets only a login broadcast, and nothing opens.
                BroadcastSender.sendLoginBroadcast("r_ztmkzczj_tikuregister")
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterTwoViewHolder {
        // Saving the parent context here is what makes context usable in onBindViewHolder.
        context=parent.context
        return ChapterTwoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.nqbank_item_chapter_two, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * This is set only in onCreateViewHolder. Reading it before any holder exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    /**
     * Each view is looked up once per holder, so onBindViewHolder does no findViewById calls.
     */
    class ChapterTwoViewHolder(var view: View): RecyclerView.ViewHolder(view) {
        var itemContent:TextView=view.findViewById(R.id.qbank_item_chapter_item_two_tv)
        var itemTopLine:View=view.findViewById(R.id.qbank_item_chapter_item_two_top_line)
        var itemCenterLine:View=view.findViewById(R.id.qbank_item_chapter_item_two_center_line)
        var itemBottomLine:View=view.findViewById(R.id.qbank_item_chapter_item_two_bottom_line)
        var itemInfoTv:TextView=view.findViewById(R.id.qbank_chapter_item_into_tv)
        var itemDiffculty:TextView=view.findViewById(R.id.qbank_item_chapter_item_two_difficulty)
        var itemNumber:TextView=view.findViewById(R.id.qbank_item_chapter_item_two_number)
    }

}
