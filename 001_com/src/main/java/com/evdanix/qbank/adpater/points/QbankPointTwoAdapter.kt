/*
 * Displays a list of testing points, each row with its name, done and total question counts,
 * stars, an entry label and a nested list of child points built by QbankPointThreeAdapter. At most
 * one row is expanded at a time: selIndex holds that row's position, and tapping a row's toggle
 * area flips it and redraws the whole list. onCreateViewHolder must run before onBindViewHolder,
 * because it stores the Context that binding uses for colours and toasts. Taps on the entry label
 * and the centre area are throttled to one per second, then go to the listener, or show a toast
 * when the point has no questions.
 */
package com.evdanix.qbank.adpater.points

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.points.TestingPointsEntity
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import unnamed.PointsStarHelper
import unnamed.TestingPointsClickListener

class QbankPointTwoAdapter(var data: ArrayList<TestingPointsEntity>, var listener: TestingPointsClickListener?) : RecyclerView.Adapter<QbankPointTwoAdapter.PointsTwoViewHolder>() {

    /**
     * Assigned from the parent view in onCreateViewHolder; reading it before any holder exists
     * throws, since it is lateinit.
     */
    private lateinit var context: Context
    //存放选中的孩子条目的rv
    lateinit var selRl: RecyclerView
    /**
     * -1 means no row is expanded; any other value is the adapter position whose child list is
     * shown.
     */
    var selIndex = -1

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: PointsTwoViewHolder, position: Int) {
        holder.itemContent.text = data[position]?.name
        // For doTitleCount 3 and titleCount 10, the row shows "3" next to "/10".
        holder.itemTotal.text = "/${data[position]?.titleCount}"
        holder.itemCurrent.text = data[position]?.doTitleCount?.toString()
        //如果做过一遍 亮星星
        if (data[position]?.doTitleCount ?:0 > 0){
            // A null doTitleCount is treated as 0 by the elvis operator, so that row takes the
            // branch that clears the stars.
            PointsStarHelper.starNum(data[position].starNum, holder)
        }else{
            // A reused row may still show the stars of the point it showed before.
            PointsStarHelper.starNum(0, holder)
        }
        //判断显示进入 还是结果
        if (data[position]?.titleCount?:0 > 0){
            //表示有题目
            holder.itemIntoIv.visibility = View.VISIBLE
            // lastDoStatus 0 or 2 shows the continue label in the main colour; any other value,
            // null included, gets a label of spaces. The entry click below uses the same 0/2 split
            // to choose between TwoInfoClick and TwoItemClick.
            when(data[position]?.lastDoStatus){
                0,2 ->{
                    holder.itemIntoTv.text = "继续练习"
                    holder.itemIntoTv.setTextColor(context.resources.getColor(R.color.qbank_color_main))
                }
                else->{
                    holder.itemIntoTv.text = "       "
                }
            }
        }else{
            holder.itemIntoTv.text = "暂无题目"
            holder.itemIntoTv.setTextColor(context.resources.getColor(R.color.qbank_c_909399))
            holder.itemIntoIv.visibility = View.INVISIBLE
        }

        holder.itemRv.layoutManager = LinearLayoutManager(context)
        //禁止滚动并且关闭滑动冲突
        holder.itemRv.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener{
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Asking the parent not to intercept keeps the outer list from taking the gesture;
                // returning false leaves the event to the inner list's normal handling.
                rv.parent.requestDisallowInterceptTouchEvent(true)
                return false
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

        })
        //孩子条目
        if (data[position]?.childPoints != null){
            // The second argument tells the child adapter whether this row is the last one in the
            // list.
            holder.itemRv.adapter = QbankPointThreeAdapter(data[position]!!.childPoints!!, position==data.size-1,listener)
        }
        // A null childCount counts as 0, so the row cannot expand and shows the no-children icon.
        // The last-row and selected-row checks below may still change the line visibility set
        // here.
        if (data[position]?.childCount?:0 < 1){
            holder.itemRv.visibility = View.GONE
            //孩子条目没得收就改变item2 item3 的条目
            holder.itemStatusIv.setImageResource(R.drawable.nqbank_item_nol_substact)
            //改变线条的展示
            holder.itemCenterLine.visibility = View.INVISIBLE
            holder.itemBottomLine.visibility = View.INVISIBLE
        }else{
            // The child list is shown only for the row whose position equals selIndex.
            if (selIndex == position){
                holder.itemStatusIv.setImageResource(R.drawable.nqbank_item_substact)
                holder.itemRv.visibility = View.VISIBLE
            }else{
                holder.itemRv.visibility = View.GONE
                holder.itemStatusIv.setImageResource(R.drawable.nqbank_item_add)
            }
        }
        //如果是最后一条 中间的线条是隐藏的
        if (position == data.size -1){
            holder.itemCenterLine.visibility = View.INVISIBLE
            holder.itemBottomLine.visibility = View.INVISIBLE
        }else{
            holder.itemCenterLine.visibility = View.VISIBLE
            holder.itemBottomLine.visibility = View.VISIBLE
        }
        //如果被选中了 孩子展示
        if (selIndex == position){
            // This runs after the last-row check, so an expanded last row still draws its lines.
            holder.itemCenterLine.visibility = View.VISIBLE
            holder.itemBottomLine.visibility = View.VISIBLE
        }
        //进入列表
        RxView.clicks(holder.itemIntoTv).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // The handler uses the position captured at bind time. throttleFirst passes the first
            // tap and drops further taps within one second.
            if (data[position]?.titleCount?:0 > 0) {
                if (data[position]?.lastDoStatus == 0 || data[position]?.lastDoStatus == 2) {
                    listener?.TwoInfoClick(data[position])
                } else {
                    listener?.TwoItemClick(data[position])
                }
            }else{
                Toast.makeText(context,"暂无题目",Toast.LENGTH_SHORT).show()
            }
        }

        //点击中间的内容
        RxView.clicks(holder.itemCenterCl).throttleFirst(1,TimeUnit.SECONDS).subscribe {
            // The centre area always opens through TwoItemClick, whatever lastDoStatus is.
            if (data[position]?.titleCount?:0> 0){
                listener?.TwoItemClick(data[position])
            }else{
                Toast.makeText(context,"暂无题目",Toast.LENGTH_SHORT).show()
            }
        }

        //展开与收起
        RxView.clicks(holder.itemZk).throttleFirst(1,TimeUnit.SECONDS).subscribe {
            if (data[position]?.childCount?:0 > 0){
                // With selIndex 2, tapping row 2 sets it to -1 and collapses it; tapping row 4
                // sets it to 4, and the full rebind collapses row 2.
                selIndex = if (selIndex == position) -1 else position
                selRl = holder.itemRv
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointsTwoViewHolder {
        // Captures the Context that the binding code uses for colours and toasts.
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.nqbank_item_points_two, parent, false)
        return PointsTwoViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Only the list reference is replaced; the caller must notify the adapter before the rows
     * change on screen.
     */
    fun setTwoAdapterData(testingData:ArrayList<TestingPointsEntity>){
        this.data = testingData
    }

    /**
     * Every view is looked up once, when the holder is created, so binding only sets values and
     * visibility.
     */
    class PointsTwoViewHolder (var view: View) : RecyclerView.ViewHolder(view) {

        var itemCenterCl: ConstraintLayout = view.findViewById(R.id.qbank_item_points_item_two_center_cl)
        var itemZk: ConstraintLayout = view.findViewById(R.id.qbank_item_points_two_cl)
        var itemStatusIv: ImageView = view.findViewById(R.id.qbank_item_points_item_two_add_iv)
        var itemContent: TextView = view.findViewById(R.id.qbank_item_points_item_two_tv)
        var itemRv: RecyclerView = view.findViewById(R.id.qbank_item_points_item_two_rv)
        var itemCurrent: TextView = view.findViewById(R.id.qbank_item_points_item_two_current)
        var itemTotal: TextView = view.findViewById(R.id.qbank_item_points_item_two_total)
        var itemStar1: ImageView = view.findViewById(R.id.qbank_item_points_item_two_start1)
        var itemStar2: ImageView = view.findViewById(R.id.qbank_item_points_item_two_start2)
        var itemStar3: ImageView = view.findViewById(R.id.qbank_item_points_item_two_start3)
        var itemStar4: ImageView = view.findViewById(R.id.qbank_item_points_item_two_start4)
        var itemStar5: ImageView = view.findViewById(R.id.qbank_item_points_item_two_start5)
        var itemIntoTv: TextView = view.findViewById(R.id.qbank_point_item_into_tv)
        var itemTopLine: View = view.findViewById(R.id.qbank_item_points_item_two_top_line)
        var itemCenterLine: View = view.findViewById(R.id.qbank_item_points_item_two_center_line)
        var itemBottomLine: View = view.findViewById(R.id.qbank_item_points_item_two_bottom_line)
        var itemIntoIv: ImageView = view.findViewById(R.id.qbank_points_item_into_iv)
    }
}
