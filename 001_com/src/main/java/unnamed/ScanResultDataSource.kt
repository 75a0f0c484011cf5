package unnamed

import com.evdanix.tool_core.net.BaseModel
import com.evdanix.note.mvp.data.BookBean
import com.evdanix.note.mvp.data.ScanResultBean
import io.reactivex.Observable
import java.util.HashMap

/**
 * The scanned-book requests: the book an ISBN names, and adding it to the user's shelf.
 */
interface ScanResultDataSource {
    fun loadBookInfoByISBN(id: String): Observable<ScanResultBean>

    fun addBook(parms: HashMap<String, String>): Observable<BaseModel<BookBean>>
}
