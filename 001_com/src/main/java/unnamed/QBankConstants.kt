/*
 * Integer source codes held in a companion object and read as QBankConstants.QBANK_SOURCE_X. The
 * values skip 6, 7, 11 and 13 to 15 and 17, and two are negative. They therefore cannot serve as
 * array indexes or a dense range.
 */
package unnamed

interface QBankConstants {
    companion object {
        /*课程答疑*/
        val QBANK_SOURCE_JTZY = 1
        /*章节练习*/
        val QBANK_SOURCE_ZJLX = 2
        /*联拿证题*/
        val QBANK_SOURCE_LNZT = 3
        /*每日一练*/
        val QBANK_SOURCE_MRYL = 4
        /*模拟考试*/
        val QBANK_SOURCE_MNKS = 5
        /*章节顺序练习*/
        val QBANK_SOURCE_ZXLX = 8
        /*模考大赛*/
        val QBANK_SOURCE_MKDS = 9
        /*/考点练习*/
        val QBANK_SOURCE_KDLX = 10
        /*课堂练习*/
        val QBANK_SOURCE_KSLX = 12
        /*锦囊妙推*/
        val QBANK_SOURCE_JMYT = 16
        /*AI解题*/
        val QBANK_SOURCE_AI = 18
        /*大杂烩*/
        val QBANK_SOURCE_DZH = 19
        /*图像讲解*/
        val QBANK_SOURCE_TXJX = 20
        /*考点*/
        val QBANK_SOURCE_KDLX_NEW = 21
        /*我的错题*/
        val QBANK_SOURCE_WRONG = -100
        /*收藏*/
        val QBANK_SOURCE_COLLECT = -101
    }
}
