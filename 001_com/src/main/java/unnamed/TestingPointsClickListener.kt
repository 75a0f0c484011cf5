/*
 * Callback set for testing point lists. One, Two and Three each have separate item and info clicks
 * that receive a TestingPointsEntity, and there is one unfold callback taking an id, a
 * RecyclerView and a Boolean.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

import com.evdanix.qbank.bean.points.TestingPointsEntity

interface TestingPointsClickListener {
    fun OneItemClick(data: TestingPointsEntity)
    fun TwoItemClick(data: TestingPointsEntity)
    fun ThreeItemClick(data: TestingPointsEntity)

    fun OneInfoClick(data: TestingPointsEntity)
    fun TwoInfoClick(data: TestingPointsEntity)
    fun ThreeInfoClick(data: TestingPointsEntity)


    fun OneUnfoldClick(id:Long, rv: RecyclerView, boo: Boolean)
}
