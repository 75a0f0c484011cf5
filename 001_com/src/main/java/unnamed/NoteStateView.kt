/*
 * View contract for note screens that shows messages and the empty, network error and progress
 * states.
 */
package unnamed

interface NoteStateView {
    fun showMessage(message: String?)
    fun disEmpty()
    fun showNetError()
    fun noteshowProgressDialig()
    fun notedissProgressDialig()
    fun noteShowEmpty()
}
