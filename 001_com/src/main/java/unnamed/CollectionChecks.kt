package unnamed

/** Whether the collection holds anything (not null, not empty): [CommonUtils2.checkList] for Kotlin callers ([ChapterLoader]). */
fun Collection<*>?.checkList(): Boolean = CommonUtils2.checkList(this)
