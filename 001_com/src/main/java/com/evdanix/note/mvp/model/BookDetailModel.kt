/*
 * Loads one book's details and its notes page by page, and deletes a book, through the note API.
 * The two loads go through the default RxCache transformer with a firstRemote strategy, keyed by
 * method name plus arguments. map { it.data } then unwraps the CacheResult back to the response
 * model. Deletion calls the API directly with no cache.
 */
package com.evdanix.note.mvp.model

import com.evdanix.tool_core.net.BaseModel
import com.evdanix.note.mvp.data.BaseResponse
import com.evdanix.note.mvp.data.BookBean
import com.evdanix.note.mvp.data.NoteBean
import io.reactivex.Observable
import unnamed.BookNoteApi
import unnamed.CacheResult
import unnamed.CacheStrategies
import unnamed.NoteApi
import unnamed.NoteServiceProvider
import unnamed.RxCache

class BookDetailModel : BookNoteApi {

    private val serviceLazy: NoteApi by lazy { NoteServiceProvider.instance.noteService }

    val service: NoteApi get() = serviceLazy

    override fun loadBookInfoById(id: String): Observable<BaseModel<BookBean>> {
        // The type token tells the cache how to deserialize the stored entry, and the id in the
        // key gives each book its own entry.
        return service.bookDetail(id)
                .compose<CacheResult<BaseModel<BookBean>>>(RxCache.getDefault().transformObservable("BookDetailModelloadBookInfoById#id={$id}", BookInfoTypeToken().type, CacheStrategies.firstRemote()))
                .map { it.data }
    }

    override fun loadbookNoteByPage(id: String, page: Int): Observable<BaseModel<List<NoteBean>>> {
        // The key holds both arguments, e.g. id=7, page=2 gives
        // "BookDetailModelloadbookNoteByPage#id={7}?page={2}", so each page caches separately.
        return service.noteList(id, page)
                .compose<CacheResult<BaseModel<List<NoteBean>>>>(RxCache.getDefault().transformObservable("BookDetailModelloadbookNoteByPage#id={$id}?page={$page}", BookNoteListTypeToken().type, CacheStrategies.firstRemote()))
                .map { it.data }
    }

    override fun deleteBook(id: String): Observable<BaseResponse> {
        return service.deleteBook(id)
    }

}
