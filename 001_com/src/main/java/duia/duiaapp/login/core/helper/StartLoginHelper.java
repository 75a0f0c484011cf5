/*
 * Opens the login or user-info screen by firing an implicit intent whose URI is built from the
 * app's own package name. An optional bundle is attached, and nothing starts when no activity
 * matches.
 */
package duia.duiaapp.login.core.helper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 跳转login页面工具
 */
public class StartLoginHelper {

    public static void startLogin(Bundle bundle) {
        Uri uri = Uri.parse("duia" + "://" + ApplicationsHelper.context().getPackageName() + ".login");

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (bundle != null){
            intent.putExtra("scheme", bundle);
        }
        // NEW_TASK allows starting from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Replaces ACTION_VIEW from the constructor, so matching uses the package name as the
        // action.
        intent.setAction(ApplicationsHelper.context().getPackageName());
        // With no matching activity the call silently does nothing.
        if (intent.resolveActivity(ApplicationsHelper.context().getPackageManager()) != null) {
            ApplicationsHelper.context().startActivity(intent);
        }
    }

    public static void startUserInfo(){
        Uri uri = Uri.parse("duia" + "://" + ApplicationsHelper.context().getPackageName() + ".userinfo");

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(ApplicationsHelper.context().getPackageName());
        if (intent.resolveActivity(ApplicationsHelper.context().getPackageManager()) != null) {
            ApplicationsHelper.context().startActivity(intent);
        }
    }
}
