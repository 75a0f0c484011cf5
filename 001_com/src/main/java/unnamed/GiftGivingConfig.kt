package unnamed

import android.content.Context
import android.content.pm.PackageManager
import com.tencent.mars.xlog.Log

class GiftGivingConfig {

    fun lunTanShowDianTaiGiftGiving(context:Context):Boolean{
        // GET_META_DATA is needed, or applicationInfo.metaData is not filled in.
        val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val metaData = applicationInfo.metaData
        // metaData is null when the manifest declares no meta-data, which gives false; a
        // missing key gives false.
        val show = metaData?.getBoolean("lunTanNeadDianTaiGiftGiving",false) ?: false
        Log.d("GiftGivingConfig","metaDatas =  $metaData")
        return if (show){
            true
        }else{
            false
        }
    }
}
