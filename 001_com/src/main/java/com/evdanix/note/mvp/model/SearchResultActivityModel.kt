/*
 * Runs a paged keyword search by passing the key and page straight to the note API, which is
 * fetched lazily from the shared provider on first use.
 */
package com.evdanix.note.mvp.model

import com.evdanix.tool_core.net.BaseModel
import com.evdanix.note.mvp.data.BaseSearchBean
import io.reactivex.Observable
import unnamed.NoteApi
import unnamed.NoteSearchApi
import unnamed.NoteServiceProvider

class SearchResultActivityModel : NoteSearchApi {

    private val serviceLazy: NoteApi by lazy { NoteServiceProvider.instance.noteService }

    val service: NoteApi get() = serviceLazy

    override fun searchByKeyWord(key: String, page: Int): Observable<BaseModel<BaseSearchBean>> {
        return service.getSearchByKeyWord(keywrds = key, page = page)
    }

}
