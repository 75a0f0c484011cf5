/*
 * Declares two RxJava calls for books: adding one from a string parameter map, and looking one up
 * by ISBN.
 */
package unnamed

import com.evdanix.tool_core.net.BaseModel
import com.evdanix.note.mvp.data.BookBean
import com.evdanix.note.mvp.data.ScanResultBean
import io.reactivex.Observable
import java.util.HashMap

interface BookApi {
    fun addBook(parms: HashMap<String, String>): Observable<BaseModel<BookBean>>

    fun loadBookInfoByISBN(id: String): Observable<ScanResultBean>
}
