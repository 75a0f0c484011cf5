/*
 * Adapts a Fragment to the permission library's Source, so that the library's activity starts,
 * context lookups and rationale checks all go through that fragment.
 */
package unnamed;

import com.yanzhenjie.permission.source.Source;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.Fragment;

public class FragmentPermissionHost extends Source {
    private Fragment fragment;

    public FragmentPermissionHost(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void startActivity(Intent intent) {
        this.fragment.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        this.fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public Context getContext() {
        return this.fragment.getContext();
    }

    @Override
    public boolean isShowRationalePermission(String permissions) {
        // Runtime permissions start at API 23, so below it there is never a rationale to show and
        // the fragment is not asked.
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        } else {
            return this.fragment.shouldShowRequestPermissionRationale(permissions);
        }
    }

}
