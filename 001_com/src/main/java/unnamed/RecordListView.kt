package unnamed

/**
 * The learning-report record list that ClassRecordPresenter fills: records of one type, the date headers by
 * position, and the empty and error states.
 */
interface RecordListView {
    fun errorView()

    fun emptyView()

    fun updateItemDera(map: HashMap<Int, String>)

    fun updateRecord(list: List<Any>, type: Int, isFinish: Boolean, isLoadMore: Boolean)
}
