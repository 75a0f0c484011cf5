/*
 * Holds one search hit and converts it into a NoteBean for the note screens.
 */
package com.evdanix.note.mvp.data

class SearchBean(
        val picUrl: String = "",
        val pageNo: Int = 0,
        val dataType: Int = 0,
        val creatorId: Int = 0,
        val id: String = "",
        val author: String = "",
        val publisher: String = "",
        val bookPicUrl: String = "",
        val bgPicUrl: String = "",
        val content: String = "",
        val bookName: String = "",
        val name: String = "",
        val noteTotalPage: Int = 0,
        val updateTime: Long = 0,
        val noteBookId: Int = 0) {
    fun searchBean2NoteBean(): NoteBean {
        // Strips the highlight tags, so "a <highlight>b</highlight>" becomes "a b".
        var c = content.replace("<highlight>", "").replace("</highlight>", "")
        // id.toInt() throws NumberFormatException on a non-numeric id. The digest field keeps its
        // empty default.
        return NoteBean(picUrl, pageNo, id.toInt(), c, noteBookId, updateTime, false, bookName)
    }
}
