package unnamed

import com.evdanix.note.mvp.data.BookBean

/**
 * The note tab's book shelf as NoteFragmentPercenter drives it: pages of books, refresh and
 * load-more states, plus the loading, empty and error states of LoadView.
 */
interface NoteFragmentView : LoadView {
    /** Where the next page starts: the number of books shown. */
    val index: Int

    fun refrehBookView(newdatas: List<BookBean>?, isSuccess: Boolean)

    fun loadMoreBook(bookinfos: List<BookBean>?, isSuccess: Boolean)

    fun noMoreData()

    fun resetRefreshStatu()

    fun refreshComplete()

    fun loadMoreComplete()
}
