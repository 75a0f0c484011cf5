package unnamed

import com.evdanix.ai_class.entity.ClassChapterBeam

/**
 * Callback interface for the chapter screen. Each filter or isFilter flag tells the view whether
 * to rebuild the top-level list with no parent node.
 */
interface ChapterView {
    /**
     * 获取数据成功
     * @param filter 是否刷新列表
     */
    abstract fun getSuccess(list: List<ClassChapterBeam>, filter: Boolean)

    /**
     * 获取数据失败
     * @param isFilter 是否刷新无父节点顶层列表
     */
    abstract fun getDataError(isFilter: Boolean)

    /**
     * 获取数据为空
     * @param isFilter 是否刷新无父节点顶层列表
     */
    abstract fun getDataEmpty(isFilter: Boolean)

    /**
     * Asks the view to close itself.
     */
    fun thisFinish()

    /**
     * 导出完成
     */
    abstract fun exportFinish()

    /**
     * 刷新页面
     * @param noCheck 是否刷新无父节点顶层列表
     * @param allCheck 是否刷新无父节点顶层列表并置顶
     */
    abstract fun refreshState(noCheck: Boolean, allCheck: Boolean)

    /**
     * 进入刷题
     * @param isAi 当前child是否ai刷题
     * @param course 当前课程信息
     * @param classInfo 当前班级信息
     */
    abstract fun toQbank(isAi: Boolean, course: ClassChapterBeam.CourseListBean, classInfo: HashMap<String, Any>?)

    /**
     * 清除错题
     */
    abstract fun clearWrong(info: HashMap<String, Any>?)

}
