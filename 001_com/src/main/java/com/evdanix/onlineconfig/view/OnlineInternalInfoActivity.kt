/*
 * Shows the text of an internal info bean passed in the launching Intent and lets the user start
 * an APK download. onCreate reads the extra before initView binds the views, so the bean is set
 * before any click can happen. Leaving by the back key or the back button posts a sticky
 * OnlineEvent(true) before the screen closes. download records a per-version flag, then starts
 * DownLoadService only if it is not already running, and otherwise tells the user a download is in
 * progress.
 */
package com.evdanix.onlineconfig.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.AppUtils
import com.evdanix.onlineconfig.R
import com.evdanix.onlineconfig.api.OnlineAppInfo
import com.evdanix.onlineconfig.bean.OnlineEvent
import com.evdanix.onlineconfig.bean.OnlineInternalBean
import com.evdanix.onlineconfig.service.DownLoadService
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import org.greenrobot.eventbus.EventBus

import unnamed.SettingsStore
import unnamed.ServiceUtils
import unnamed.ToastUtils

class OnlineInternalInfoActivity: RxAppCompatActivity() , View.OnClickListener{

    /**
     * Null when the extra is missing or is not an InternalInfoBean; the shown content and the
     * download URL are then null too.
     */
    var internalInfoBean: OnlineInternalBean.InternalInfoBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_internal_info)
        val internalBean = intent.getSerializableExtra("internalBean")
        // The safe cast gives null instead of throwing when the extra has another type.
        internalInfoBean = internalBean as? OnlineInternalBean.InternalInfoBean
        initView()
    }

    private fun initView(){
        // Each "@" becomes a line break, so "a@b" is shown as two lines.
        val content = internalInfoBean?.content?.replace("@","\n")
        findViewById<TextView>(R.id.online_internal_content).text = content
        findViewById<ImageView>(R.id.online_internal_back).setOnClickListener(this)
        findViewById<TextView>(R.id.online_internal_download).setOnClickListener(this)
    }

    override fun onBackPressed() {
        // Posted sticky so a subscriber that registers after this screen closes still gets the
        // event.
        EventBus.getDefault().postSticky(OnlineEvent(true))
        super.onBackPressed()
    }

    private fun download() {
        // The key ends with the app version name, so each app version keeps its own flag.
        SettingsStore.getInstance("local-config")
            .put("is_internal_will_overdue_show" + AppUtils.getAppVersionName(), true)
        // Stops a second download from starting while the service is still running.
        if (!ServiceUtils.isServiceRunning(DownLoadService::class.java)) {
            val intent = Intent(this, DownLoadService::class.java)
            intent.putExtra("apkurl", internalInfoBean?.downloadUrl)
            // From Android O a service started while the app may be in the background must go
            // through startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent)
            } else
                startService(intent)
        } else {
            // Both branches show the same "downloading, please wait" text; appType 1 uses the
            // centered message helper, and every other type uses a plain short Toast.
            if (OnlineAppInfo.appType == 1)
                ToastUtils.showCenterMessage("下载中 请稍候")
            else
                Toast.makeText(this, "下载中 请稍候", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onClick(v: View) {
        if(v.id == R.id.online_internal_back){
            EventBus.getDefault().postSticky(OnlineEvent(true))
            finish()
        } else if(v.id == R.id.online_internal_download){
            download()
        }
    }

}
