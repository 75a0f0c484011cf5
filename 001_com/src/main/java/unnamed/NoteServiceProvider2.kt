/*
 * Exposes two API services: a note one and a custom note one.
 */
package unnamed

interface NoteServiceProvider2 {

    val noteService: NoteApi

    val customNoteService: CustomNoteApi
}
