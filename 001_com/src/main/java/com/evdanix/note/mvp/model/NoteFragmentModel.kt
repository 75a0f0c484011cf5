/*
 * Fetches the user's book list page by page from the note API through two endpoints. Each result
 * is cached via RxCache with a firstRemote strategy, and the CacheResult is then unwrapped. Cache
 * keys include the paging arguments and the logged-in user id, so different users and pages get
 * separate entries. A preference-stored hasSpecification flag is sent with both requests, and
 * downAndSaveBookData does nothing.
 */
package com.evdanix.note.mvp.model

import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.kt.ext.Preference
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.note.mvp.data.BookBean
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import io.reactivex.Observable
import unnamed.CacheResult
import unnamed.CacheStrategies
import unnamed.NoteApi
import unnamed.NoteFragmentDataSource
import unnamed.NoteServiceProvider
import unnamed.RxCache

class NoteFragmentModel : NoteFragmentDataSource {
    private val serviceLazy: NoteApi by lazy { NoteServiceProvider.instance.noteService }

    val service: NoteApi get() = serviceLazy

    override fun downAndSaveBookData() {}

    override fun getBookDataByIndex(index: Int, size: Int): Observable<BaseModel<List<BookBean>>> {
        // This key leaves out hasSpecification, so the cached entry for an index and size is
        // shared whichever way the flag is set.
        return service.getAllBookByUid(index = index, pageSize = size, hasSpecification = hasSpecification)
                .compose<CacheResult<BaseModel<List<BookBean>>>>(RxCache.getDefault().transformObservable("getBookDataByIndex#index={$index}size={$size}userid={${LoginUserInfoHelper.getInstance().userId}}"
                        , BookListTypeToken().type, CacheStrategies.firstRemote()))
                .map { it.data }
    }

    override fun getBookDataFromNet(page: Int): Observable<BaseModel<List<BookBean>>> {
        // Page 1 with the flag true for user 5 gives the key
        // "getBookDataFromNet#page=1hasSpecification={true}userid={5}".
        return service.getAllBookByUserId(page = page, hasSpecification = hasSpecification)
                .compose<CacheResult<BaseModel<List<BookBean>>>>(RxCache.getDefault().transformObservable("getBookDataFromNet#page=${page}hasSpecification={$hasSpecification}userid={${LoginUserInfoHelper.getInstance().userId}}"
                        , BookListPageTypeToken().type, CacheStrategies.firstRemote()))
                .map { it.data }
    }

    /**
     * Stored under "note_hasspecification" with a default of true, and read again each time a
     * request is built.
     */
    var hasSpecification by Preference(ApplicationHelper.mAppContext, "note_hasspecification", true)


}
