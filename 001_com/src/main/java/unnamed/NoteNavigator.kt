/*
 * Single-method contract for whichever host can open the note screen.
 */
package unnamed

interface NoteNavigator {
    /**
     * 跳转到笔记页
     */
    fun jumpToNoteFragment()
}
