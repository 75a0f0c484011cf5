/*
 * Upgrade dialog with no behaviour of its own; the constructor passes the context and VersionBean
 * to OnlineUpdateDialog.
 */
package unnamed;

import android.content.Context;

import com.evdanix.onlineconfig.bean.VersionBean;

/**
 * 版本升级弹窗，同 OnlineUpdateDialog。
 */
public class UpdateVersionDialog extends OnlineUpdateDialog {

    public UpdateVersionDialog(Context context, VersionBean bean) {
        super(context, bean);
    }
}
