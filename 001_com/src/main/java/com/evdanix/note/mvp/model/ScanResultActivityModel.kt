/*
 * Looks up book data by ISBN and adds a scanned book through the note API, passing each call
 * straight through with no caching.
 */
package com.evdanix.note.mvp.model

import com.evdanix.tool_core.net.BaseModel
import com.evdanix.note.mvp.data.BookBean
import com.evdanix.note.mvp.data.ScanResultBean
import io.reactivex.Observable
import java.util.HashMap
import unnamed.NoteApi
import unnamed.NoteServiceProvider
import unnamed.ScanResultDataSource

class ScanResultActivityModel : ScanResultDataSource {


    private val serviceLazy: NoteApi by lazy { NoteServiceProvider.instance.noteService }

    val service: NoteApi get() = serviceLazy
    override fun loadBookInfoByISBN(id: String): Observable<ScanResultBean> {
        return service.ScanBookData(id)
    }

    /**
     * The caller's map goes unchanged to addScanBook, the same endpoint AddbookActivityModel uses
     * when no image file is given.
     */
    override fun addBook(parms: HashMap<String, String>): Observable<BaseModel<BookBean>> {
        return service.addScanBook(parms)
    }

}
