package com.evdanix.qbankbase.utils

import unnamed.QBankConstants

/**
 * Written for the older paper lists (their callers import it from several packages): the paper
 * types they send the report page ("QBANK_PAPERTYPE"). The types are the question bank's paper
 * sources (QBankConstants): the chapter lists ask the host for type 2 (章节练习, ZJLX), which is
 * also the type the 003_qbankbase copy names chapter().
 */
class FilterPopupHelper {

    object PaperType {

        /** The chapter papers' type (the 003_qbankbase copy's chapter()). */
        @JvmStatic
        fun currentType(): Int = QBankConstants.QBANK_SOURCE_ZJLX

        /** Chapter practice (章节练习). */
        @JvmStatic
        fun chapterPractice(): Int = QBankConstants.QBANK_SOURCE_ZJLX
    }
}
