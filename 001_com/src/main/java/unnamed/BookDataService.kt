package unnamed

import com.evdanix.tool_core.net.BaseModel
import com.evdanix.note.mvp.data.BookBean
import io.reactivex.Observable
import java.io.File

interface BookDataService {
    /**
     * A null field is left out of the request; without a cover file the book is saved from the
     * fields alone.
     */
    fun saveBookData(
        name: String?,
        publisher: String?,
        publishDate: String?,
        author: String?,
        creatorId: String?,
        file: File?
    ): Observable<BaseModel<BookBean>>

    /**
     * Here the file may be null, which presumably leaves the existing file in place.
     */
    fun updateBookData(
        id: String,
        name: String?,
        publisher: String?,
        publishDate: String?,
        author: String?,
        creatorId: String?,
        file: File?
    ): Observable<BaseModel<BookBean>>
}
