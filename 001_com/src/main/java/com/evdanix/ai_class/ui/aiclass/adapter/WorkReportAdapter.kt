/*
 * Shows a RecyclerView list of knowledge points for a work report. Each row has a title, question
 * counts, a correct-rate progress bar and a three-segment difficulty track. Rows come from
 * pointInfos when it has entries, and otherwise from aiInfoEntity, which supplies only titles.
 * onCreateViewHolder stores the parent's Context, and onBindViewHolder hands it to selDifficulty
 * for colour lookups. selDifficulty first resets every marker, segment and label in the holder,
 * then switches on the ones for the given level.
 */
package com.evdanix.ai_class.ui.aiclass.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.ai_class.R
import com.evdanix.qbank_transfer.bean.AiInfoEntity
import com.evdanix.qbank_transfer.bean.ReportPopEntity

/**
 * Both lists are public vars and nullable; after replacing one, call a notify method so
 * getItemCount and binding see the same source.
 */
class WorkReportAdapter(
    var pointInfos: List<ReportPopEntity.PointInfos>?,
    var aiInfoEntity: List<AiInfoEntity>?
) :
    RecyclerView.Adapter<WorkReportAdapter.WorkReportVH>() {

    /**
     * Filled in by onCreateViewHolder; binding skips selDifficulty while it is still null.
     */
    var context: Context? = null

    private fun <T> T.isNull(): Boolean {
        return this == null
    }

    /**
     * The point list wins whenever it is non-empty. For example, an empty pointInfos and an
     * aiInfoEntity of 5 entries gives 5 rows.
     */
    override fun getItemCount(): Int {

        if (pointInfos.isNullOrEmpty()) {
            if (aiInfoEntity.isNullOrEmpty()) {
                return 0
            } else {
                return aiInfoEntity!!.size
            }
        } else {
            return pointInfos!!.size
        }
    }

    override fun onBindViewHolder(holder: WorkReportVH, position: Int) {
        // The branch follows getItemCount: the point list is used whenever it is non-empty,
        // otherwise the ai list is used.
        if (!pointInfos.isNullOrEmpty()) {
            /**
             * 难度等级 0表示未做过 1表示做过 易 2：中  3：难
             */
            holder.tv?.text = pointInfos?.get(position)?.pointName
            holder.topNumTv2?.text =
                "${pointInfos?.get(position)?.hasNumberMap?.totleCount}"
            holder.topNumTv4?.text =
                "${pointInfos?.get(position)?.hasNumberMap?.rightCount}"

            // Correct rate as a percentage: rightCount 3 and totleCount 4 give 3.0 / 4.0 * 100 =
            // 75.
            val d1 = pointInfos?.get(position)?.hasNumberMap?.rightCount?.toDouble()!!
            val d2 = pointInfos?.get(position)?.hasNumberMap?.totleCount?.toDouble()!!
            holder.progressBar?.progress = (d1 / d2 * 100).toInt()
            context?.let { ctx ->
                pointInfos?.get(
                    position
                )?.let {
                    // The stored difficulty is shifted by one before the switch in selDifficulty.
                    // Difficulty 0 becomes curDif 1 (易), 2 becomes 3 (难), and 3 becomes 4, which
                    // matches no case and leaves the reset state.
                    selDifficulty(
                        ctx,
                        it.difficulty + 1,
                        pointInfos?.get(position)?.nextDifficulty, holder
                    )
                }
            }
        } else {
            holder.tv?.text = aiInfoEntity?.get(position)?.pointName
            // AI rows pass level 0, which selects the "view after submitting" state with no
            // highlighted segment.
            context?.let { it ->
                selDifficulty(
                    it,
                    0 ?: 0,
                    0, holder
                )
            }
        }


    }

    /**
     * The parent's Context is kept for later colour lookups during binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkReportVH {
        context = parent.context
        return WorkReportVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ai_class_item_work_report, parent, false)
        )
    }

    /**
     * Every view is looked up once per holder and is nullable, so all uses go through safe calls.
     */
    class WorkReportVH(view: View) : RecyclerView.ViewHolder(view) {
        var tv: AppCompatTextView? = view.findViewById(R.id.work_report_item_title)
        var difficultyTv: AppCompatTextView? = view.findViewById(R.id.work_report_item_difficulty_tv)
        var progressBar: ProgressBar? = view.findViewById(R.id.work_report_item_progress)
        // 当前应该做的难度
        var curDifficultIv1: AppCompatImageView? =
            view.findViewById(R.id.work_report_cur_difficult_iv1)
        var curDifficultIv0: AppCompatImageView? =
            view.findViewById(R.id.work_report_cur_difficult_iv0)
        var curDifficultIv2: AppCompatImageView? =
            view.findViewById(R.id.work_report_cur_difficult_iv2)
        var curDifficultIv3: AppCompatImageView? =
            view.findViewById(R.id.work_report_cur_difficult_iv3)
        // 难度虚线
        var view1: View? = view.findViewById(R.id.work_report_item_view1)
        var view2: View? = view.findViewById(R.id.work_report_item_view2)
        var view3: View? = view.findViewById(R.id.work_report_item_view3)
        var topNumTv2: AppCompatTextView? = view.findViewById(R.id.work_report_item_topic_num_tv2)
        var topNumTv4: AppCompatTextView? = view.findViewById(R.id.work_report_item_topic_num_tv4)
        var targetDiffTv: AppCompatTextView? = view.findViewById(R.id.work_report_target_diff_tv)
        var topicNumTv:AppCompatTextView?= view.findViewById(R.id.work_report_topic_num_tv)

        var topicNumCl:ConstraintLayout?= view.findViewById(R.id.work_report_topic_num_cl)

    }


    /**
     * Renders one row's difficulty track from the current level (curDif) and the target level
     * (nextDif).
     */
    fun selDifficulty(
        context: Context,
        curDif: Int,
        nextDif: Int?,
        holder: WorkReportVH
    ) {
        // Holders are reused across rows, so all markers, segments and count views are reset here.
        // Without this, a previous row's highlight would remain visible.
        holder.curDifficultIv0?.visibility = View.GONE
        holder.curDifficultIv1?.visibility = View.GONE
        holder.curDifficultIv2?.visibility = View.GONE
        holder.curDifficultIv3?.visibility = View.GONE
        holder.view1?.setBackgroundColor(ContextCompat.getColor(context, R.color.cl_f1F0EE))
        holder.view2?.setBackgroundColor(ContextCompat.getColor(context, R.color.cl_f1F0EE))
        holder.view3?.setBackgroundColor(ContextCompat.getColor(context, R.color.cl_f1F0EE))
        holder.topicNumTv?.visibility = View.GONE
        holder.topicNumCl?.visibility = View.GONE

        // nextDif 0, 1 and 2 map to 易, 中 and 难; any other value, including null, also shows 难.
        val targetDif = when (nextDif) {
            0 -> {
                "易"
            }
            1 -> {
                "中"
            }
            2 -> {
                "难"
            }
            else -> {
                "难"
            }
        }

        // This target/current label stays for levels 1 to 3; level 0 overwrites it below.
        holder.targetDiffTv?.text = "目标难度：$targetDif，当前难度："

        // Only levels 0 to 3 change anything; any other value keeps the reset track.
        when (curDif) {
            0 -> {
                holder.topicNumTv?.visibility = View.VISIBLE
                holder.curDifficultIv0?.visibility = View.VISIBLE
                holder.targetDiffTv?.text = "提交试卷后，即可查看"
                holder.difficultyTv?.text = ""
                holder.topicNumTv?.visibility = View.VISIBLE
            }
            // Segments fill cumulatively from view1: level 1 colours one segment, level 2 colours
            // two and level 3 colours all three.
            1 -> {
                holder.curDifficultIv1?.visibility = View.VISIBLE
                holder.view1?.setBackgroundColor(ContextCompat.getColor(context, R.color.cl_E2BC66))
                holder.topicNumCl?.visibility = View.VISIBLE
                holder.difficultyTv?.text = "易"
            }

            2 -> {
                holder.curDifficultIv2?.visibility = View.VISIBLE
                holder.view2?.setBackgroundColor(ContextCompat.getColor(context, R.color.cl_E2BC66))
                holder.view1?.setBackgroundColor(ContextCompat.getColor(context, R.color.cl_E2BC66))
                holder.topicNumCl?.visibility = View.VISIBLE
                holder.difficultyTv?.text = "中"

            }
            // Besides the highlights, levels 1 to 3 show the count layout and write the matching
            // label into difficultyTv.
            3 -> {
                holder.curDifficultIv3?.visibility = View.VISIBLE
                holder.view3?.setBackgroundColor(ContextCompat.getColor(context, R.color.cl_E2BC66))
                holder.view2?.setBackgroundColor(ContextCompat.getColor(context, R.color.cl_E2BC66))
                holder.view1?.setBackgroundColor(ContextCompat.getColor(context, R.color.cl_E2BC66))
                holder.topicNumCl?.visibility = View.VISIBLE
                holder.difficultyTv?.text = "难"
            }

        }
    }


}
