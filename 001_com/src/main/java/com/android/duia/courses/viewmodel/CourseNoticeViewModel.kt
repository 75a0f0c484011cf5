/*
 * Loads the user's booked public classes for today and then the user's class list, posting each to
 * LiveData for the course notice screen. fetchTodayPublicClasses is the only public method: on
 * success or failure it posts to todayBookedPublicClasses first and then calls fetchMyClassList.
 * Failures in either step are posted as empty lists rather than as errors.
 */
package com.android.duia.courses.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.android.duia.courses.model.PublicClassBean
import com.android.duia.courses.net.CourseHelper
import com.android.duia.courses.ui.CoursesMainFragment
import com.android.duia.courses.ui.SSXCourseAIClassFragment
import com.evdanix.module_frame.ai_class.AiClassFrameHelper
import com.evdanix.module_frame.ai_class.ClassListBean
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import unnamed.UserInfoHelper

class CourseNoticeViewModel : ViewModel() {

    /**
     * Set only by fetchMyClassList; an error or exception posts an empty list, not null.
     */
    val myClassList: MutableLiveData<List<ClassListBean>> by lazy {
        MutableLiveData<List<ClassListBean>>()
    }

    /**
     * Holds today's public classes whose state is 1; it becomes null when the response carries no
     * resInfo.
     */
    val todayBookedPublicClasses: MutableLiveData<List<PublicClassBean>> by lazy {
        MutableLiveData<List<PublicClassBean>>()
    }

    private fun fetchMyClassList() {
        AiClassFrameHelper.getClassListByNet(object : MVPModelCallbacks<Any> {
            override fun onSuccess(o: Any?) {
                val userClasses = mutableListOf<ClassListBean>()
                // A cached class is kept only when its skuId is in
                // CoursesMainFragment.skuLimitation; if that is null nothing matches, so an empty
                // list is posted.
                AiClassFrameHelper.getClassList()?.forEach { it ->
                    if (CoursesMainFragment.skuLimitation?.toSet()?.contains(it.skuId) == true) {
                        userClasses.add(it)
                    }
                }

                // When system classes are disabled, only classes with courseType 1 or
                // classCourseType 17 remain.
                if (SSXCourseAIClassFragment.systemClassEnable) {
                    myClassList.value = userClasses
                } else if (!SSXCourseAIClassFragment.systemClassEnable) {
                    myClassList.value = userClasses.filter { it.courseType == 1 || it.classCourseType == 17 }
                }
            }

            override fun onError(throwable: Throwable?) {
                myClassList.value = ArrayList()
            }

            override fun onException(baseModel: BaseModel<*>?) {
                myClassList.value = ArrayList()
            }
        })
    }

    fun fetchTodayPublicClasses(skuId: Int) {
        CourseHelper.makeRequest().getTodayPublicClass(skuId, 1, UserInfoHelper.getUserId().toInt())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                todayBookedPublicClasses.value = it.resInfo?.filter {
                    it.state == 1
                }
                // Called on both paths, so the class list loads even when the public class request
                // fails.
                fetchMyClassList()
            }, {
                todayBookedPublicClasses.value = ArrayList()
                fetchMyClassList()
            })
    }
}
