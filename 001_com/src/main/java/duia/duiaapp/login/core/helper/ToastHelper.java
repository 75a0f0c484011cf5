package duia.duiaapp.login.core.helper;

import unnamed.ToastUtils;

/**
 * Toast of the login pages, the same as unnamed.ToastUtils.
 */
public class ToastHelper extends ToastUtils {
}
