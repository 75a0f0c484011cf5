/*
 * Builds a non-cancelable invitation dialog from an InternalInfoBean. Either button first records
 * in the "local-config" SettingsStore that this version's invitation was answered. Then accepting
 * opens OnlineInternalInfoActivity with the bean, and declining posts a sticky OnlineEvent(false).
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.evdanix.onlineconfig.bean.OnlineEvent;
import com.evdanix.onlineconfig.bean.OnlineInternalBean;
import com.evdanix.onlineconfig.view.OnlineInternalInfoActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 内测邀请弹窗：参加则打开内测说明页（OnlineInternalInfoActivity），不参加则发 OnlineEvent(false)。
 * 每个内测版本只弹一次。
 */
public class InternalInfoDialog extends AlertDialog {

    public InternalInfoDialog(final Context context, final OnlineInternalBean.InternalInfoBean internalInfo) {
        super(context);
        setTitle("内测邀请");
        // The content uses "@" as its line separator, so "a@b" shows as two lines; null content
        // shows an empty message.
        setMessage(internalInfo.getContent() == null ? "" : internalInfo.getContent().replace("@", "\n"));
        // Back cannot dismiss it, so the user must pick one of the two buttons, and each of them
        // marks the invitation shown.
        setCancelable(false);
        setButton(BUTTON_POSITIVE, "参加内测", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                markShown(internalInfo);
                Intent intent = new Intent(context, OnlineInternalInfoActivity.class);
                // The bean is passed whole as an extra, so its class has to be one of the types
                // putExtra accepts, such as Serializable or Parcelable.
                intent.putExtra("internalBean", internalInfo);
                context.startActivity(intent);
            }
        });
        setButton(BUTTON_NEGATIVE, "暂不参加", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                markShown(internalInfo);
                // Sticky, so a subscriber that registers after the dialog closes still receives
                // the declined result.
                EventBus.getDefault().postSticky(new OnlineEvent(false));
            }
        });
    }

    private static void markShown(OnlineInternalBean.InternalInfoBean internalInfo) {
        // The key is the prefix plus the version, so version 5 gives is_internal_show5 and each
        // new version gets its own flag.
        SettingsStore.getInstance("local-config").put("is_internal_show" + internalInfo.getVersion(), true);
    }
}
