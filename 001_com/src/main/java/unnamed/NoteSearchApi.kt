package unnamed

import com.evdanix.note.mvp.data.BaseNoteBean
import com.evdanix.note.mvp.data.BaseSearchBean

import io.reactivex.Observable

interface NoteSearchApi {
    /**
     * The page argument selects which page of keyword search results to return.
     */
    fun searchByKeyWord(key: String, page: Int): Observable<BaseNoteBean<BaseSearchBean>>
}
