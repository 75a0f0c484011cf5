/*
 * Turns an RxJava Observer into a two-outcome callback: onNext checks the response envelope and
 * calls onSuccess or onFailure, while onError sorts transport errors before calling onFailure.
 * Every failure Throwable is tagged with a HttpApiWrongState cause, and envelope failures also
 * carry the response, so onFailure can tell the cases apart. onSubscribe and onComplete are left
 * to subclasses.
 */
package com.evdanix.duiba.base_core.http

import android.text.TextUtils
import android.util.Log
import com.evdanix.duiba.base_core.R
import com.evdanix.duiba.base_core.api.xlog.XlogApi
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.kt.ext.HttpApiWrongState
import com.evdanix.duiba.base_core.kt.ext.setBaseModleNoInfo
import com.evdanix.duiba.base_core.kt.ext.setHttpApiFailureCause
import com.evdanix.library.duia_utils.DuiaToastUtil
import io.reactivex.Observer

/**
 * description : 请求封装
 */
abstract class ApiObserver<T>(
        val mIsShowErrorToast: Boolean = false  //请求失败时是否要统一在该类里提示一个topToast
        ) : Observer<T> {

    override fun onError(e: Throwable) {
        XlogApi.e("ApiObserver", "onError ${Log.getStackTraceString(e)}")
        var msg = e.message
        msg = msg?.toLowerCase()
        // Messages containing "cancel" or "socket closed" end silently, with no onFailure call and
        // no toast.
        if (!TextUtils.isEmpty(msg)) {
            if (msg!!.contains("cancel")) {
                return
            }
            if (msg!!.contains("socket closed")) {
                return
            }

            // Only these two substrings count as no network, and that path skips the error toast
            // even when mIsShowErrorToast is true.
            if (msg.contains("no address") || msg.contains("failed to connect to")) {
                //没连上服务器，无网络
                e.setHttpApiFailureCause(HttpApiWrongState.FAILURE_CAUSE_NO_NET)
                onFailure(null, e)
                return
            }
        }
        if (mIsShowErrorToast) {
            DuiaToastUtil.show(ApplicationHelper.mAppContext, ApplicationHelper.mAppContext!!.getString(R.string.duia_base_data_error_tip))
        }
        e.setHttpApiFailureCause(HttpApiWrongState.FAILURE_CAUSE_OHTHER)
        onFailure(null, e)
    }

    override fun onNext(baseModule: T) {
        // The unchecked cast requires T to be BaseModleNoinfo or a subclass; any other type throws
        // ClassCastException here.
        val baseModleNoinfo = baseModule as BaseModleNoinfo

        when {
            // State is checked first, so a BaseModle with a failing state is reported as wrong
            // state even when resInfo is also null.
            baseModleNoinfo.state != ResponseCode.STATE_SUCCESS -> {
                Throwable().let {
                    it.setHttpApiFailureCause(HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE)
                    it.setBaseModleNoInfo(baseModleNoinfo)
                    onFailure(baseModule, it)
                }
            }

            (baseModule is BaseModle<*>) && (baseModule.resInfo == null) -> {
                Throwable().let {
                    it.setHttpApiFailureCause(HttpApiWrongState.FAILURE_CAUSE_NO_INFO)
                    it.setBaseModleNoInfo(baseModleNoinfo)
                    onFailure(baseModule, it)
                }
            }

            else -> {
                onSuccess(baseModule)
            }
        }
    }

    abstract fun onSuccess(baseModule: T)

    abstract fun onFailure(baseModule: T?, e: Throwable = Throwable("STATE_CODE != 0"))
}
