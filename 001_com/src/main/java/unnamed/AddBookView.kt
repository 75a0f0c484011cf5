/*
 * Callbacks a view implements to receive add, update and failure outcomes.
 */
package unnamed

/**
 * Description: 添加账单好友的view
 */
interface AddBookView : LoadView {
    /**
     * 修改成功
     */
    fun updateBookSuccess()
    fun addBookSuccess()
    fun addBookFail(msg: String?)
}
