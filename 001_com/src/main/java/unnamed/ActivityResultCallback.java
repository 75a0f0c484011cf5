package unnamed;

import android.content.Intent;

/**
 * Activity result callback.
 */
public interface ActivityResultCallback {

    /**
     * 获取回传值
     */
    void onResult(ResultEvent resultEvent);

    /**
     * 与 Activity#onActivityResult 参数对应的回调方法
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
