/*
 * Declares book data access: a download-and-store refresh, a paged network fetch and an
 * index-and-size fetch, each fetch returning an Observable.
 */
package unnamed

import com.evdanix.tool_core.net.BaseModel
import com.evdanix.note.mvp.data.BookBean

import io.reactivex.Observable

interface BookDataSource {
    /**
     * des: 更新书籍数据
     **/
    fun downAndSaveBookData();

    fun getBookDataFromNet(page:Int): Observable<BaseModel<MutableList<BookBean?>?>>

    fun getBookDataByIndex(index: Int,size:Int):Observable<BaseModel<MutableList<BookBean?>?>>
}
