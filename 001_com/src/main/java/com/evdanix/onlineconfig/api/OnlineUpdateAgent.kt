/*
 * Fetches the latest release info and the internal-test (beta) info over the network, caches each
 * as JSON under "appversion" and "appinternal", and later builds dialogs from those cached copies.
 * getUpdataInfo fills the cache, and the dialog getters only read it, so they return null until a
 * fetch has succeeded. Which dialog is chosen depends on whether the version name contains "Beta",
 * on the user's VIP state per SKU, on flags in the "local-config" settings store, and on whether
 * DownLoadService is running. getInternalDialog registers with EventBus, and internalResult turns
 * the resulting OnlineEvent into a listener call and then unregisters.
 */
package com.evdanix.onlineconfig.api

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.evdanix.onlineconfig.bean.OnlineEvent
import com.evdanix.onlineconfig.bean.OnlineInternalBean
import com.evdanix.onlineconfig.bean.VersionBean
import com.evdanix.onlineconfig.retrofit.HttpObserver2
import com.evdanix.onlineconfig.service.DownLoadService
import com.evdanix.unique_id.DuiaUniqueID
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiResponse
import unnamed.AppContextHolder
import unnamed.CacheDirProvider
import unnamed.CacheStore
import unnamed.InternalInfoDialog
import unnamed.InternalVersionOverdueDialog
import unnamed.ServiceFactory
import unnamed.ServiceUtils
import unnamed.SettingsStore
import unnamed.UpdateVersionDialog
import unnamed.UserInfoHelper

class OnlineUpdateAgent {
    /**
     * Set through setShowUpdateDialog. When true, getPriorityDialogType skips the update case, but
     * getUpdateDialog does not look at it.
     */
    private var isShowUpdateDialog: Boolean = false
    private var mCache: CacheStore? = null
    /**
     * getPriorityDialogType returns only types 1 and 2. Types 3 and 4 are not read anywhere in
     * this class.
     */
    private val dailogTypeOverdue: Int = 1//根据渠道到期弹窗弹出
    private val dailogTypeUpdate: Int = 2//根据渠道升级弹窗
    private val dailogTypeInternal: Int = 3//内测弹窗
    private val dailogTypeWillOverdue: Int = 4//根据渠道将要到期弹窗弹出

    /**
     * Holds the listener from the most recent getInternalDialog call, and each call overwrites it.
     */
    private var mOnInternalResultListener:OnInternalResultListener? = null

    private constructor(){
        // All cached JSON lives in this one store, which getUpdataInfo wipes completely.
        mCache = CacheStore.get(AppContextHolder.context(),"online_update")
    }

    companion object {
        /**
         * The synchronized lazy initializer creates the single agent on first access.
         */
        val instance: OnlineUpdateAgent by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            OnlineUpdateAgent()
        }
    }


    /**
     * 获取内测版信息
     */
    private fun getAppInternalInfo() {
        ServiceFactory.getKeTangService().getAppInternalInfo(OnlineAppInfo.appType, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : HttpObserver2<OnlineInternalBean>() {
                    override fun onResponse(resource: ApiResponse<OnlineInternalBean>) {
                        // Only status 1 counts as success. Any other reply leaves the cached
                        // internal info untouched.
                        if (resource != null && resource.status == 1) {
                            resource.data?.let {
                                val json = Gson().toJson(it)
                                mCache?.put("appinternal",json)
                                // Reports the installed beta's id as soon as fresh internal info
                                // has been cached.
                                updateAppInternalNum(it.curInternalInfo?.id)
                            }

                        }
                    }
                })
    }

    /**
     * 获取缓存中内测版数据
     */
    private fun getCacheInternal(): OnlineInternalBean? {
        try {
            // Any read or parse error is swallowed below, so callers simply get null.
            val json = mCache!!.getAsString("appinternal");
            if (!TextUtils.isEmpty(json)) {
                return Gson().fromJson(json, OnlineInternalBean::class.java)
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * 获取缓存中版本信息
     */
    private fun getCacheVersion(): VersionBean? {
        try {
            val json = mCache!!.getAsString("appversion");
            if (!TextUtils.isEmpty(json)) {
                return Gson().fromJson(json, VersionBean::class.java)
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * 获取应优先弹出的弹框类型，0表示无
     */
    private fun getPriorityDialogType(): Int {
        val internalBean = getCacheInternal()
        val versionBean = getCacheVersion()
        // Overdue needs three things: the running version name contains "Beta", it equals the
        // cached current internal version, and that version's expire time is earlier than now. For
        // example, running "2.1Beta" with a cached current version "2.1Beta" that expired
        // yesterday gives type 1.
        if (AppUtils.getAppVersionName().contains("Beta") && internalBean?.curInternalInfo != null && AppUtils.getAppVersionName() == internalBean.curInternalInfo?.version
                && internalBean.curInternalInfo!!.expire < SystemTimeHelper.currentTimeMillis()) {
            //已内测版本(版本名带Beta字样)且过期，优先弹出
            return dailogTypeOverdue
        } else if (versionBean != null && !isShowUpdateDialog && isUpdate(versionBean)) {
            //符合升级条件优先弹框
            return dailogTypeUpdate
        }
        // Returns 0 when neither case holds, including when nothing is cached.
        return 0
    }

    /**
     * 获取最新版本信息
     */
    private fun getVersion() {
        ServiceFactory.getService().getVersion(OnlineAppInfo.appType, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : HttpObserver2<VersionBean>() {
                    override fun onResponse(resource: ApiResponse<VersionBean>) {
                        if (resource != null && resource.status == 1) {
                            resource.data?.let {
                                val json = Gson().toJson(it)
                                mCache?.put("appversion",json)
                            }
                        }
                    }
                })
    }

    /**
     * 是否为内测升级弹框
     */
    private fun isInternal(curInternalInfo:OnlineInternalBean.InternalInfoBean,skus: String): Boolean {
        val versionNameCur = AppUtils.getAppVersionName()
        // The VersionComparison result between the offered version and the installed one gates
        // every vipState branch below.
        val isCurVersion = CacheDirProvider.VersionComparison(curInternalInfo.version, versionNameCur)
        // vipState 0 shows the dialog to a non-VIP of this app's SKU or a VIP of any listed SKU. A
        // vipState outside 0–2 returns false.
        if(curInternalInfo.vipState==0){
            return (judgeNoVip(skus)||judgeVip(skus))&&isCurVersion
        }else if(curInternalInfo.vipState==1){
            //所列SKU中的非VIP用户弹窗
            return judgeNoVip(skus)&&isCurVersion
        }else if(curInternalInfo.vipState==2){
            //所列SKU中的VIP用户弹窗
            return judgeVip(skus)&&isCurVersion
        }

        return false
    }

    /**
     * 是否为升级弹框
     */
    private fun isUpdate(versionBean: VersionBean): Boolean {
        val versionNameCur = AppUtils.getAppVersionName()
        val isCurVersion = CacheDirProvider.VersionComparison(versionBean.version, versionNameCur)
        // Here vipState uses the user's overall VIP flag rather than per-SKU checks, and unknown
        // values fall through to false.
        if(versionBean.vipState==0){
            //游客全部，VIP部分都弹窗
            return isCurVersion
        }else if(versionBean.vipState==1){
            //仅非VIP用户弹窗
            return if(UserInfoHelper.isVip()) false else isCurVersion
        }else if(versionBean.vipState==2){
            //仅VIP用户弹窗
            return if(UserInfoHelper.isVip()) isCurVersion else false
        }
        return false
    }

    private fun judgeNoVip(skus:String):Boolean{

        // skus is a comma list. For example, "12,15" with skuCode 15 and no VIP on SKU 15 gives
        // true. Entries are compared as exact strings.
        return skus.split(",").contains(OnlineAppInfo.skuCode.toString())&&!UserInfoHelper.isSkuVip(OnlineAppInfo.skuCode.toLong())
    }

    private fun judgeVip(skus:String):Boolean{
        // Each entry is parsed with toLong, so a non-numeric entry throws NumberFormatException
        // here.
        for(sku in skus.split(",")){
            if(UserInfoHelper.isSkuVip(sku.toLong())){
                return true
            }
        }
        return false
    }

    /**
     * 提交用户安装内测版本绑定的内测id
     */
    private fun updateAppInternalNum(id: Int?) {
        // Reports at most once per beta version name. The flag key is "is_internal_update" plus
        // the version name, and it is set only after a status-1 reply, so a failed report is sent
        // again on the next fetch.
        if (AppUtils.getAppVersionName().contains("Beta") && !SettingsStore.getInstance("local-config").getBoolean("is_internal_update" + AppUtils.getAppVersionName())) {
            ServiceFactory.getKeTangService().updateAppInternalNum(id, 1, DuiaUniqueID.INSTANCE.getUniqueID(), AppUtils.getAppVersionName())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : HttpObserver2<Int>() {
                        override fun onResponse(resource: ApiResponse<Int>) {
                            if (resource != null && resource.status == 1) {
                                SettingsStore.getInstance("local-config").put("is_internal_update" + AppUtils.getAppVersionName(), true)
                            }
                        }
                    })
        }
    }

    /**
     * 获取内测弹窗
     */
    fun getInternalDialog(context: Context,resultListener: OnInternalResultListener): Dialog? {
        // Registering lets internalResult receive the OnlineEvent that follows this dialog step.
        mOnInternalResultListener = resultListener
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (!ServiceUtils.isServiceRunning(DownLoadService::class.java)) {
            val internalBean = getCacheInternal()
            // Offers the internal dialog only when several conditions hold: installers are below
            // participants, it has not been shown for that version, the user is logged in, and
            // isInternal matches the user's VIP and SKU state. The !! on skus throws if skus is
            // null.
            if (internalBean != null && internalBean.newInternalInfo != null
                    && (internalBean.newInternalInfo!!.installers < internalBean.newInternalInfo!!.partIcipants)
                    && !SettingsStore.getInstance("local-config").getBoolean("is_internal_show" + internalBean.newInternalInfo!!.version)
                    && UserInfoHelper.isLogin()&&isInternal(internalBean.newInternalInfo!!,internalBean.newInternalInfo!!.skus!!)) {
                return InternalInfoDialog(context, internalBean.newInternalInfo!!)
            }
        }
        // When no dialog is returned, a sticky OnlineEvent(false) is posted. internalResult,
        // registered above, receives it, so the caller is still notified.
        EventBus.getDefault().postSticky(OnlineEvent(false))
        return null
    }

    /**
     * 获取内测/版本升级/下载到期
     * 进入app弹框顺序逻辑
     */
    fun getPriorityDialog(context: Context): Dialog? {
        // Overdue is checked before update, so an expired beta suppresses the update dialog.
        var dialogType = getPriorityDialogType()
        if (dialogType == dailogTypeOverdue) {
            //已内测版本过期，优先弹出
            return InternalVersionOverdueDialog(context, 1)
        } else if (dialogType == dailogTypeUpdate) {
            // getCacheVersion reads and parses the cache a second time here.
            return UpdateVersionDialog(context,getCacheVersion())
        }
        //没有弹框
        return null
    }

    /**
     * 清除缓存并重新获取版本与内测信息
     */
    fun getUpdataInfo() {
        // Because the cache is cleared first, any dialog getter called before the fetches finish
        // sees no data and returns null.
        mCache?.clear()
        // Both requests run on the io scheduler, so the order in which they finish is not fixed.
        getVersion()
        getAppInternalInfo()
    }
    /**
     * 获取升级更新弹窗
     */
    fun getUpdateDialog(context: Context): Dialog? {
        if (!ServiceUtils.isServiceRunning(DownLoadService::class.java)) {
            val versionBean = getCacheVersion()
            // Unlike getPriorityDialog, this ignores isShowUpdateDialog.
            if (versionBean != null && isUpdate(versionBean)) {
                return UpdateVersionDialog(context,getCacheVersion())
            }
        }
        return null
    }

    /**
     * 获取即将到期弹窗
     */
    fun getWillOverdueDialog(context: Context): Dialog? {
        // Drops any pending internal-dialog subscription, so a later OnlineEvent no longer reaches
        // the listener.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        if (!ServiceUtils.isServiceRunning(DownLoadService::class.java)) {
            val internalBean = getCacheInternal()
            // The window is an expire time less than two days ahead: 2*24*60*60*1000 = 172800000
            // ms from now. Betas that have already expired also match. The
            // "is_internal_will_overdue_show" flag is read here but not set by this class.
            if (AppUtils.getAppVersionName().contains("Beta") && !SettingsStore.getInstance("local-config").getBoolean("is_internal_will_overdue_show" + AppUtils.getAppVersionName())
                    && internalBean?.curInternalInfo != null && AppUtils.getAppVersionName() == internalBean.curInternalInfo?.version
                    && internalBean.curInternalInfo!!.expire < (SystemTimeHelper.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000)) {
                //已内测版本(版本名带Beta字样)即将过期，弹出过期弹窗
                return InternalVersionOverdueDialog(context, 2)
            }
        }
        return null
    }

    /**
     * 内测弹框回调结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun internalResult(vo: OnlineEvent) {
        // If the event's isInternal is true, onNext is delayed by 2*60*1000 = 120000 ms, which is
        // two minutes. Otherwise it runs at once.
        if(vo.isInternal){
            // Handler() binds to the current thread's looper, which is the main looper given
            // ThreadMode.MAIN.
            Handler().postDelayed(object :Runnable{
                override fun run() {
                    mOnInternalResultListener?.onNext()
                }
            },2*60*1000)
        }else {
            mOnInternalResultListener?.onNext()
        }
        // Unregistering here limits handling to one event per getInternalDialog call. A delayed
        // onNext still fires after this point.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 设置是否为自动更新弹框
     */
    fun setShowUpdateDialog(isShow: Boolean) {
        // Only getPriorityDialogType reads this value.
        isShowUpdateDialog = isShow
    }

    /**
     * Invoked from internalResult, either immediately or after the two-minute delay.
     */
    interface OnInternalResultListener{
        fun onNext()
    }
}
