/*
 * Callbacks a view implements to show progress, an empty search state, book details and the
 * outcome of adding a book.
 */
package unnamed

import com.evdanix.note.mvp.data.BookResInfo

interface ScanResultView {
    fun dismisProgress()
    fun serarchEmpty()
    fun disserarchEmpty()
    fun bindBookinfoView(bookinfo: BookResInfo)
    fun addBookSuccess()
    fun addBookFail(msg: String)
    fun showDialogProgress()
}
