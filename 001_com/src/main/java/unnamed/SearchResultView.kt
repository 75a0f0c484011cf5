package unnamed

import com.evdanix.note.mvp.data.SearchBean

/**
 * The note search page as SearchResultActivityPresenter drives it: matching books and notes, their
 * counts, and the empty, loading and error states.
 */
interface SearchResultView : LoadView {
    fun refreshBookData(datas: MutableList<SearchBean>)

    fun loadMoreBookData(datas: MutableList<SearchBean>)

    fun refreshNoteData(datas: MutableList<SearchBean>)

    fun loadMoreNoteData(datas: MutableList<SearchBean>)

    fun setBookNum(num: Int)

    fun setNoteNum(num: Int)

    fun showEmptyView()

    fun hideEmptyView()

    fun noteEmpty()

    fun disNoteEmpty()

    fun bookEmpty()

    fun booknotEmpty()

    fun allEmpty()

    fun disallEmpty()

    fun loadMoreEnd()

    fun loadMoreFail()

    fun refreshComplete()

    fun loadMoreComplete()
}
