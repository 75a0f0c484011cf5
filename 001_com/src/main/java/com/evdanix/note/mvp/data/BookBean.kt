/*
 * Carries a book's cover URL, author, name, publication details, note page count, type and id
 * between Android components as a Parcelable. It can also become a NoteDetailBean that keeps only
 * the name and id. Reading a parcel must follow the write order: five strings, then two ints, then
 * a long.
 */
package com.evdanix.note.mvp.data

import android.os.Parcel
import android.os.Parcelable

data class BookBean(
  val bgPicUrl:String= "",
  val author:String= "", val name:String= "",
  val publishDate:String= "", val publisher:String= "",
  var noteTotalPage :Int = 0,
  val type:Int = 1,
  val id:Long =0): Parcelable{
  /**
   * Reads fields in the same order writeToParcel writes them. The !! throws if a string slot comes
   * back null.
   */
  constructor(source: Parcel) : this(
    source.readString()!!,
    source.readString()!!,
    source.readString()!!,
    source.readString()!!,
    source.readString()!!,
    source.readInt(),
    source.readInt(),
    source.readLong()
  )

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(bgPicUrl)
    writeString(author)
    writeString(name)
    writeString(publishDate)
    writeString(publisher)
    writeInt(noteTotalPage)
    writeInt(type)
    writeLong(id)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BookBean> = object : Parcelable.Creator<BookBean> {
      override fun createFromParcel(source: Parcel): BookBean = BookBean(source)
      override fun newArray(size: Int): Array<BookBean?> = arrayOfNulls(size)
    }
  }

  /**
   * 图书库返回的图书信息转换为  笔记详情bean
   */
  fun convert2NoteDetailBean():NoteDetailBean{
    // Only bookName and noteBookId are set, and every other NoteDetailBean field keeps its
    // default.
    val bean= NoteDetailBean()
    bean.bookName = name
    bean.noteBookId = id
    return bean
  }
}
