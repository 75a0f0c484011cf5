/*
 * Gives the permission library's Source an Activity: the context, rationale checks and activity
 * launches all go to the wrapped activity.
 */
package unnamed;


import com.yanzhenjie.permission.source.Source;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class ActivityPermissionHost extends Source
{
	private Activity activity;

	public ActivityPermissionHost(Activity activity) {
		this.activity = activity;
	}

	@Override
	public Context getContext() {
		return activity;
	}

	@Override
	public boolean isShowRationalePermission(String permission) {
		// Rationale prompts are only checked from API 23; on earlier SDKs this always returns
		// false.
		if (Build.VERSION.SDK_INT < 23) return false;
		return activity.shouldShowRequestPermissionRationale(permission);
	}

	@Override
	public void startActivity(Intent intent) {
		activity.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		activity.startActivityForResult(intent, requestCode);
	}
}
