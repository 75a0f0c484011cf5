package unnamed

import android.content.Context
import android.content.pm.PackageManager
import com.tencent.mars.xlog.Log

/**
 * @desc 控制电台播放器的配置类
 */
class DianTaiPlayConfig {
    /**
     * 论坛帖子详情页的电台播放按钮 使用哪种跳转方式
     * 读取 meta-data 配置，默认 false
     */

    fun lunTanNeadDianTaiPlayActivityJumpToTopicDetailActivityBt(context: Context): Boolean {
        val packageManager = context.packageManager
        val packName = context.packageName
        // getApplicationInfo on this app's own package name is expected to succeed; a
        // NameNotFoundException would propagate to the caller.
        val mApplicationInfo =
            packageManager.getApplicationInfo(packName, PackageManager.GET_META_DATA)
        val metaDatas = mApplicationInfo.metaData
        Log.d("DianTaiPlayConfig", "metaDatas =  $metaDatas")
        // If the application declares no meta-data, metaData is null and the false default
        // is returned.
        return if (metaDatas != null && metaDatas.getBoolean(
                "lunTanNeadDianTaiPlayActivityJumpToTopicDetailActivityBt",
                false
            )
        ) {
            true
        } else {
            false
        }
    }

    /**
     * 论坛首页电台 播放悬浮窗
     * 电台播放悬浮窗 在论坛首页 是否展示
     * 读取 meta-data 配置，默认 true
     */

    fun lunTanNeadForumHomePageDianTaiPlayFloatingWindow(context: Context): Boolean {
        val packageManager = context.packageManager
        val packName = context.packageName
        val mApplicationInfo =
            packageManager.getApplicationInfo(packName, PackageManager.GET_META_DATA)
        val metaDatas = mApplicationInfo.metaData
        Log.d("DianTaiPlayConfig", "metaDatas =  $metaDatas")
        // Defaults to true when the key is absent or when there is no meta-data bundle.
        return if (metaDatas == null || metaDatas.getBoolean("lunTanNeadForumHomePageDianTaiPlayFloatingWindow", true)) {
            true
        } else {
            false
        }
    }


}
