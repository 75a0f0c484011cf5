/*
 * PermissionRequester calls one instance for granted and one for denied permissions.
 */
package unnamed;

/**
 * 权限申请结果回调，data 为申请的权限列表。
 */
public interface PermissionAction<T> {
    void onAction(T data);
}
