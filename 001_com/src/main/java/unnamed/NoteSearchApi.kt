/*
 * Keyword search that returns one page per call, emitting a BaseModel wrapping BaseSearchBean.
 */
package unnamed

import com.evdanix.tool_core.net.BaseModel
import com.evdanix.note.mvp.data.BaseSearchBean

import io.reactivex.Observable

interface NoteSearchApi {
    fun searchByKeyWord(key: String, page: Int): Observable<BaseModel<BaseSearchBean>>
}
