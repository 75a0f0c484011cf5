package unnamed

import com.evdanix.note.mvp.data.BaseNoteBean
import com.evdanix.note.mvp.data.BookBean
import com.evdanix.note.mvp.data.ScanResultBean
import io.reactivex.Observable
import java.util.HashMap

interface BookApi {
    /**
     * Form fields travel as string pairs; the caller chooses the key names.
     */
    fun addBook(parms: HashMap<String, String>): Observable<BaseNoteBean<BookBean>>

    fun loadBookInfoByISBN(id: String): Observable<ScanResultBean>
}
