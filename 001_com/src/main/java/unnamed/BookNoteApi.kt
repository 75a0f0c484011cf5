/*
 * Declares RxJava calls that load a book's notes page by page, delete a book and load one book's
 * details, each keyed by a string id.
 */
package unnamed

import com.evdanix.tool_core.net.BaseModel
import com.evdanix.note.mvp.data.BaseResponse
import com.evdanix.note.mvp.data.BookBean
import com.evdanix.note.mvp.data.NoteBean
import io.reactivex.Observable

interface BookNoteApi {

    /**
     * Emits the notes for the given page of the book's list; the caller chooses the page number.
     */
    fun loadbookNoteByPage(
        id: String,
        page: Int
    ): Observable<BaseModel<List<NoteBean>>>

    fun deleteBook(
        id: String
    ): Observable<BaseResponse>

    fun loadBookInfoById(
        id: String
    ): Observable<BaseModel<BookBean>>
}
