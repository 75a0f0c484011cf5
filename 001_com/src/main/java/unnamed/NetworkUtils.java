package unnamed;

import android.content.Context;

import com.evdanix.library.duia_utils.NetWorkUtils;

/**
 * 网络是否可用（bang 的电台、专辑、考试专辑页面和它们的 ViewModel 用），同 NetWorkUtils。
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return NetWorkUtils.hasNetWorkConection(context);
    }
}
