package unnamed

import com.evdanix.tool_core.net.BaseModel
import com.evdanix.note.mvp.data.BookBean
import io.reactivex.Observable

/**
 * The note tab's book requests: a page of the user's books from a position, or by page number.
 */
interface NoteFragmentDataSource {
    fun downAndSaveBookData()

    fun getBookDataByIndex(index: Int, size: Int): Observable<BaseModel<List<BookBean>>>

    fun getBookDataFromNet(page: Int): Observable<BaseModel<List<BookBean>>>
}
