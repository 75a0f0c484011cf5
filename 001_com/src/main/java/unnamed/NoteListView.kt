package unnamed

import com.evdanix.note.mvp.data.BookBean
import com.evdanix.note.mvp.data.NoteBean

interface NoteListView : LoadView {

    /**
     * Used when the data is empty: the list is not refreshed, and the empty view is hidden.
     */
    fun dislistEmpty() //空 数据不刷新,隐藏

    override fun disEmpty() //空 隐藏ProgressDialig

    /**
     * Replaces the ordinary note list with this data.
     */
    fun refreshListData(rListBeen: List<NoteBean>)//普通笔记 刷新数据

    fun loadMoreFail()//普通笔记 加载更多失败

    /**
     * Receives the next page for ordinary notes, which is added to what is already shown.
     */
    fun loadMoreRefresh(rListBeen: List<NoteBean>)//普通笔记，加载更多数据刷新

    /**
     * Called once every page has been loaded; no further load-more requests should follow.
     */
    fun loadMoreEnd()//普通笔记，所有的数据都加载完毕

    /** 删除笔记成功 回调方法 */
    fun deleteSuccess()

    /**显示RecyclerView 显示空布局*/
    fun showlistEmpty()

    override fun showMessage(msg: String) //Toast

    override fun noteShowEmpty() //笔记 显示空布局

    override fun notedissProgressDialig() //笔记 隐藏ProgressDialig

    override fun noteshowProgressDialig() //笔记 显示ProgressDialig

    fun loadMoreComplete() //加载完成

    override fun showNetError() //网络异常

    fun setBookInfo(bookBean: BookBean) //设置书籍信息
}
