/*
 * Shows first-level testing points as RecyclerView rows, each with a name, done and total counts,
 * a star display, an entry label and a nested list for its child points. At most one row is
 * expanded at a time, and selIndex records which one. Tapping a row's expand area toggles selIndex
 * and passes the row's id, its nested RecyclerView and the new expanded state to the listener.
 * setTwoData builds the second-level adapter and setTwoAdapterData refills it; the expanded row
 * attaches that adapter when it is bound. Each row's clicks are throttled and either go to the
 * listener or show a toast.
 */
package com.evdanix.qbank.adpater.points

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
import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.points.TestingPointsEntity
import com.jakewharton.rxbinding2.view.RxView
import unnamed.PointsStarHelper
import unnamed.TestingPointsClickListener
import java.util.concurrent.TimeUnit

class QbankPointOneAdapter(testingData: ArrayList<TestingPointsEntity>, var listener: TestingPointsClickListener) : RecyclerView.Adapter<QbankPointOneAdapter.PointsOneViewHolder>(){
    private lateinit var context: Context
    var adapter: QbankPointTwoAdapter? = null
    /**
     * Position of the expanded row, or -1 when none is expanded; since it holds a single index, at
     * most one row can be open.
     */
    var selIndex = -1
    var data: ArrayList<TestingPointsEntity> = testingData

    //更新一级数据源
    fun setOneAdapterData(testingData:ArrayList<TestingPointsEntity>){
        // Only swaps the list and does not notify, so the caller must refresh the adapter
        // afterwards.
        this.data = testingData
    }

    //更新二级数据源
    fun setTwoAdapterData(twoData:ArrayList<TestingPointsEntity>){
        // Does nothing until setTwoData has created an adapter.
        adapter?.setTwoAdapterData(twoData)
        adapter?.notifyDataSetChanged()
    }

    //更新二级适配器
    fun setTwoData(twoData:ArrayList<TestingPointsEntity>,listener: TestingPointsClickListener?){
        // The new adapter reaches the screen only when the expanded row is bound again, because
        // onBindViewHolder attaches it only when selIndex equals the position and the adapter is
        // not null.
        adapter = QbankPointTwoAdapter(twoData,listener)
        adapter!!.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: PointsOneViewHolder, position: Int) {
        // 内容
        holder.itemContent.text = data[position]?.name
        // 总题数
        holder.itemTotal.text = "/"+data[position]?.titleCount
        // 当前已做题目
        holder.itemCurrent.text = data[position]?.doTitleCount?.toString()

        //收取星样式赋值
        if (data[position]?.doTitleCount!! > 0){
            // The stored starNum is used only once at least one question has been done; otherwise
            // zero is passed.
            PointsStarHelper.starNum(data[position].starNum,holder)
        }else{
            // A reused row may still show the stars of the point it showed before.
            PointsStarHelper.starNum(0,holder)
        }

        //查询是继续还是做题  继续做题：0 2 做题：1
        if (data[position]?.titleCount!! > 0){
            holder.itemIntoIv.visibility=View.VISIBLE
            // lastDoStatus 0 or 2 means continue practising; any other value leaves a blank label
            // but keeps the arrow visible.
            if (data[position]?.lastDoStatus == 0 || data[position]?.lastDoStatus == 2){
                holder.itemIntoTv.text="继续练习"
                holder.itemIntoTv.setTextColor(context.resources.getColor(R.color.qbank_color_main))
            }else{
                holder.itemIntoTv.text="       "
            }
        }else{
            holder.itemIntoTv.text="暂无题目"
            holder.itemIntoTv.setTextColor(context.resources.getColor(R.color.qbank_c_909399))
            holder.itemIntoIv.visibility=View.INVISIBLE
        }



        //控制二级展开收起
        if ( data[position]?.childCount!! <1){
            holder.itemRv.visibility = View.GONE
            holder.itemStatusIv.setImageResource(R.drawable.nqbank_item_nol_substact)
            holder.itemCenterLine.visibility = View.INVISIBLE
            holder.itemBottomLine.visibility = View.INVISIBLE
        }else{
            if(selIndex == position) {
                holder.itemRv.layoutManager = LinearLayoutManager(context)
                holder.itemRv.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                        // Stops the outer list and other parents from taking over the gesture, so
                        // the nested list can scroll; returning false leaves the events to the
                        // nested list.
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                        return false
                    }

                    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                        // do nothing
                    }

                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                        // do nothing
                    }
                })
                holder.itemStatusIv.setImageResource(R.drawable.nqbank_item_substact)
                holder.itemCenterLine.visibility = View.VISIBLE
                holder.itemBottomLine.visibility = View.VISIBLE
                if (adapter!=null){
                    holder.itemRv.adapter = adapter
                }
                holder.itemRv.visibility = View.VISIBLE
            }else{
                holder.itemRv.visibility = View.GONE
                holder.itemStatusIv.setImageResource(R.drawable.nqbank_item_add)
                holder.itemCenterLine.visibility = View.INVISIBLE
                holder.itemBottomLine.visibility = View.INVISIBLE
            }
        }

        //最后一项数据显示隐藏
        if (position == data.size-1){
            holder.itemLine.visibility=View.INVISIBLE
        }
        // This tests selIndex rather than position, so while the last row is expanded every bound
        // row shows its divider, including the last.
        if (selIndex == data.size-1){
            holder.itemLine.visibility=View.VISIBLE
        }

        //条目点击事件
        RxView.clicks(holder.itemCenterCl).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            if (data[position]?.titleCount!! >0){
                listener.OneItemClick(data[position])
            }else{
                Toast.makeText(context,"暂无题目",Toast.LENGTH_SHORT).show()
            }
        }
        RxView.clicks(holder.itemIntoTv).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            if (data[position]?.titleCount!! >0){
                // Status 0 or 2 calls OneInfoClick to continue; any other status goes to
                // OneItemClick, like a tap on the row centre.
                if (data[position]?.lastDoStatus == 0 || data[position]?.lastDoStatus == 2){
                    listener.OneInfoClick(data[position])
                }else{
                    listener.OneItemClick(data[position])
                }
            }else{
                Toast.makeText(context,"暂无题目",Toast.LENGTH_SHORT).show()
            }
        }
        RxView.clicks(holder.itemZk).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            //判断是否有网络不可点击
            if (!NetworkUtils.isConnected()){
                Toast.makeText(context,"网络异常",Toast.LENGTH_SHORT).show()
                return@subscribe
            }
            if (data[position]?.childCount!! >0){
                // Collapsing calls notifyDataSetChanged before selIndex is reset. The rebind
                // happens on a later layout pass, when selIndex is already -1, so the row draws
                // collapsed. Expanding does not notify here. Example: with selIndex -1, tapping
                // row 3 sets it to 3 and passes true. Tapping row 3 again sets it to -1 and passes
                // false. Tapping row 5 while row 3 is open sets it to 5 without a refresh.
                if (selIndex == position) notifyDataSetChanged()
                //selIndex == -1 ,代表是收取状态，再次点击需要展开，则赋值为当前position
                selIndex = if (selIndex == position) -1 else position
                listener.OneUnfoldClick(data[position].id,holder.itemRv,selIndex == position)
            }
        }

    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointsOneViewHolder {
        // Keeps the parent's context for the colours and toasts in onBindViewHolder; a holder is
        // always created before it is bound, so the lateinit field is set by then.
        context = parent.context
        return PointsOneViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.nqbank_item_points_one, parent, false))
    }

    /**
     * Looks up each row view once when the holder is created. The five star views are not read
     * here, because the whole holder is passed to PointsStarHelper.starNum.
     */
    class PointsOneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemCenterCl: ConstraintLayout = itemView.findViewById(R.id.qbank_item_points_item_one_center_cl)
        var itemZk: ConstraintLayout = itemView.findViewById(R.id.qbank_item_points_one_cl)
        var itemStatusIv: ImageView = itemView.findViewById(R.id.qbank_item_points_item_one_add_iv)
        var itemContent: TextView = itemView.findViewById(R.id.qbank_item_points_item_one_tv)
        var itemRv: RecyclerView = itemView.findViewById(R.id.qbank_item_points_item_two_rv)
        var itemCurrent: TextView = itemView.findViewById(R.id.qbank_item_points_item_one_current)
        var itemTotal: TextView = itemView.findViewById(R.id.qbank_item_points_item_one_total)
        var itemStar1: ImageView = itemView.findViewById(R.id.qbank_item_points_item_one_start1)
        var itemStar2: ImageView = itemView.findViewById(R.id.qbank_item_points_item_one_start2)
        var itemStar3: ImageView = itemView.findViewById(R.id.qbank_item_points_item_one_start3)
        var itemStar4: ImageView = itemView.findViewById(R.id.qbank_item_points_item_one_start4)
        var itemStar5: ImageView = itemView.findViewById(R.id.qbank_item_points_item_one_start5)
        var itemIntoTv: TextView = itemView.findViewById(R.id.qbank_point_item_into_tv)
        var itemTopLine: View = itemView.findViewById(R.id.qbank_item_points_item_one_top_line)
        var itemCenterLine: View = itemView.findViewById(R.id.qbank_item_points_item_one_center_line)
        var itemBottomLine: View = itemView.findViewById(R.id.qbank_item_points_item_one_bottom_line)
        var itemLine: View = itemView.findViewById(R.id.qbank_item_points_one_line)
        var itemIntoIv: ImageView = itemView.findViewById(R.id.qbank_points_item_into_iv)
    }
}
