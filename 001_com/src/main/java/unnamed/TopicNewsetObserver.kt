/*
 * Converts the wrong-question list response into the PaperEntity shape that paper callers expect,
 * then passes it to the wrapped callback once per response.
 */
package unnamed

import com.evdanix.qbank.bean.answer.PaperEntity
import com.evdanix.qbank.bean.answer.TitleTypeEntity
import com.evdanix.qbank.bean.answer.WrongTopicNewsetEntity

class TopicNewsetObserver(private val observer: QbankResponseCallback<PaperEntity>) : QbankResponseCallback<WrongTopicNewsetEntity>() {
    override fun onResponse(resource: Resource<WrongTopicNewsetEntity>?) {
        // Starts as a loading result with no data, and a null resource or an unknown status is
        // passed on in this form.
        val fv = Resource<PaperEntity>(2, "LOADING")
        var entity: PaperEntity? = null
        when (resource?.status) {
            2 -> fv.data = entity
            1 -> {
                fv.status = 1
                fv.message = "SUCCESS"
                entity = PaperEntity()
                entity.totalCount = resource.data.titleCount
                //必须把答题卡需要的内容进行组装
                if (!resource.data.titles.isNullOrEmpty()) {
                    val entity1 = TitleTypeEntity()
                    entity1.titles = resource.data.titles
                    entity.titleTypes = mutableListOf(entity1)
                }
                fv.data = entity
            }
            0 -> {
                fv.data = null
                fv.status = 0
                fv.message = resource.message
                fv.failureCode = resource.failureCode
            }
        }
        observer.onResponse(fv)
    }
}
