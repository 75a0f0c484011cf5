/*
 * Extends the multi-item load view with one boolean visibility callback.
 */
package unnamed

interface MultiItemListView : MultiItemLoadView {
     fun updataQiuZhuFiltrateRv(isShowQiuZhuFiltrate: Boolean)
}
