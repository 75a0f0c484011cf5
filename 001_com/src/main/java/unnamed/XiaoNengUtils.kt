package unnamed

import android.content.Context
import com.evdanix.bang.utils.AppJumpUtils

/**
 * The customer-service entry the pages open ("contact us", ad and banner clicks, the forum's
 * consult buttons): it opens the chat through AppJumpUtils.startXiaoNeng, which picks the chat
 * the online settings name. [entNumber] and [position] name the consult entry and the page it was
 * opened from (0 and "" for the general one).
 */
object XiaoNengUtils {

    @JvmStatic
    @JvmOverloads
    fun startXiaoNengActivity(context: Context, isHasNetWork: Boolean = true, entNumber: Int = 0, position: String = "") {
        AppJumpUtils.startXiaoNeng(context, isHasNetWork, entNumber, position)
    }
}

/** [XiaoNengUtils.startXiaoNengActivity] as the pages that import it alone name it */
fun startXiaoNengActivity(context: Context, isHasNetWork: Boolean = true, entNumber: Int = 0, position: String = "") {
    XiaoNengUtils.startXiaoNengActivity(context, isHasNetWork, entNumber, position)
}
