/*
 * Adds focus control of the content edit box to the topic-sending view contract.
 */
package unnamed

interface SendTopicView : TopicSendView {
    /**
     * 设置内容编辑框的点击焦点
     */
    fun resumeContentFocus()

    /**
     * 清除内容编辑框的点击焦点
     */
    fun clearContentEditTextFoucus()

    /**
     * 编辑框是否获取焦点
     */
    fun contentEditTextHasFoucus(): Boolean
}
