/*
 * Click handlers for three list levels, each level with its own adapter type. Item clicks pass an
 * id. Close clicks pass an index along with a list and the matching adapter.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.adpater.wrongset.QbankWrongTopicSetOneAdapter
import com.evdanix.qbank.adpater.wrongset.QbankWrongTopicSetThreeAdapter
import com.evdanix.qbank.adpater.wrongset.QbankWrongTopicSetTwoAdapter
import com.evdanix.qbank.bean.points.TestingPointsEntity

interface WrongTopicSetCallback {

    fun oneItemClick(id: Long)
    fun twoItemClick(id: Long)
    fun threeItemClick(id: Long)


    fun oneCloseClick(index: Int, data: ArrayList<TestingPointsEntity>,
                      adapter: QbankWrongTopicSetOneAdapter)

    fun twoCloseClick(index: Int, data: ArrayList<TestingPointsEntity>,
                      adapter: QbankWrongTopicSetTwoAdapter)

    fun threeCloseClick(index: Int, data: ArrayList<TestingPointsEntity>,
                        adapter: QbankWrongTopicSetThreeAdapter)

    /**
     * Only the first level has an unfold handler, and it gets an id and a RecyclerView.
     */
    fun oneUnfoldClick(id: Long, rv: RecyclerView)
}
