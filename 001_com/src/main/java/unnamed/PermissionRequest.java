/*
 * Collects permission names, and on start filters them through the base class, checks the
 * remainder on a background task with a shared verifier, then calls onGranted with the whole list
 * or onDenied with only the denied names. One of the permission overloads must be called before
 * start to set the list.
 */
package unnamed;


import com.yanzhenjie.permission.source.Source;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class PermissionRequest extends BaseRequest {

    /**
     * Static, so one verifier instance is shared by every request.
     */
    private static final PermissionVerifier checker = new DefaultVerifier();
    private Source source;
    private List<String> permissions;

    PermissionRequest(Source lh) {
        super(lh);
        this.source = lh;
    }


    @Override
    public Request permission(@NonNull String... permissions) {
        // Each call replaces any earlier list rather than adding to it.
        this.permissions = new ArrayList<>();
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    @Override
    public Request permission(@NonNull String[]... groups) {
        // Groups are flattened in order into one list; duplicate names are kept.
        permissions = new ArrayList<>();
        for (String[] group : groups) {
            permissions.addAll(Arrays.asList(group));
        }
        return this;
    }

    @Override
    public void start() {
        //动态申请时过滤掉已经拥有的权限
        permissions = filterPermissions(permissions);
        new BackgroundTask<List<String>>(source.getContext()) {
            @Override
            protected List<String> doInBackground(Void... params) {
                //执行异步，判断是否有无权限
                return getDeniedPermissions(checker, PermissionRequest.this.source, PermissionRequest.this.permissions);
            }

            @Override
            protected void onResult(List<String> data) {
                //返回无权限的结果
                if (data.isEmpty()) {
                    //没有没有权限的，则动态申请的都是有权限的了，所以直接回调成功
                    PermissionRequest.this.onGranted(PermissionRequest.this.permissions);
                } else {
                    //申请失败的权限回调
                    PermissionRequest.this.onDenied(data);
                }

            }
        }.execute();
    }
}
