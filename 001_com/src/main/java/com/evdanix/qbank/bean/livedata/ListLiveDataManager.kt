/*
 * Keeps one process-wide holder for a shared MediatorLiveData of wrong-topic data, together with a
 * receiver flag, a page number and a change flag. resetData returns all of these to their defaults
 * and swaps in a fresh LiveData.
 */
package com.evdanix.qbank.bean.livedata

import androidx.lifecycle.MediatorLiveData
import com.evdanix.qbank.bean.answer.WrongTopicNewsetEntity

class ListLiveDataManager private constructor(){
    var mListLiveData = MediatorLiveData<WrongTopicNewsetEntity>()
    var isChange: Boolean=false
    /**
     * Holds RECEIVER_LIST or RECEIVER_ANSWER and starts as RECEIVER_LIST.
     */
    var mReceiver:Int=RECEIVER_LIST
    var mPageNum:Int=1
    companion object {
        const val RECEIVER_LIST=1
        const val RECEIVER_ANSWER=2
        private var listLiveDataManager: ListLiveDataManager? = null
        @JvmStatic
        fun getInstance(): ListLiveDataManager {
                if (listLiveDataManager == null) {
                    listLiveDataManager =
                        ListLiveDataManager()
                }
                return listLiveDataManager!!
            }
    }

    fun resetData(){
        mReceiver=RECEIVER_LIST
        mPageNum=1
        isChange=false
        // A new instance drops the old value and observers, so callers must re-read mListLiveData
        // and observe again after a reset.
        mListLiveData = MediatorLiveData()
    }

}
