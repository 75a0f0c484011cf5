package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * The "not on Wi-Fi, play anyway?" dialog of the analysis video page: a plain dialog showing the given
 * layout, whose buttons the page finds through {@link #contentView}.
 */
public class NotWifiDialog extends Dialog {

    public final View contentView;

    public NotWifiDialog(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(contentView);
    }
}
